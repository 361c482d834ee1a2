/*
 * Tests the forget-password screen. reset builds the activity, types an email and taps the reset
 * button. A known email makes the screen toast the server's message and finish. A malformed email
 * is refused with one local toast, and an unknown one shows the server's error while the screen
 * stays open.
 */
package com.app.nasmaps.ui.activities.ForgetPasswordActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.app.nasmaps.AccountTestBase;
import com.app.nasmaps.R;
import com.app.nasmaps.databinding.ActivityForgetPasswordBinding;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J11: forget password. */
public class ForgetPasswordTest extends AccountTestBase {

    private static ForgetPasswordActivity reset(String email) {
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ActivityForgetPasswordBinding binding = activity.getViewDataBinding();
        binding.edEmail.setText(email);
        binding.btnRestPassword.performClick();
        return activity;
    }

    @Test
    public void knownEmailPostsForgetPasswordAndShowsServerMessage() {
        registerNormal("Huda J11", "huda.j11@example.com");
        ForgetPasswordActivity activity = reset("huda.j11@example.com");
        // Success is marked by the screen finishing, so the test waits for that before reading the
        // toast.
        await(activity::isFinishing);
        assertEquals("We sent you an email to reset your password", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invalidEmailIsRefusedAndUnknownEmailShowsServerError() {
        ForgetPasswordActivity activity = reset("huda.j11");
        assertEquals(activity.getString(R.string.err_invalid_email), ShadowToast.getTextOfLatestToast());
        // Exactly one toast was shown, the invalid-email error.
        assertEquals(1, ShadowToast.shownToastCount());

        activity = reset("nobody.j11@example.com");
        await(() -> "No account uses this email".equals(ShadowToast.getTextOfLatestToast()));
        // A failed reset leaves the screen open for another try.
        assertFalse(activity.isFinishing());
    }
}
