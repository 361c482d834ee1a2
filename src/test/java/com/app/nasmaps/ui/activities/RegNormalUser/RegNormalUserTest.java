/*
 * Drives the normal-user sign-up screen through its fields and button, then checks three outcomes:
 * a good sign-up stores the user and closes the screen, bad input is refused by toast in a fixed
 * order, and an email the server already holds brings back the server's message while no user is
 * stored.
 */
package com.app.nasmaps.ui.activities.RegNormalUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.app.nasmaps.AccountTestBase;
import com.app.nasmaps.R;
import com.app.nasmaps.databinding.ActivityRegNormalUserBinding;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.repository.network.AuthManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J12: register a normal user. */
public class RegNormalUserTest extends AccountTestBase {

    /**
     * Each call builds a fresh, fully set-up screen, so an earlier attempt leaves no typed text
     * behind; callers await when the result depends on the server reply.
     */
    private static RegNormalUser register(String name, String email, String password) {
        RegNormalUser activity = Robolectric.buildActivity(RegNormalUser.class).setup().get();
        ActivityRegNormalUserBinding binding = activity.getViewDataBinding();
        binding.edName.setText(name);
        binding.edEmail.setText(email);
        binding.edPassword.setText(password);
        binding.btnSignUp.performClick();
        return activity;
    }

    @Test
    public void registrationSavesTheNewUserAndClosesTheScreen() {
        RegNormalUser activity = register("Lina J12", "lina.j12@example.com", "secret1");
        await(activity::isFinishing);
        UserModel user = AuthManager.getInstance().getCurrentUser(activity);
        assertEquals("lina.j12@example.com", user.getUser_email());
        assertEquals("normal", user.getUserType());
    }

    @Test
    public void checksNameThenEmailThenPasswordLength() {
        // Each attempt fixes only the earliest failing field, so the toasts prove the order: empty
        // name first, then the malformed email, then the five-character password once the email is
        // well formed.
        RegNormalUser activity = register("", "bad", "12345");
        assertEquals(activity.getString(R.string.err_invalid_name), ShadowToast.getTextOfLatestToast());
        register("Lina", "bad", "12345");
        assertEquals(activity.getString(R.string.err_invalid_email), ShadowToast.getTextOfLatestToast());
        register("Lina", "lina.short.j12@example.com", "12345");
        assertEquals(activity.getString(R.string.err_invalid_password), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void takenEmailShowsServerError() {
        // The email is registered first, so the second sign-up passes the local checks and is
        // rejected by the server instead.
        registerNormal("Taken J12", "taken.j12@example.com");
        RegNormalUser activity = register("Other", "taken.j12@example.com", "secret1");
        await(() -> "This email is already registered".equals(ShadowToast.getTextOfLatestToast()));
        // A server refusal leaves the screen open and stores no user.
        assertFalse(activity.isFinishing());
        assertNull(AuthManager.getInstance().getCurrentUser(activity));
    }
}
