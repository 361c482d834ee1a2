/*
 * Checks the normal-user profile form against the signed-in user that AuthManager stores. The form
 * opens filled from that user, and a successful update replaces the stored user with the reply and
 * closes the screen. A server refusal of a taken email leaves both the screen and the stored user
 * as they were.
 */
package com.app.nasmaps.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.app.nasmaps.AccountTestBase;
import com.app.nasmaps.databinding.ActivityUpdateProfileBinding;
import com.app.nasmaps.repository.Repository;
import com.app.nasmaps.repository.network.AuthManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J13: update a normal profile. */
public class UpdateNormalProfileTest extends AccountTestBase {

    @Test
    public void formStartsFromSignedInUserAndSavedUserFollowsReply() {
        Application app = RuntimeEnvironment.getApplication();
        // Storing the registered user makes it the signed-in user that the form reads when it is
        // created.
        AuthManager.getInstance().saveCurrentUser(app, registerNormal("Sara J13", "sara.j13@example.com"));
        UpdateNormalProfileActivity activity = Robolectric.buildActivity(UpdateNormalProfileActivity.class).setup().get();
        ActivityUpdateProfileBinding binding = activity.getViewDataBinding();
        assertEquals("Sara J13", binding.edName.getText().toString());
        assertEquals("sara.j13@example.com", binding.edEmail.getText().toString());

        binding.edName.setText("Sara Ali");
        // Only the name changes; the password field is left empty.
        binding.btnUpdate.performClick();
        await(activity::isFinishing);
        // The stored user now carries the new name from the server's reply.
        assertEquals("Sara Ali", AuthManager.getInstance().getCurrentUser(app).getUser_name());
        // No password typed: the old one still signs in.
        assertEquals("Sara Ali", Repository.getInstance(app).login("sara.j13@example.com", "secret1")
                .blockingFirst().getUserModel().getUser_name());
    }

    @Test
    public void takenEmailShowsServerErrorAndKeepsSavedUser() {
        Application app = RuntimeEnvironment.getApplication();
        // Another account holds the target email, so the server must refuse the change.
        registerNormal("Taken J13", "taken.j13@example.com");
        AuthManager.getInstance().saveCurrentUser(app, registerNormal("Mona J13", "mona.j13@example.com"));
        UpdateNormalProfileActivity activity = Robolectric.buildActivity(UpdateNormalProfileActivity.class).setup().get();
        activity.getViewDataBinding().edEmail.setText("taken.j13@example.com");
        activity.getViewDataBinding().btnUpdate.performClick();
        await(() -> "This email is already registered".equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open and the stored email keeps its old value.
        assertFalse(activity.isFinishing());
        assertEquals("mona.j13@example.com", AuthManager.getInstance().getCurrentUser(app).getUser_email());
    }
}
