/*
 * Starts from the UserModel passed under USER_KEY by getIntent; onCreate reads it and sets the
 * title from it, and the MapView delivers the map later to onMapReady. There the registered
 * location is shown first, and then FirebaseUtils.getTraking attaches currentLocationListener.
 * Every change it reports goes through showPosition, the one place that adds or moves the marker
 * and the camera. onDestroy detaches that same listener object before the MapView is destroyed.
 */
package com.app.nasmaps.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.app.nasmaps.Base.BaseActivity;
import com.app.nasmaps.FirebaseUtils;
import com.app.nasmaps.R;
import com.app.nasmaps.databinding.ActivityTrackMapsBinding;
import com.app.nasmaps.modelview.MainMV;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.utils.CommonUtils;
import com.app.nasmaps.utils.util;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Follows a provider on the map: the marker starts at the provider's registered location and
 * moves, with the camera, to each "lat,lng" that the provider's tracking service writes to
 * users/<id>/currentLocation.
 */
public class TrackUserMovmentActivity extends BaseActivity<ActivityTrackMapsBinding, MainMV> implements OnMapReadyCallback {

    /**
     * Extra key shared by getIntent and onCreate; its value is a Parcelable UserModel.
     */
    public static final String USER_KEY = "user";

    ActivityTrackMapsBinding trackBinding;
    UserModel userModel;
    GoogleMap googleMap;
    Marker marker;
    /**
     * Applied on every position, so each update re-centres the camera at this zoom and replaces
     * any zoom the user set.
     */
    float zoomFactor = 15f;

    /**
     * One instance is held for the activity's life, so the object attached in onMapReady is the
     * one removed in onDestroy.
     */
    private final ValueEventListener currentLocationListener = new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
            // Each change is read as a String and parsed to a LatLng, including the first value
            // that is delivered when the listener is attached.
            showPosition(util.convertStringToLatLng(dataSnapshot.getValue(String.class)));
        }

        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) {

        }
    };

    /**
     * Callers open this screen through this method so that the UserModel sits under USER_KEY,
     * which onCreate reads at once.
     */
    public static Intent getIntent(Context context, UserModel model) {
        Intent intent = new Intent(context, TrackUserMovmentActivity.class);
        intent.putExtra(USER_KEY, model);
        return intent;
    }

    @Override
    public MainMV getViewModel() {
        return ViewModelProviders.of(this).get(MainMV.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackBinding = getViewDataBinding();
        userModel = getIntent().getParcelableExtra(USER_KEY);

        trackBinding.toolbar.btnBack.setRotationY(CommonUtils.isRtl(this) ? 180 : 0);
        trackBinding.toolbar.btnBack.setOnClickListener(v -> finish());
        trackBinding.toolbar.tvTitleToolbar.setText(userModel.getUser_name());

        trackBinding.mapView.onCreate(savedInstanceState);
        trackBinding.mapView.getMapAsync(this);
    }

    /**
     * The location listener is attached only here, so every position it reports has a map to go
     * on.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        // Showing the registered location first gives the marker a place even before the tracking
        // node has a value.
        showPosition(util.convertStringToLatLng(userModel.getUser_location()));
        FirebaseUtils.getTraking(userModel, currentLocationListener);
    }

    /**
     * A null position (no value yet, or not "lat,lng") leaves the marker where it is.
     */
    private void showPosition(LatLng position) {
        if (position == null) {
            return;
        }
        if (marker == null) {
            // The marker is created once, with the user's name as title and their avatar as icon;
            // later positions only move it.
            marker = googleMap.addMarker(new MarkerOptions()
                    .title(userModel.getUser_name())
                    .icon(util.bitmapDescriptorFromImage(this, util.getAvatar(userModel.getUser_avatar())))
                    .position(position));
        } else {
            marker.setPosition(position);
        }
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder().target(position).zoom(zoomFactor).build()));
    }

    @Override
    public void onResume() {
        trackBinding.mapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Detaches currentLocationListener from the users/<id>/currentLocation reference, rebuilt
        // here from the tracked user's id, before the MapView is destroyed.
        FirebaseDatabase.getInstance().getReference()
                .child(FirebaseUtils.KEY_USERS)
                .child(String.valueOf(userModel.getId()))
                .child(FirebaseUtils.CURRENT_LOUCATION)
                .removeEventListener(currentLocationListener);
        trackBinding.mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        trackBinding.mapView.onLowMemory();
        super.onLowMemory();
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_track_maps;
    }
}
