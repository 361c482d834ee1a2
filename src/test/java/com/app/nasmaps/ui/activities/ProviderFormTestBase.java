package com.app.nasmaps.ui.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.app.nasmaps.BackendTestBase;
import com.app.nasmaps.R;
import com.app.nasmaps.repository.Repository;
import com.app.nasmaps.repository.local.LocalModule;
import com.app.nasmaps.repository.network.AuthManager;
import com.app.nasmaps.utils.CommonUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The provider form screens (J15 to J17): English, the metadata as the splash loads it, a geocoder with addresses. */
@Config(shadows = AddressBookGeocoder.class)
public abstract class ProviderFormTestBase extends BackendTestBase {

    protected static Repository repository() {
        return Repository.getInstance(RuntimeEnvironment.getApplication());
    }

    @Before
    public void loadMetadata() {
        CommonUtils.setLocale(RuntimeEnvironment.getApplication(), "en");
        LocalModule.metaData.setValue(repository().getMetaDataApp().blockingFirst().getMetaDataModel());
    }

    /**
     * Signs out: the Repository keeps the first test's context, and ApiClient ends the JVM on a 401
     * while a user is stored there.
     */
    @After
    public void signOut() {
        AuthManager.getInstance().clearSession(RuntimeEnvironment.getApplication());
    }

    /** Opens MapsActivity from the screen's map row, taps the point, saves, and hands the result back. */
    protected static void pickOnMap(Activity screen, View mapRow, LatLng point) {
        mapRow.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, pick.intent).setup().get();
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) maps.findViewById(R.id.mapView)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        map[0].performMapClick(point);
        maps.findViewById(R.id.btnSave).performClick();
        assertTrue(maps.isFinishing());
        shadowOf(screen).receiveResult(pick.intent, shadowOf(maps).getResultCode(), shadowOf(maps).getResultIntent());
    }
}
