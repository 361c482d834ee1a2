/*
 * Drives StoryActivity against the backend replacement. Helpers register providers who post small
 * PNG stories through the Repository, put a location fix on HomeFragment, open the activity and
 * read the StoryDisplayFragment shown on screen. Choreographer frames are paused, so layout and
 * story progress move only when step advances the main looper clock; real waits use await or
 * awaitFrames. Each test uses its own area so stories from other tests stay out of its rows, and
 * tearDown clears the static fix and the frame pause for tests that follow.
 */
package com.app.nasmaps.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.nasmaps.BackendTestBase;
import com.app.nasmaps.R;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.repository.Models.storeisModel.StoryDataArray;
import com.app.nasmaps.repository.Models.storeisModel.StoryModel;
import com.app.nasmaps.repository.Repository;
import com.app.nasmaps.repository.network.AuthManager;
import com.app.nasmaps.ui.activities.MainActivity;
import com.app.nasmaps.ui.activities.ViewProviderProfile.ViewProviderProfileActivity;
import com.app.nasmaps.ui.fragments.Home.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** J31: the home screen's stories row opens StoryActivity, whose pages run, turn, pause, close. */
public class StoriesTest extends BackendTestBase {

    /** Each test's users stand near their own spot, far from the others (the store is shared). */
    private static final double LAT = 21.5, LNG = 39.2;

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Frames (stories' progress, layout) run only as the clock is stepped.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        // The Choreographer pause and HomeFragment.currentLocation are both statics, so they are
        // reset after each test.
        ShadowChoreographer.setPaused(false);
        HomeFragment.currentLocation = null;
    }

    /** The home screen's current fix, which StoryActivity asks the stories with. */
    private static void standAt(double lat, double lng) {
        // Only latitude and longitude are set; StoryActivity reads this fix, not the
        // LocationManager.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        HomeFragment.currentLocation = fix;
    }

