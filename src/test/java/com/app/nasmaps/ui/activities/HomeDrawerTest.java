/*
 * Drives the home screen's navigation drawer and bottom bar under Robolectric against the test
 * backend, checking which menu items each kind of session gets and which screen each item starts.
 * Each test stores a user through AuthManager, or clears it for a guest, before building
 * MainActivity. It then taps items with performIdentifierAction and reads the started intent off
 * the activity's shadow. Setup publishes the app metadata into LocalModule.metaData first, since
 * the About Us checks compare against it. Teardown puts the language back to English so a test
 * that switches it cannot carry that into the next one.
 */
package com.app.nasmaps.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.app.nasmaps.BackendTestBase;
import com.app.nasmaps.R;
import com.app.nasmaps.repository.Models.MetaDataModel;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.repository.Repository;
import com.app.nasmaps.repository.local.LocalModule;
import com.app.nasmaps.repository.local.prefs.SharedPrefs;
import com.app.nasmaps.repository.network.AuthManager;
import com.app.nasmaps.ui.activities.Chats.ChatConversationActivity;
import com.app.nasmaps.ui.activities.FavUsers.MyFavouriteActivity;
import com.app.nasmaps.ui.activities.RegNormalUser.RegNormalUser;
import com.app.nasmaps.ui.activities.UserLoign.SignInActivity;
import com.app.nasmaps.utils.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J3: the drawer of each user type and its items; J4: the chat badge; the bottom bar's gates. */
public class HomeDrawerTest extends BackendTestBase {

