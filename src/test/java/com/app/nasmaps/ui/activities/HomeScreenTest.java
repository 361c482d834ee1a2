/*
 * Exercises the map fragment hosted in MainActivity against the test backend. It covers the
 * markers for registered providers, search text hiding markers, the filter dialog's three ways to
 * pick a skill, the my-location button, refresh online and offline, the stories row, and the user
 * handed to the profile screen. Markers are read from the static HomeFragment.targets, and the
 * GoogleMap is taken from the fragment's MapView by idling the main looper. Because the tracker,
 * the last fix and the marker list are static, setUp clears them before each test. Users and
 * stories arrive asynchronously, so most checks wait with await.
 */
package com.app.nasmaps.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Parcel;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nasmaps.BackendTestBase;
import com.app.nasmaps.R;
import com.app.nasmaps.modelview.MainMV;
import com.app.nasmaps.repository.Models.Skill;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.repository.Repository;
import com.app.nasmaps.repository.local.LocalModule;
import com.app.nasmaps.repository.network.AuthManager;
import com.app.nasmaps.screen.StoryActivity;
import com.app.nasmaps.ui.activities.ViewProviderProfile.ViewProviderProfileActivity;
import com.app.nasmaps.ui.fragments.Home.HomeFragment;
import com.app.nasmaps.utils.GpsLocationTracker;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J2: the home map, its search, filter dialog, my-location and refresh controls and stories row. */
public class HomeScreenTest extends BackendTestBase {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The tracker and the last fix are process-wide; each test starts with its own device.
        GpsLocationTracker.instance = null;
        GpsLocationTracker.isStart = false;
        HomeFragment.currentLocation = null;
        // With targets nulled, marker() returns null until the new map places its markers, so the
        // waits below cannot pass on a previous test's markers.
        HomeFragment.targets = null;
        LocalModule.metaData.setValue(Repository.getInstance(app).getMetaDataApp().blockingFirst().getMetaDataModel());
    }

    @Test
    public void mapShowsUsersSearchFiltersMarkersAndMarkerOpensProfile() {
        registerProvider("Huda Salem", "huda.home@example.com", 6, "24.70,46.68", "SA");
        registerProvider("Omar Nabil", "omar.home@example.com", 7, "30.04,31.24", "EG");
        registerProvider("Lina Haddad", "lina.home@example.com", 3, "25.20,55.27", "AE");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        // Loading is asynchronous, so the test waits until a marker titled with each provider's
        // name exists.
        await(() -> marker("Huda Salem") != null && marker("Omar Nabil") != null && marker("Lina Haddad") != null);

        EditText search = main.findViewById(R.id.edSearch);
        // Filtering happens on the text change itself, with no wait, and ignores case: "PLUMB"
        // leaves only the plumber's marker visible.
        search.setText("PLUMB");
        assertTrue(marker("Huda Salem").isVisible());
        assertFalse(marker("Omar Nabil").isVisible());
        assertFalse(marker("Lina Haddad").isVisible());
        // The search text still applies to the users that refresh loads again.
        main.findViewById(R.id.btnRefresh).performClick();
        await(() -> marker("Huda Salem") != null && marker("Omar Nabil") != null);
        assertTrue(marker("Huda Salem").isVisible());
        assertFalse(marker("Omar Nabil").isVisible());
        // The search button clears the text, which makes every marker visible again.
        main.findViewById(R.id.btnSearch).performClick();
        assertEquals("", search.getText().toString());
        assertTrue(marker("Omar Nabil").isVisible() && marker("Lina Haddad").isVisible());

        // A marker tap starts the provider profile with the tapped user as a parcelable extra
        // under USER_KEY.
        map().performMarkerClick(marker("Lina Haddad"));
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewProviderProfileActivity.class.getName(), profile.getComponent().getClassName());
        UserModel shown = profile.getParcelableExtra(ViewProviderProfileActivity.USER_KEY);
        assertEquals("Lina Haddad", shown.getUser_name());

        // The profile covers home: Android pauses, stops and saves it, then brings it back.
        home.pause().stop().saveInstanceState(new Bundle()).restart().resume();
        // After the round trip, the marker in targets is still visible and still one of the map's
        // markers.
        assertTrue(marker("Lina Haddad").isVisible() && map().getMarkers().contains(marker("Lina Haddad")));
    }

    @Test
    public void filterDialogReloadsUsersOfTheChosenSkill() {
        registerProvider("Rami Faris", "rami.filter.home@example.com", 6, "21.49,39.19", "SA");
        registerProvider("Nour Adel", "nour.filter.home@example.com", 7, "31.95,35.93", "JO");
        registerProvider("Yusuf Kaya", "yusuf.filter.home@example.com", 3, "29.37,47.98", "KW");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> marker("Rami Faris") != null && marker("Nour Adel") != null);

        // A skill chip: only plumbers stay.
        AlertDialog dialog = openFilter(main);
        RecyclerView tags = dialog.findViewById(R.id.rvTags);
        // Tapping a chip closes the dialog and reloads only users of that skill. Each marker's tag
        // is its UserModel, so the line below checks that every tag has skill id 6.
        clickChild(tags, "Plumber");
        assertFalse(dialog.isShowing());
        await(() -> marker("Rami Faris") != null && marker("Nour Adel") == null);
        assertTrue(HomeFragment.targets.stream().allMatch(m -> ((UserModel) m.getTag()).getUser_skill().getSkill_id() == 6));

        // The category list counts the users on the map per skill; a skill there reloads its users.
        dialog = openFilter(main);
        ExpandableListView categories = dialog.findViewById(R.id.elvCategories);
        // Group 1 holds the rows used below, plumber as child 0 and electrician as child 1.
        // Expanding the group and idling lays those rows out as views.
        categories.expandGroup(1);
        shadowOf(Looper()).idle();
        // A packed child position becomes a flat list position. Subtracting the first visible
        // position gives the child view index; for example, flat position 2 with the list starting
        // at 0 is child view 2.
        int plumber = categories.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0));
        int electrician = categories.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 1));
        View plumberRow = categories.getChildAt(plumber - categories.getFirstVisiblePosition());
        // The plumber row's count must equal the number of markers on the map, which after the
        // chip filter are all plumbers.
        assertEquals(String.valueOf(HomeFragment.targets.size()), ((TextView) plumberRow.findViewById(R.id.tvNumber)).getText().toString());
        // Clicking the electrician row reloads users of that skill, so the plumber's marker goes.
        categories.performItemClick(categories.getChildAt(electrician - categories.getFirstVisiblePosition()), electrician, 0);
        await(() -> marker("Nour Adel") != null && marker("Rami Faris") == null);

        // The spinner of every skill with "show".
        dialog = openFilter(main);
        Spinner skills = dialog.findViewById(R.id.spSkills);
        // Selects the entry whose skill id is 3. If no entry matches, nothing is selected and the
        // wait below fails.
        for (int i = 0; i < skills.getCount(); i++) {
            if (((Skill) skills.getItemAtPosition(i)).getSkill_id() == 3) skills.setSelection(i);
        }
        // Show applies the spinner's selected skill.
        dialog.findViewById(R.id.btnShow).performClick();
        await(() -> marker("Yusuf Kaya") != null && marker("Nour Adel") == null);

        // "All" brings everyone back.
        dialog = openFilter(main);
        // The "All" chip drops the skill filter, so all three providers come back.
        clickChild(dialog.findViewById(R.id.rvTags), "All");
        await(() -> marker("Rami Faris") != null && marker("Nour Adel") != null && marker("Yusuf Kaya") != null);
    }

    @Test
    public void myLocationMovesTheCameraAndRefreshReloadsUsersAndStories() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Permission and an enabled GPS provider are in place before the activity is built.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(26.42);
        fix.setLongitude(50.09);
        fix.setTime(System.currentTimeMillis());
        // Robolectric hands this fix to every listener registered with the location manager.
        shadowOf(locationManager).simulateLocation(fix);
        // The first fix also loads the stories row: let that reply land before the refresh below,
        // so it can't arrive after the refresh's reply and replace it.
        MainMV viewModel = ViewModelProviders.of(main).get(MainMV.class);
        // A set currentLocation shows the fix arrived, and a non-null stories value shows the
        // first stories reply has landed.
        await(() -> HomeFragment.currentLocation != null && viewModel.getGetStories().getValue() != null);

        // Moves the camera away to (0, 0), so the fab click shows up as a move back to the fix.
        map().moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(new LatLng(0, 0)));
        main.findViewById(R.id.fab).performClick();
        LatLng target = map().getCameraPosition().target;
        assertEquals(26.42, target.latitude, 1e-6);
        assertEquals(50.09, target.longitude, 1e-6);

        // A provider near the fix joins and posts a story; refresh shows both, the nearest story first.
        UserModel salma = registerProvider("Salma Refresh", "salma.refresh.home@example.com", 10, "26.43,50.10", "SA");
        AuthManager.getInstance().saveCurrentUser(app, salma);
        // Posts a three-byte body typed image/png as the multipart part named "file".
        Repository.getInstance(app).postStory(MultipartBody.Part.createFormData("file", "s.png",
                RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2, 3}))).blockingFirst();
        AuthManager.getInstance().clearSession(app);
        main.findViewById(R.id.btnRefresh).performClick();
        RecyclerView stories = main.findViewById(R.id.recyclerStories);
        // Waits for both the new marker and at least one story row.
        await(() -> marker("Salma Refresh") != null && stories.getChildCount() > 0);
        View first = stories.getChildAt(0);
        assertEquals("Salma Refresh", ((TextView) first.findViewById(R.id.tvPersonName)).getText().toString());
        // Tapping a story row's clParent opens the story viewer.
        first.findViewById(R.id.clParent).performClick();
        Intent story = shadowOf(main).getNextStartedActivity();
        assertEquals(StoryActivity.class.getName(), story.getComponent().getClassName());

        // The drawer's map item shows a new map with the users, leaving the camera where it is.
        main.binding.nav.getMenu().performIdentifierAction(R.id.btnGeo, 0);
        await(() -> marker("Salma Refresh") != null && map().getMarkers().contains(marker("Salma Refresh")));
        assertEquals(0, map().getCameraPosition().target.latitude, 1e-6);
    }

    @Test
    public void refreshOfflineSaysSoAndSearchStillFiltersTheMarkers() {
        registerProvider("Adel Offline", "adel.offline.home@example.com", 9, "24.47,54.37", "AE");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> marker("Adel Offline") != null);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, refresh shows the no-connection toast instead of reloading.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.findViewById(R.id.btnRefresh).performClick();
        assertEquals(app.getString(R.string.no_internt_connection), ShadowToast.getTextOfLatestToast());
        // The marker loaded earlier is still on the map; get() would throw if none had this title.
        Marker adel = map().getMarkers().stream().filter(m -> "Adel Offline".equals(m.getTitle())).findFirst().get();
        // The search still acts on the markers shown.
        ((EditText) main.findViewById(R.id.edSearch)).setText("no such name");
        assertFalse(adel.isVisible());
    }

    /**
     * Returns the main looper that the helpers idle.
     */
    private static android.os.Looper Looper() {
        return android.os.Looper.getMainLooper();
    }

    /**
     * Clicks filter, idles so the dialog is shown, takes the latest dialog Robolectric recorded,
     * and asserts that it is showing.
     */
    private static AlertDialog openFilter(MainActivity main) {
        main.findViewById(R.id.btnFilter).performClick();
        shadowOf(Looper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Clicks the first direct child whose tvTag text equals the given text exactly. If none
     * matches, it fails with "no " plus the text.
     */
    private static void clickChild(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tag = list.getChildAt(i).findViewById(R.id.tvTag);
            if (text.equals(tag.getText().toString())) {
                tag.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /**
     * getMapAsync delivers the map through a callback on the main looper, and idling runs it. The
     * one-element array lets the lambda store the map, since it can only capture effectively final
     * locals. The result is null if the callback did not run.
     */
    private static GoogleMap map() {
        GoogleMap[] map = new GoogleMap[1];
        HomeFragment.homeFragment.viewDataBinding.mapView.getMapAsync(m -> map[0] = m);
        shadowOf(Looper()).idle();
        return map[0];
    }

    /**
     * Returns null before the first load, otherwise the first marker with this exact title.
     */
    private static Marker marker(String name) {
        if (HomeFragment.targets == null) return null;
        for (Marker m : HomeFragment.targets) {
            if (name.equals(m.getTitle())) return m;
        }
        return null;
    }

    @Test
    public void aUserCrossingToTheProfileKeepsItsOnlineStatus() {
        registerProvider("Rana Online", "rana.online.home@example.com", 6, "24.70,46.68", "SA");
        Repository repository = Repository.getInstance(app);
        // Logs in with the same password the other tests use, then fetches the user by id while
        // signed in. The assertion below shows that user reported as online.
        UserModel me = repository.login("rana.online.home@example.com", "secret1").blockingFirst().getUserModel();
        AuthManager.getInstance().saveCurrentUser(app, me);
        UserModel online = repository.getUser("" + me.getId()).blockingFirst().getUserModel();
        AuthManager.getInstance().clearSession(app);
        assertTrue(online.isIs_online_now());
        // An intent crosses to the next screen as a parcel.
        Parcel parcel = Parcel.obtain();
        ViewProviderProfileActivity.getIntent(app, online).writeToParcel(parcel, 0);
        // The read position must go back to 0, or createFromParcel would start reading at the end
        // of what was written.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // The extras need the app's class loader to rebuild the UserModel.
        received.setExtrasClassLoader(UserModel.class.getClassLoader());
        UserModel shown = received.getParcelableExtra(ViewProviderProfileActivity.USER_KEY);
        assertTrue(shown.isIs_online_now());
        // The online date survives the round trip as well as the flag.
        assertEquals(online.getIsOnline().getDate(), shown.getIsOnline().getDate());
    }
}
