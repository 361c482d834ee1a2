/*
 * Hosts a MapView and passes the activity's create, resume, destroy and low-memory events on to
 * it, as the Maps API requires of a MapView. The map arrives later, in onMapReady. From then on
 * the starting fix and every tap go through pick, which keeps the single marker and pickedPoint in
 * step. Save reads only pickedPoint.
 */
package com.app.nasmaps.ui.activities;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.app.nasmaps.Base.BaseActivity;
import com.app.nasmaps.R;
import com.app.nasmaps.databinding.ActivityMapsBinding;
import com.app.nasmaps.modelview.MainMV;
import com.app.nasmaps.ui.fragments.Home.HomeFragment;
import com.app.nasmaps.utils.AppConstants;
import com.app.nasmaps.utils.CommonUtils;
import com.app.nasmaps.utils.util;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Lets the user pick a point on the map: a tap places the marker there, save returns it as the
 * LATITUDE and LONGITUDE doubles of a RESULT_OK intent. The marker starts at the current location
 * fix when there is one. Back returns no data.
 */
public class MapsActivity extends BaseActivity<ActivityMapsBinding, MainMV> implements OnMapReadyCallback {

    ActivityMapsBinding mapsBinding;
    GoogleMap googleMap;
    Marker marker;
    /**
     * Null until the first pick. While it is null, save refuses with a toast, e.g. when there was
     * no location fix and the user has not tapped yet.
     */
    LatLng pickedPoint;
    /**
     * Used only for the first camera move to the location fix; taps never move the camera.
     */
    float zoomFactor = 13.5f;

    @Override
    public MainMV getViewModel() {
        return ViewModelProviders.of(this).get(MainMV.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapsBinding = getViewDataBinding();

        mapsBinding.toolbar.btnBack.setRotationY(CommonUtils.isRtl(this) ? 180 : 0);
        mapsBinding.toolbar.btnBack.setOnClickListener(v -> finish());

        // The MapView gets onCreate with the saved state before getMapAsync, so it can restore
        // itself before building the map.
        mapsBinding.mapView.onCreate(savedInstanceState);
        mapsBinding.mapView.getMapAsync(this);

        mapsBinding.btnSave.setOnClickListener(v -> {
            if (pickedPoint == null) {
                Toast.makeText(this, getString(R.string.err_invalid_location), Toast.LENGTH_SHORT).show();
                return;
            }
            Intent data = new Intent();
            data.putExtra(AppConstants.LATITUDE, pickedPoint.latitude);
            data.putExtra(AppConstants.LONGITUDE, pickedPoint.longitude);
            setResult(RESULT_OK, data);
            finish();
        });
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        googleMap.setOnMapClickListener(this::pick);

        // The fix is read once, when the map is ready; a fix that arrives later moves neither the
        // marker nor the camera.
        Location location = HomeFragment.currentLocation;
        if (location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            pick(latLng);
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder().target(latLng).zoom(zoomFactor).build()));
        }
    }

    private void pick(LatLng latLng) {
        pickedPoint = latLng;
        // The first pick adds the marker and later picks only move it, so the map never shows more
        // than one.
        if (marker == null) {
            marker = googleMap.addMarker(new MarkerOptions()
                    .icon(util.bitmapDescriptorFromImage(this, R.drawable.user_marker))
                    .position(latLng));
        } else {
            marker.setPosition(latLng);
        }
    }

    @Override
    public void onResume() {
        mapsBinding.mapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        mapsBinding.mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        mapsBinding.mapView.onLowMemory();
        super.onLowMemory();
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_maps;
    }
}
