/*
 * Drives a signed-in provider's home-screen controls and the tracking service against the test
 * backend and a Firebase Realtime Database. The controls are availability hours, hiding the
 * profile, updating the location, sharing the profile and the live-tracking switch. Each test
 * registers and logs in a provider, builds MainActivity, and acts through the bottom bar or the
 * drawer. It then waits until the server profile (onServer) or a database path shows the change.
 * Tracking tests build BackgroundService themselves and register its binder with Robolectric
 * before the activity binds. The user_status written to the database then drives the switch, the
 * stored tracking flag and the service's foreground state.
 */
package com.app.nasmaps.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.app.nasmaps.BackendTestBase;
import com.app.nasmaps.R;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.repository.Repository;
import com.app.nasmaps.repository.local.prefs.SharedPrefs;
import com.app.nasmaps.repository.network.AuthManager;
import com.app.nasmaps.utils.BackgroundService;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;


/** J5 to J9: a signed-in provider's controls on the home screen, and live tracking. */
public class ProviderControlsTest extends BackendTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void locationGranted() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Registers with a fixed location and country, logs in with the registration password, and
     * stores the login's user as the current user.
     */
    private UserModel signIn(String name, String email, int skillId) {
        registerProvider(name, email, skillId, "24.71,46.67", "SA");
        UserModel user = Repository.getInstance(app).login(email, "secret1").blockingFirst().getUserModel();
        AuthManager.getInstance().saveCurrentUser(app, user);
        return user;
    }

    /**
     * Fetches the signed-in user's profile from the server on every call, so the waits can poll it
     * until a change lands.
     */
    private UserModel onServer() {
        return Repository.getInstance(app).getUserProfile().blockingFirst().getUserModel();
    }

    private MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static MenuItem drawerItem(MainActivity activity, int id) {
        return activity.binding.nav.getMenu().findItem(id);
    }

    private static void tapDrawer(MainActivity activity, int id) {
        activity.binding.nav.getMenu().performIdentifierAction(id, 0);
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Builds a GPS fix stamped with the current time and delivers it to the location manager's
     * listeners.
     */
    private void fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /**
     * The icon's colour filter must equal a SRC_ATOP filter of the given colour resource.
     */
    private void assertIconColour(MenuItem item, int colour) {
        assertEquals(new PorterDuffColorFilter(ContextCompat.getColor(app, colour), PorterDuff.Mode.SRC_ATOP), item.getIcon().getColorFilter());
    }

    /**
     * Writes a boolean at users/<id>/user_status, the node these tests use to turn tracking on and
     * off.
     */
    private static void setUserStatus(UserModel user, boolean on) {
        FirebaseDatabase.getInstance().getReference("users/" + user.getId() + "/user_status").setValue(on);
    }

    /**
     * Reads any path once. The listener runs on the main looper and idling delivers it. The result
     * is null if nothing was delivered or the read was cancelled.
     */
    private static Object tree(String path) {
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return value[0];
    }

    /** Stands in for the host: Robolectric hands this service's binder to MainActivity's bindService. */
    private BackgroundService serviceToBind() {
        // startCommand(0, 1) makes the service a started one with start id 1, the id the stopSelf
        // checks below compare with.
        BackgroundService service = Robolectric.buildService(BackgroundService.class).create().startCommand(0, 1).get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BackgroundService.class), service.onBind(null));
        return service;
    }

    @Test
    public void availabilityHoursOpenAndUnavailableClosesWithTheIconFollowing() {
        signIn("Pat Plumber", "pat.j5@example.com", 6);
        MainActivity activity = home();
        // This provider has skill 6 and gets no tracking item; the skill-3 provider in the
        // tracking test does.
        assertFalse(drawerItem(activity, R.id.btnTracking).isVisible());

        // Selecting availability opens the hours dialog. Saving with progress 5 sets is_open_v2 to
        // 1 on the server and in the stored user, and turns the icon green.
        activity.binding.customBottomBar.setSelectedItemId(R.id.itemAvailability);
        AlertDialog dialog = latestDialog();
        ((SeekBar) dialog.findViewById(R.id.seekbar)).setProgress(5);
        dialog.findViewById(R.id.save).performClick();
        await(() -> onServer().getIs_open_v2() == 1);
        assertEquals(1, SharedPrefs.getUserData(app).getIs_open_v2());
        assertIconColour(activity.binding.customBottomBar.getMenu().findItem(R.id.itemAvailability), R.color.main_green_color);

        // The drawer's availability item opens a dialog whose unavailable button sets is_open_v2
        // back to 0 and greys the icon.
        tapDrawer(activity, R.id.btnIsAvailable);
        latestDialog().findViewById(R.id.unavailable).performClick();
        await(() -> onServer().getIs_open_v2() == 0);
        assertEquals(0, SharedPrefs.getUserData(app).getIs_open_v2());
        assertIconColour(drawerItem(activity, R.id.btnIsAvailable), R.color.dark_gray_light);
    }

    @Test
    public void hideMyProfileFlipsIsAvailableAndTheMenu() {
        signIn("Hana Hidden", "hana.j6@example.com", 6);
        MainActivity activity = home();
        assertEquals(activity.getString(R.string.hide_profile), drawerItem(activity, R.id.btnHideProfile).getTitle());

        // After confirming, the stored user's is_available turns 0 first and the server matches.
        // The item then reads show-profile and the availability item is hidden.
        tapDrawer(activity, R.id.btnHideProfile);
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> SharedPrefs.getUserData(app).getIs_available() == 0);
        assertEquals(0, onServer().getIs_available());
        assertEquals(activity.getString(R.string.show_profile), drawerItem(activity, R.id.btnHideProfile).getTitle());
        assertFalse(drawerItem(activity, R.id.btnIsAvailable).isVisible());
    }

    @Test
    public void updateMyLocationSendsTheNextFixAsLatLng() {
        signIn("Lina Locator", "lina.j7@example.com", 6);
        MainActivity activity = home();
        // The tap makes the next fix the new location, sent as "lat,lng": 21.5 and 39.2 give
        // "21.5,39.2".
        tapDrawer(activity, R.id.btnUpdateLocation);
        fix(21.5, 39.2);
        await(() -> "21.5,39.2".equals(onServer().getUser_location()));
    }

    @Test
    public void shareMyProfileSendsTheShortLinkAsText() {
        signIn("Sara Share", "sara.j8@example.com", 6);
        MainActivity activity = home();
        tapDrawer(activity, R.id.btnShare);
        // Idling lets the share intent be started. The loop then skips any other started
        // activities until it finds ACTION_SEND, and ends with null if there is none.
        shadowOf(Looper.getMainLooper()).idle();
        Intent sent;
        do {
            sent = shadowOf(activity).getNextStartedActivity();
        } while (sent != null && !Intent.ACTION_SEND.equals(sent.getAction()));
        assertNotNull(sent);
        assertEquals("text/plain", sent.getType());
        // The text is a fixed sentence ending in a link whose last path segment is exactly ten
        // word characters.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).matches("Checkout this service provider on ShareHub: https://sharehub-links\\.example/\\w{10}"));
    }

    @Test
    public void liveTrackingFollowsUserStatusWritesFixesAndStops() {
        UserModel user = signIn("Dan Driver", "dan.j9@example.com", 3);
        BackgroundService service = serviceToBind();
        MainActivity activity = home();

        // The tracking switch is the drawer item's action view.
        SwitchCompat trackingSwitch = (SwitchCompat) drawerItem(activity, R.id.btnTracking).getActionView();
        assertTrue(drawerItem(activity, R.id.btnTracking).isVisible());
        // Checking the switch before any user_status is written shows the service-not-available
        // message and unchecks the switch.
        trackingSwitch.setChecked(true);
        assertEquals(activity.getString(R.string.service_not_available), shadowOf(latestDialog()).getMessage());
        assertFalse(trackingSwitch.isChecked());

        // Writing true binds the activity to the service. Server status and the stored flag turn
        // true, and the service runs in the foreground with its notification id.
        setUserStatus(user, true);
        await(() -> activity.gpsService != null);
        assertTrue(onServer().isUser_status());
        assertTrue(SharedPrefs.getTrakingStatus(app));
        assertEquals(BackgroundService.notificationId, shadowOf(service).getLastForegroundNotificationId());
        // While tracking, a fix is written as "lat,lng" text under currentLocation, next to an
        // updateAt node.
        fix(24.8, 46.7);
        await(() -> "24.8,46.7".equals(tree("users/" + user.getId() + "/currentLocation")));
        assertNotNull(tree("users/" + user.getId() + "/updateAt"));

        // Writing false stops the service on its own. Server status and the stored flag turn
        // false, and the foreground notification is removed.
        setUserStatus(user, false);
        await(() -> shadowOf(service).isStoppedBySelf());
        assertFalse(onServer().isUser_status());
        assertFalse(SharedPrefs.getTrakingStatus(app));
        assertTrue(shadowOf(service).isForegroundStopped());
        // stopSelf(id) leaves a started service running unless id is its last start id (1 here);
        // the plain stopSelf() shows as 0.
        assertEquals(0, shadowOf(service).getStopSelfId());
    }

    @Test
    public void aRestartedHomeListensToUserStatusOnce() {
        UserModel user = signIn("Rami Mover", "rami.j9@example.com", 3);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // A full pause, stop, restart and resume cycle runs before the count is taken.
        home.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Each changeTracking call adds its subscription to the view model's disposables.
        CompositeDisposable requests = home.get().getViewModel().getCompositeDisposable();
        int before = requests.size();
        setUserStatus(user, false);
        shadowOf(Looper.getMainLooper()).idle();
        // One status change adds exactly one subscription, so the restart left a single status
        // listener, not two.
        assertEquals(before + 1, requests.size());
    }

    @Test
    public void taskRemovedWithTheServerUnreachableStillStopsTheService() throws IOException {
        UserModel user = signIn("Nour Mover", "nour.j9@example.com", 8);
        setUserStatus(user, true);
        SharedPrefs.setTrakingStatus(app, true);
        BackgroundService service = serviceToBind();
        String unreachable;
        // Port 0 asks the OS for a free port. Closing the socket leaves nothing listening there,
        // so requests to it fail to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            unreachable = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
        System.setProperty("nasmaps.baseUrl", unreachable);
        try {
            // A new Repository is built so the changed base URL property takes effect.
            new Repository(app);
            service.onTaskRemoved(null);
            await(() -> shadowOf(service).isStoppedBySelf());
        } finally {
            // The backend URL is restored and the Repository rebuilt even if the wait fails, so
            // later tests reach the server again.
            System.setProperty("nasmaps.baseUrl", backend.baseUrl());
            new Repository(app);
        }
        // The service stopped even though the server call failed, and the stored tracking flag is
        // left true.
        assertTrue(SharedPrefs.getTrakingStatus(app));
    }

    @Test
    public void storedTrackingRestartsTheServiceUntilTheTaskIsRemovedOrItDisconnects() {
        UserModel user = signIn("Omar Mover", "omar.j9@example.com", 8);
        setUserStatus(user, true);
        SharedPrefs.setTrakingStatus(app, true);
        BackgroundService service = serviceToBind();
        MainActivity activity = home();
        // With the stored flag and user_status both true, the new home shows the switch checked
        // and binds to the service.
        assertTrue(((SwitchCompat) drawerItem(activity, R.id.btnTracking).getActionView()).isChecked());
        await(() -> activity.gpsService != null);

        // Removing the task stops the service with the plain stopSelf, writes false to user_status
        // in the database, and clears the stored flag.
        service.onTaskRemoved(null);
        await(() -> shadowOf(service).isStoppedBySelf());
        assertEquals(false, tree("users/" + user.getId() + "/user_status"));
        assertFalse(SharedPrefs.getTrakingStatus(app));
        assertEquals(0, shadowOf(service).getStopSelfId());

        // The first connection recorded by Robolectric's bindService. Disconnecting it clears the
        // activity's gpsService.
        ServiceConnection connection = shadowOf(app).getBoundServiceConnections().get(0);
        connection.onServiceDisconnected(new ComponentName(app, BackgroundService.class));
        assertNull(activity.gpsService);
    }
}
