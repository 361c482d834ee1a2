/*
 * Follows a provider's position from a follower's side: the provider is marked active and tracked,
 * a normal user opens the provider's profile, and its map button starts the tracking screen. The
 * test then writes locations into the Realtime Database as the provider's service does. It checks
 * that the single marker and the camera move with each write, that clearing the location leaves
 * the marker where it was, and that writes after the screen is destroyed are ignored.
 */
package com.app.nasmaps.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.app.nasmaps.FirebaseUtils;

import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.ui.activities.ViewProviderProfile.ViewProviderProfileActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J23: from a tracked provider's profile, the map button follows the provider's live position. */
public class TrackUserMovmentTest extends ProfileTestBase {

    @Test
    public void theMarkerStartsAtTheProviderAndFollowsCurrentLocation() {
        UserModel provider = provider("Huda Moving", "huda.j23@example.com");
        // The provider's node sits under users, keyed by the numeric id as a string; user_status
        // and later currentLocation are written to it directly.
        DatabaseReference node = FirebaseDatabase.getInstance().getReference().child("users").child(String.valueOf(provider.getId()));
        node.child("user_status").setValue(true);
        // blockingFirst makes the tracking switch complete before the follower signs in.
        repository().changeTracking(true).blockingFirst();
        signInNormal("Follower", "follower.j23@example.com");

        ViewProviderProfileActivity profile = Robolectric.buildActivity(ViewProviderProfileActivity.class,
                ViewProviderProfileActivity.getIntent(app(), provider)).setup().get();
        // The profile fills in from a load; waiting for the name makes sure the map button acts on
        // the loaded provider.
        await(() -> provider.getUser_name().contentEquals(profile.getViewDataBinding().tvNAme.getText()));
        profile.getViewDataBinding().btnMap.performClick();
        Intent track = shadowOf(profile).getNextStartedActivity();
        assertEquals(TrackUserMovmentActivity.class.getName(), track.getComponent().getClassName());

        ActivityController<TrackUserMovmentActivity> controller = Robolectric.buildActivity(TrackUserMovmentActivity.class, track).setup();
        TrackUserMovmentActivity activity = controller.get();
        // The marker is created asynchronously once the first position has been read.
        await(() -> activity.marker != null);
        assertEquals(1, activity.googleMap.getMarkers().size());
        Marker marker = activity.googleMap.getMarkers().get(0);
        // The first position is 24.71,46.67, before this test writes any location.
        assertEquals(new LatLng(24.71, 46.67), marker.getPosition());

        FirebaseUtils.updateLocation(provider, new LatLng(24.75, 46.70), task -> { }); // as the provider's tracking service writes it
        await(() -> marker.getPosition().equals(new LatLng(24.75, 46.70)));
        // There is still one marker, so updates move the existing marker rather than add another,
        // and the camera centres on the new point.
        assertEquals(1, activity.googleMap.getMarkers().size());
        assertEquals(new LatLng(24.75, 46.70), activity.googleMap.getCameraPosition().target);

        // No position (tracking ended) keeps the last one; once the screen is closed, moves are no longer followed.
        node.child("currentLocation").setValue(null);
        // Idling the main looper delivers the database callback before the assertion runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new LatLng(24.75, 46.70), marker.getPosition());
        // Once the screen is torn down it stops following, so the write of 25.0,47.0 leaves the
        // marker at its last place.
        controller.pause().stop().destroy();
        FirebaseUtils.updateLocation(provider, new LatLng(25.0, 47.0), task -> { });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new LatLng(24.75, 46.70), marker.getPosition());
    }
}