    /**
     * Action of the broadcast that carries a launcher badge count. The badge test registers a
     * receiver for this action, and lastBadge looks for broadcasts with the same action.
     */
    private static final String BADGE = "android.intent.action.BADGE_COUNT_UPDATE";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Fetches the metadata synchronously with blockingFirst and sets it before any activity is
        // built, so the expected About Us texts and links below come from the same values.
        LocalModule.metaData.setValue(Repository.getInstance(app).getMetaDataApp().blockingFirst().getMetaDataModel());
    }

    @After
    public void backToEnglish() {
        // Both the stored language and the applied locale are reset, because the Arabic test
        // changes both.
        SharedPrefs.setLanguage(app, "en");
        CommonUtils.setLocale(app, "en");
    }

    @Test
    public void guestDrawerOpensLoginRegisterAndAboutUs() {
        // setup() runs the activity through create, start and resume and makes it visible, so the
        // drawer menu can be read straight from the binding.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu menu = main.binding.nav.getMenu();
        // With no stored user there is no logout item, which marks this as the guest menu.
        assertNull(menu.findItem(R.id.btnLogout));

        menu.performIdentifierAction(R.id.btnLogin, 0);
        assertEquals(SignInActivity.class.getName(), nextScreen(main).getComponent().getClassName());

        menu.performIdentifierAction(R.id.btnRegister, 0);
        // Register first opens a chooser dialog. Item 1 is the choice that leads to the
        // normal-user registration screen, as the assertion below expects.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(RegNormalUser.class.getName(), nextScreen(main).getComponent().getClassName());

        menu.performIdentifierAction(R.id.btnAboutUs, 0);
        Intent about = nextScreen(main);
        // The About Us screen is built from the exact intent the drawer started, so any extras it
        // needs travel with it.
        AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        MetaDataModel metaData = LocalModule.metaData.getValue();
        assertEquals(metaData.getSettings().getAbout_text_en(), text(aboutUs, R.id.tvAboutUs));
        aboutUs.findViewById(R.id.tvTag).performClick();
        // Tapping the tag starts an ACTION_VIEW intent whose data is the English contact link,
        // English being the language in effect here.
        Intent link = nextScreen(aboutUs);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(metaData.getSettings().getContact_link_en(), link.getDataString());
    }

    @Test
    public void normalAndProviderDrawersDifferAndLogOutLeavesTheGuestMenu() {
        UserModel provider = registerProvider("Tariq Mansour", "tariq.drawer.home@example.com", 7, "33.51,36.29", "SY");
        // The stored user decides which drawer MainActivity builds, so it is saved before the
        // activity is created.
        AuthManager.getInstance().saveCurrentUser(app, provider);
        MainActivity providerMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu menu = providerMain.binding.nav.getMenu();
        // A provider gets the hide-profile item and no upgrade item. The normal user below gets
        // the reverse.
        assertNotNull(menu.findItem(R.id.btnHideProfile));
        assertNull(menu.findItem(R.id.btnUpgradeProfile));
        // The header is a fixed link prefix followed by the user's id; for example, id 42 gives
        // the prefix plus "42".
        assertEquals("ShareHub.example/" + provider.getId(), text(providerMain, R.id.nav_header));
        opens(providerMain, R.id.btnUpdateProfile, UpdateProviderProfileActivity.class);
        opens(providerMain, R.id.btnGallery, GalleryActivity.class);
        opens(providerMain, R.id.btnVisitor, VisitorsActivity.class);

        // The provider is replaced by a newly registered normal user, and a new MainActivity is
        // built so its drawer reflects that user.
        AuthManager.getInstance().saveCurrentUser(app, registerNormal("Karim Odeh", "karim.drawer.home@example.com"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu = main.binding.nav.getMenu();
        assertNotNull(menu.findItem(R.id.btnUpgradeProfile));
        assertNull(menu.findItem(R.id.btnHideProfile));
        opens(main, R.id.btnUpgradeProfile, UpgradeNormalUserActivity.class);
        opens(main, R.id.btnUpdateProfile, UpdateNormalProfileActivity.class);
        opens(main, R.id.btnChats, ChatConversationActivity.class);
        opens(main, R.id.btnFavourite, MyFavouriteActivity.class);

        // Logout asks for confirmation first. confirm() presses the positive button and drains the
        // main looper, so the session clear and the restart happen before the checks.
        menu.performIdentifierAction(R.id.btnLogout, 0);
        confirm();
        assertNull(AuthManager.getInstance().getCurrentUser(app));
        assertTrue(main.isFinishing());
        // Logout finishes this activity and starts MainActivity again. Building that intent gives
        // the guest drawer, which shows the session is really gone.
        Intent restart = nextScreen(main);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        MainActivity guest = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertNotNull(guest.binding.nav.getMenu().findItem(R.id.btnLogin));
    }

    @Test
    public void changeLanguageRestartsThroughTheSplashInArabicRightToLeft() {
        // This is kept as a controller so the finished English activity can be torn down before
        // the Arabic one is built.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        main.binding.nav.getMenu().performIdentifierAction(R.id.btnChangeLanguage, 0);
        confirm();
        assertTrue(main.isFinishing());
        // Changing the language finishes home and routes through the splash screen, not straight
        // back to MainActivity.
        assertEquals(SpslashActivity.class.getName(), nextScreen(main).getComponent().getClassName());
        home.pause().stop().destroy();

        // A fresh MainActivity picks up the stored language, so its window lays out right to left
        // and its menu titles come from the Arabic strings.
        MainActivity arabic = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.getWindow().getDecorView().getLayoutDirection());
        assertEquals("تغيير اللغة", arabic.binding.nav.getMenu().findItem(R.id.btnChangeLanguage).getTitle().toString());
        arabic.binding.nav.getMenu().performIdentifierAction(R.id.btnAboutUs, 0);
        AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, nextScreen(arabic)).setup().get();
        // About Us now shows the Arabic about text from the same metadata.
        assertEquals(LocalModule.metaData.getValue().getSettings().getAbout_text_ar(), text(aboutUs, R.id.tvAboutUs));
    }

    @Test
    public void chatBadgeShowsTheUnreadTotal() {
        UserModel karim = registerNormal("Karim Badge", "karim.badge.home@example.com");
        UserModel huda = registerProvider("Huda Badge", "huda.badge.home@example.com", 6, "24.70,46.68", "SA");
        // The provider is signed in only to send the two messages to the normal user. Those two
        // unread messages are the total of 2 checked later.
        AuthManager.getInstance().saveCurrentUser(app, huda);
        Repository repository = Repository.getInstance(app);
        repository.sendMessage(String.valueOf(karim.getId()), "Hello", "en").blockingFirst();
        repository.sendMessage(String.valueOf(karim.getId()), "Are you free today?", "en").blockingFirst();

        // The device's launcher takes badge counts.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.launcher";
        launcher.activityInfo.name = "com.example.launcher.BadgeReceiver";
        // Robolectric's package manager resolves the badge intent to this made-up receiver only.
        // That gives the app a launcher that takes badge counts, so the count broadcast below is
        // sent.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(BADGE), launcher);

        // The recipient is signed in before home is built, so the unread count is fetched for that
        // user.
        AuthManager.getInstance().saveCurrentUser(app, karim);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The count arrives asynchronously, so the test waits until the chats item's counter
        // becomes visible before reading its text.
        await(() -> counter(home.get()).findViewById(R.id.relative_count).getVisibility() == View.VISIBLE);
        assertEquals("2", ((TextView) counter(home.get()).findViewById(R.id.txtCount)).getText().toString());
        // The last badge broadcast carries the same total of 2.
        assertEquals(2, lastBadge());

        // Once read, back on the home screen the counter hides and the badge goes.
        repository.getMessages(huda.getId()).blockingFirst();
        // Fetching the conversation above as the recipient counts as reading it. Pausing and
        // resuming then runs the resume path again.
        home.pause().resume();
        // The drawer menu is built again on resume; the count of 0 hides its counter.
        await(() -> lastBadge() == 0);
        // The counter is looked up again through home.get(), so it comes from the drawer that
        // exists after the resume.
        assertEquals(View.GONE, counter(home.get()).findViewById(R.id.relative_count).getVisibility());
    }

    @Test
    public void bottomBarNeedsASessionAndGalleryNeedsAProvider() {
        // The user signs out before the guest's screen: a guest request refused (401) once a user is
        // stored would end the process.
        AuthManager.getInstance().saveCurrentUser(app, registerNormal("Maha Gate", "maha.gate.home@example.com"));
        MainActivity normal = Robolectric.buildActivity(MainActivity.class).setup().get();
        normal.findViewById(R.id.itemGallery).performClick();
        // A normal user tapping gallery gets the upgrade toast. The expected text ends with a
        // space, exactly as shown.
        assertEquals("Upgrade to use this feature ", ShadowToast.getTextOfLatestToast());

        // The session is cleared before the guest's activity is built, the order the comment above
        // requires.
        AuthManager.getInstance().clearSession(app);
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        guest.findViewById(R.id.itemChat).performClick();
        // A guest tapping chat is told to log in first.
        assertEquals(app.getString(R.string.login_first), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The chats item's action view holds the counter layout (relative_count) and its number
     * (txtCount).
     */
    private static View counter(MainActivity main) {
        return main.binding.nav.getMenu().findItem(R.id.btnChats).getActionView();
    }

    /**
     * Scans every broadcast sent so far and keeps the badge_count of the last one with the badge
     * action. The result is -1 if no such broadcast was sent, or if it had no count extra.
     */
    private int lastBadge() {
        int count = -1;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (BADGE.equals(intent.getAction())) count = intent.getIntExtra("badge_count", -1);
        }
        return count;
    }

    /**
     * Taps a drawer item and asserts that the next started activity is the given class. Each call
     * consumes one started intent, so calls can follow one another.
     */
    private static void opens(MainActivity main, int item, Class<?> screen) {
        main.binding.nav.getMenu().performIdentifierAction(item, 0);
        assertEquals(screen.getName(), nextScreen(main).getComponent().getClassName());
    }

    /**
     * Presses the positive button of the latest alert dialog, then idles the main looper so work
     * posted by the click runs before the caller's checks.
     */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pops the next started intent off the activity's queue and fails the test if nothing was
     * started.
     */
    private static Intent nextScreen(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /**
     * Returns the text of the view with this id, which must be a TextView.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