    private static void step(long millis) {
        // Advancing the paused looper clock runs every task and frame that comes due during that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Like await, stepping one frame each round so that layout passes run. */
    private static void awaitFrames(BooleanSupplier condition) {
        await(() -> {
            // 17 ms is about one 60 Hz frame, so each await round runs at least one frame. await
            // also sleeps 20 ms of real time between rounds, which lets network replies arrive.
            step(17);
            return condition.getAsBoolean();
        });
    }

    private UserModel signIn(String email) {
        // registerProvider always sets the password "secret1". The user stays signed in afterward,
        // so the last provider made in a test is the current user.
        UserModel user = Repository.getInstance(app).login(email, "secret1").blockingFirst().getUserModel();
        AuthManager.getInstance().saveCurrentUser(app, user);
        return user;
    }

    /** Registers a provider at lat,lng who posts the given number of stories (small PNGs). */
    private UserModel withStories(String name, String email, double lat, double lng, int stories) throws Exception {
        // The location is built from doubles, so withStories with 10 and 10.0001 sends
        // "10.0,10.0001".
        registerProvider(name, email, 3, lat + "," + lng, "SA");
        UserModel user = signIn(email);
        for (int i = 0; i < stories; i++) {
            // The email and the index make each file name unique, so one story file never
            // overwrites another.
            File file = new File(app.getCacheDir(), email + i + ".png");
            // Each story is a blank 8x8 ARGB bitmap, written out as a PNG.
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            postStory(file);
        }
        return user;
    }

    private static void postStory(File file) {
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        assertEquals("Success", Repository.getInstance(RuntimeEnvironment.getApplication()).postStory(part).blockingFirst().getStatus());
    }

    private List<StoryModel> storiesOf(UserModel user) {
        // Asks for stories around the class's LAT,LNG, not the user's own spot, and returns the
        // user's list from the row whose user_id matches. It returns an empty list when no row
        // matches.
        for (StoryDataArray row : Repository.getInstance(app).getStories(LAT + "," + LNG).blockingFirst().getGetStoriesData().getStoryDataArrays()) {
            if (row.getUser_id() == user.getId()) return row.getStoriesData().getStoryModels();
        }
        return new ArrayList<>();
    }

    /** The page on screen, once its story image has loaded. */
    private static StoryDisplayFragment shownPage(StoryActivity activity) {
        // The array carries the page found inside the lambda out to the caller.
        StoryDisplayFragment[] page = new StoryDisplayFragment[1];
        awaitFrames(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // A page counts as shown once it is resumed and its loading spinner is no longer
                // visible.
                if (f instanceof StoryDisplayFragment && f.isResumed() && f.getView() != null
                        && f.getView().findViewById(R.id.storyDisplayVideoProgress).getVisibility() != View.VISIBLE) {
                    page[0] = (StoryDisplayFragment) f;
                    return true;
                }
            }
            return false;
        });
        // One more frame runs before the page is returned.
        step(17);
        return page[0];
    }

    private static int currentPage(StoryActivity activity) {
        return ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem();
    }

    private static ProgressBar bar(StoryDisplayFragment page, int index) {
        // The progress container holds one bar per story, so index 0 is the first story's bar.
        return (ProgressBar) ((android.view.ViewGroup) page.getView().findViewById(R.id.storiesProgressView)).getChildAt(index);
    }

    private static String nick(StoryDisplayFragment page) {
        return ((TextView) page.getView().findViewById(R.id.storyDisplayNick)).getText().toString();
    }

    private static MotionEvent event(long down, long at, int action, float y) {
        // Arguments are down time, event time, action, x, y and meta state; x is always 20.
        return MotionEvent.obtain(down, at, action, 20, y, 0);
    }

    /** A quick tap on the page's "next" or "previous" half. */
    private static void tap(StoryDisplayFragment page, int id) {
        View view = page.getView().findViewById(id);
        long t = SystemClock.uptimeMillis();
        // Down and up are only 50 ms apart, which makes a quick tap; the press test below holds
        // for 2000 ms to pause instead.
        view.dispatchTouchEvent(event(t, t, MotionEvent.ACTION_DOWN, 20));
        view.dispatchTouchEvent(event(t, t + 50, MotionEvent.ACTION_UP, 20));
        step(17);
    }

    private static StoryActivity open(int position) {
        // "pos" picks which user's row opens first; 0 is the first user.
        return Robolectric.buildActivity(StoryActivity.class, new Intent().putExtra("pos", position)).setup().get();
    }

    @Test
    public void homeRowOpensTheTappedUsersStoriesWhichRunAndTheOwnerDeletesOne() throws Exception {
        // Ben stands 0.01 degrees north of Ann, so the home row has at least two users; the test
        // expects Ann, who stands at the fix itself, at position 0.
        withStories("Story Ben", "stories.j31.ben@example.com", LAT + 0.01, LNG, 1);
        UserModel ann = withStories("Story Ann", "stories.j31.ann@example.com", LAT, LNG, 2);
        // Ann's two stories are taken before any deletion, so the one that survives can be matched
        // later.
        List<StoryModel> posted = storiesOf(ann);

        // Location permissions are granted before MainActivity starts so it can request updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        fix.setTime(System.currentTimeMillis());
        // simulateLocation hands the fix, stamped with the current time, to the LocationManager's
        // listeners, the way a real GPS update would arrive.
        shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
        RecyclerView row = main.findViewById(R.id.recyclerStories);
        // The row's view holder exists only after frames have run a layout pass, so awaitFrames is
        // needed here, not await.
        awaitFrames(() -> row.getAdapter().getItemCount() >= 2 && row.findViewHolderForAdapterPosition(0) != null);
        row.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click only records the intent; StoryActivity is built from it once home has been
        // paused and stopped, as if the new screen now covers it.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(StoryActivity.class.getName(), opened.getComponent().getClassName());

        home.pause().stop().saveInstanceState(new Bundle());
        ActivityController<StoryActivity> storiesScreen = Robolectric.buildActivity(StoryActivity.class, opened).setup();
        StoryActivity stories = storiesScreen.get();
        StoryDisplayFragment page = shownPage(stories);
        assertEquals("Story Ann", nick(page));
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.ivDeleteStory).getVisibility());
        // Worked trace: after 5000 ms the first bar is full at 1000 and the counter is 1, so Ann's
        // second story is on screen.
        step(5000);
        assertEquals(1000, bar(page, 0).getProgress());
        assertEquals(1, page.getCounter());

        page.getView().findViewById(R.id.ivDeleteStory).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitFrames(stories::isFinishing);
        // Closed, the stories screen is stopped and destroyed, and home comes back.
        storiesScreen.pause().stop().destroy();
        home.restart().resume();
        List<StoryModel> left = storiesOf(ann);
        // One story is left, and it is posted.get(0), because the second story was the one
        // deleted.
        assertEquals(1, left.size());
        assertEquals(posted.get(0).getId(), left.get(0).getId());
    }

    @Test
    public void tapsAndTheEndOfAUsersStoriesMoveThroughStoriesAndUsers() throws Exception {
        // Cai has two stories and Dia has one, both within 0.0002 degrees of 10,10; Dia is made
        // last, so Dia stays signed in.
        withStories("Story Cai", "stories.taps.cai@example.com", 10, 10.0001, 2);
        withStories("Story Dia", "stories.taps.dia@example.com", 10, 10.0002, 1);
        standAt(10, 10);
        StoryActivity stories = open(0);
        StoryDisplayFragment cai = shownPage(stories);
        assertEquals("Story Cai", nick(cai));
        // Dia is signed in: not the owner of Cai's stories.
        assertEquals(View.GONE, cai.getView().findViewById(R.id.ivDeleteStory).getVisibility());

        // "Previous" on the first story of the first user has no page to go back to, so the pager
        // stays at 0.
        tap(cai, R.id.previous);
        assertEquals(0, currentPage(stories));
        // "Next" ends story 0: the counter becomes 1 and its bar is filled to 1000. "Previous"
        // then goes back to counter 0 and empties the bar, and two more "next" taps pass Cai's
        // last story and move to Dia's page.
        tap(cai, R.id.next);
        assertEquals(1, cai.getCounter());
        assertEquals(1000, bar(cai, 0).getProgress());
        tap(cai, R.id.previous);
        assertEquals(0, cai.getCounter());
        assertEquals(0, bar(cai, 0).getProgress());
        tap(cai, R.id.next);
        tap(cai, R.id.next);
        assertEquals(1, currentPage(stories));

        StoryDisplayFragment dia = shownPage(stories);
        assertEquals("Story Dia", nick(dia));
        // "Previous" on Dia's first story returns to Cai's page at counter 1, his last story.
        tap(dia, R.id.previous);
        assertEquals(0, currentPage(stories));
        assertEquals(1, shownPage(stories).getCounter());
        // Cai's last story runs out: the next user's page follows.
        step(5000);
        assertEquals(1, currentPage(stories));
    }

    @Test
    public void aPressPausesSwipingDownClosesAndTheProfileOpensTheOwner() throws Exception {
        withStories("Story Eli", "stories.press.eli@example.com", 30, 30.0001, 1);
        standAt(30, 30);
        StoryActivity stories = open(0);
        StoryDisplayFragment page = shownPage(stories);
        View next = page.getView().findViewById(R.id.next);
        long t = SystemClock.uptimeMillis();
        // Holding down pauses the story: after 2000 ms the bar still shows the value held at the
        // press. Releasing lets it move on within 1000 ms, without closing the screen.
        next.dispatchTouchEvent(event(t, t, MotionEvent.ACTION_DOWN, 20));
        int held = bar(page, 0).getProgress();
        step(2000);
        assertEquals(held, bar(page, 0).getProgress());
        next.dispatchTouchEvent(event(t, t + 2000, MotionEvent.ACTION_UP, 20));
        step(1000);
        assertTrue(bar(page, 0).getProgress() > held);
        assertFalse(stories.isFinishing());

        t = SystemClock.uptimeMillis();
        // A drag from y 20 down to y 400 counts as a swipe down and closes the activity straight
        // away.
        next.dispatchTouchEvent(event(t, t, MotionEvent.ACTION_DOWN, 20));
        next.dispatchTouchEvent(event(t, t + 10, MotionEvent.ACTION_MOVE, 200));
        next.dispatchTouchEvent(event(t, t + 20, MotionEvent.ACTION_UP, 400));
        assertTrue(stories.isFinishing());

        // A new StoryActivity is opened because the first one has finished.
        StoryActivity again = open(0);
        StoryDisplayFragment profile = shownPage(again);
        // Tapping the profile starts ViewProviderProfileActivity with the story owner as a
        // parcelable under USER_KEY and finishes the stories screen.
        profile.getView().findViewById(R.id.storyDisplayProfile).performClick();
        Intent owner = shadowOf(again).getNextStartedActivity();
        assertEquals(ViewProviderProfileActivity.class.getName(), owner.getComponent().getClassName());
        assertEquals("Story Eli", ((UserModel) owner.getParcelableExtra(ViewProviderProfileActivity.USER_KEY)).getUser_name());
        assertTrue(again.isFinishing());
    }

    @Test
    public void aStoryWhoseImageFailsToLoadStillRuns() throws Exception {
        // Fay is made with no PNG stories; the only story is a text file named .png, so its image
        // cannot be decoded.
        withStories("Story Fay", "stories.broken.fay@example.com", 40, 40.0001, 0);
        File notAnImage = new File(app.getCacheDir(), "fay.png");
        java.nio.file.Files.write(notAnImage.toPath(), "not a picture".getBytes());
        postStory(notAnImage);
        standAt(40, 40);
        // shownPage returns, which shows the spinner is hidden even when the image fails to load.
        StoryDisplayFragment page = shownPage(open(0));
        assertEquals("Story Fay", nick(page));
        step(1000);
        // Progress above 0 after 1000 ms shows the story timer runs without an image.
        assertTrue(bar(page, 0).getProgress() > 0);
    }
}
