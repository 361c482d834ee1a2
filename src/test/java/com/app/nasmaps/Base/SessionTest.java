/*
 * Tests how the app keeps a signed-in session alive and ends it, running real activities against
 * the backend replacement. Each test makes a normal user through the Repository and stores it with
 * AuthManager, so it is signed in without the sign-in screen. It then opens a screen and looks at
 * one of three things: the count of subscriptions in the view model's CompositeDisposable, the
 * activity intents the app recorded, or the latest toast. Background network calls finish on their
 * own threads, so await keeps running the main looper until the expected state appears.
 */
package com.app.nasmaps.Base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.app.nasmaps.AccountTestBase;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.repository.network.AuthManager;
import com.app.nasmaps.ui.activities.MainActivity;
import com.app.nasmaps.ui.activities.RegNormalUser.RegUserMV;
import com.app.nasmaps.ui.activities.SpslashActivity;
import com.app.nasmaps.ui.activities.UpdateNormalProfileActivity;
import com.app.nasmaps.ui.activities.UserLoign.SignInActivity;

import java.security.Permission;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J14: the session while signed in. */
public class SessionTest extends AccountTestBase {

    /**
     * Registers the user and saves it as the current user in one step, then returns the
     * Application that later AuthManager calls need.
     */
    private static Application signInNew(String name, String email) {
        Application app = RuntimeEnvironment.getApplication();
        AuthManager.getInstance().saveCurrentUser(app, registerNormal(name, email));
        return app;
    }

    @Test
    public void signedInScreenRefreshesEveryTwoMinutesAndGuestScreenNever() {
        signInNew("Adel J14", "adel.j14@example.com");
        ActivityController<UpdateNormalProfileActivity> screen = Robolectric.buildActivity(UpdateNormalProfileActivity.class).setup();
        UpdateNormalProfileActivity activity = screen.get();
        // Each refreshStatus call adds its subscription to the view model's disposables.
        assertEquals(1, activity.getViewModel().getCompositeDisposable().size());
        // Coming back to the screen refreshes at once, and still once per two minutes.
        screen.pause().resume();
        // idle runs the refresh posted on resume, so the count goes from 1 to 2. Worked count: 2
        // after 119 s, 3 at exactly 120 s, so the two-minute period is measured from the resume.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.getViewModel().getCompositeDisposable().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(119));
        assertEquals(2, activity.getViewModel().getCompositeDisposable().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, activity.getViewModel().getCompositeDisposable().size());
        // Away from the front, it stops.
        screen.pause();
        // Two whole minutes after pause add nothing, so the count stays at 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(3, activity.getViewModel().getCompositeDisposable().size());

        // Once the session is cleared, the next screen is a guest screen; SignInActivity's view
        // model must still hold zero subscriptions after the same two minutes.
        AuthManager.getInstance().clearSession(activity);
        SignInActivity guest = Robolectric.buildActivity(SignInActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(0, guest.getViewModel().getCompositeDisposable().size());
    }

    @Test
    public void refreshRefusedWith403LogsOutToHome() {
        Application app = RuntimeEnvironment.getApplication();
        UserModel user = registerNormal("Badr J14", "badr.j14@example.com");
        // The reports have to come before the save: suspendByReports signs in reporters and ends
        // by clearing the session, which would remove a user saved earlier.
        suspendByReports(user);
        AuthManager.getInstance().saveCurrentUser(app, user);

        Robolectric.buildActivity(UpdateNormalProfileActivity.class).setup();
        // A session that is cleared is the sign that the refresh got a 403 and logged the user
        // out.
        await(() -> AuthManager.getInstance().getCurrentUser(app) == null);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The mask checks only that NEW_TASK is among the flags; other flags may also be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void refusedTokenSendsSignedInUserToSplashWithSessionClearedThenExits() {
        Application app = RuntimeEnvironment.getApplication();
        UserModel user = registerNormal("Dana J14", "dana.j14@example.com");
        user.setToken("stale-token");
        AuthManager.getInstance().saveCurrentUser(app, user);
        // A one-element array lets the anonymous SecurityManager write the exit status it catches;
        // -1 means no exit has happened yet.
        int[] exitStatus = {-1};
        // This manager allows every permission check but records any System.exit status and throws
        // instead, so the test JVM keeps running after the app asks to exit.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Robolectric.buildActivity(UpdateNormalProfileActivity.class).setup();
            await(() -> exitStatus[0] != -1);
        } finally {
            System.setSecurityManager(null);
        }
        assertEquals(0, exitStatus[0]);
        assertNull(AuthManager.getInstance().getCurrentUser(app));
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SpslashActivity.class.getName(), splash.getComponent().getClassName());
        // This is exact equality, unlike the masked check in the 403 test: the splash intent must
        // carry CLEAR_TASK and NEW_TASK and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, splash.getFlags());
    }

    @Test
    public void deviceTokenIsSentAsTheTokenField() {
        Application app = signInNew("Faris J14", "faris.j14@example.com");
        // The toast shows the device token the server now holds for the user.
        new RegUserMV(app).updateToken(AuthManager.getInstance().getCurrentUser(app).getToken(), "device-j14");
        // await fails after 15 seconds if no toast with this text has been shown.
        await(() -> "device-j14".equals(ShadowToast.getTextOfLatestToast()));
    }
}
