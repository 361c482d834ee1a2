/*
 * Tests the sign-in screen through its binding. A good login saves the user, copies the Firebase
 * tracking status into SharedPrefs and opens MainActivity. Empty fields raise field errors, a
 * wrong password shows the server's toast, and a suspended account gets a dialog with no saved
 * user. The forgot-password and no-account buttons open their screens. The tests share state
 * through AccountTestBase helpers and the AuthManager singleton, and wait with await for the
 * asynchronous replies.
 */
package com.app.nasmaps.ui.activities.UserLoign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.app.nasmaps.AccountTestBase;
import com.app.nasmaps.R;
import com.app.nasmaps.databinding.ActivitySignInBinding;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.repository.local.prefs.SharedPrefs;
import com.app.nasmaps.repository.network.AuthManager;
import com.app.nasmaps.ui.activities.ForgetPasswordActivity.ForgetPasswordActivity;
import com.app.nasmaps.ui.activities.MainActivity;
import com.app.nasmaps.ui.activities.RegNormalUser.RegNormalUser;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J10: sign in. */
public class SignInTest extends AccountTestBase {

    /**
     * Each call builds a fresh SignInActivity, types both fields and taps sign in without waiting;
     * callers await whatever asynchronous result they check.
     */
    private static SignInActivity signIn(String email, String password) {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ActivitySignInBinding binding = activity.getViewDataBinding();
        binding.edEmail.setText(email);
        binding.edPassword.setText(password);
        binding.btnSignIn.performClick();
        return activity;
    }

    @Test
    public void signInSavesUserCopiesTrackingStatusAndOpensHome() {
        Application app = RuntimeEnvironment.getApplication();
        UserModel user = registerNormal("Nora J10", "nora.j10@example.com");
        // Sets the user's tracking flag true in Firebase under users/<id>/user_status; the sign-in
        // is expected to copy it into SharedPrefs, which is awaited after the login.
        FirebaseDatabase.getInstance().getReference().child("users").child(String.valueOf(user.getId()))
                .child("user_status").setValue(true);

        SignInActivity activity = signIn("nora.j10@example.com", "secret1");
        // Finishing is the sign that the asynchronous sign-in completed and the home screen was
        // started.
        await(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Nora J10", AuthManager.getInstance().getCurrentUser(app).getUser_name());
        await(() -> SharedPrefs.getTrakingStatus(app));

        // A signed-in normal user's drawer has the update-profile item.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(home.getViewDataBinding().nav.getMenu().findItem(R.id.btnUpdateProfile));
    }

    @Test
    public void emptyFieldsShowFieldErrorsAndWrongPasswordShowsServerMessage() {
        registerNormal("Omar J10", "omar.j10@example.com");
        // With both fields empty only the email error is set and the password error stays null, so
        // the email is validated first.
        ActivitySignInBinding binding = signIn("", "").getViewDataBinding();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.err_invalid_email), binding.tiEmail.getError());
        assertNull(binding.tiPassword.getError());

        // A valid email with an empty password moves the error to the password field.
        binding = signIn("omar.j10@example.com", "").getViewDataBinding();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.err_invalid_password), binding.tiPassword.getError());

        // Signing in with secret1 succeeds in the first test, so wrong1 is a wrong password: the
        // server's message is toasted and no current user is saved.
        SignInActivity activity = signIn("omar.j10@example.com", "wrong1");
        await(() -> "Wrong email or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AuthManager.getInstance().getCurrentUser(activity));
    }

    @Test
    public void accountSuspendedByThreeReportsShowsSuspendDialog() {
        Application app = RuntimeEnvironment.getApplication();
        // The suspended account must be refused: a dialog with the suspend text appears, no user
        // is saved and the sign-in screen stays open.
        suspendByReports(registerNormal("Rami J10", "rami.j10@example.com"));

        SignInActivity activity = signIn("rami.j10@example.com", "secret1");
        // The suspend dialog is an androidx AlertDialog, unlike the framework AlertDialog cast for
        // the account-type list in the last test, so this check waits for the right kind.
        await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.suspend), message.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(AuthManager.getInstance().getCurrentUser(app));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void forgotPasswordAndNoAccountOpenTheirScreens() {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        activity.getViewDataBinding().btnForgetPassword.performClick();
        assertEquals(ForgetPasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.getViewDataBinding().btnNotHaveAccount.performClick();
        // Tapping no-account shows a list dialog; item 0 is expected to start the normal-user
        // registration and close the sign-in screen.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegNormalUser.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
