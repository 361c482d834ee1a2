/*
 * Calls the app's Repository directly, with no screen, against the backend replacement. One test
 * registers a user, checks that a wrong password fails, signs in, saves the returned user with
 * AuthManager and reads the profile back. The other test reads the app metadata.
 */
package com.app.nasmaps.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.app.nasmaps.BackendTestBase;
import com.app.nasmaps.repository.Models.BaseUserModelRequest;
import com.app.nasmaps.repository.Models.MetaData;
import com.app.nasmaps.repository.Models.ProfileResponse;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.repository.network.AuthManager;

import org.junit.Test;

/** The app's own Repository against the backend replacement: account and metadata calls. */
public class RepositoryTest extends BackendTestBase {

    /**
     * The singleton is looked up on every call, not kept in a field.
     */
    private Repository repository() {
        return Repository.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void registerSignInAndReadTheProfileBack() {
        BaseUserModelRequest request = new BaseUserModelRequest();
        request.setUser_name("Rana");
        request.setUser_email("rana@example.com");
        request.setUser_password("secret1");
        request.setUserType("normal");
        // blockingFirst waits on the test thread for the first emission; if the call emits an
        // error, it throws, and the test fails.
        ProfileResponse registered = repository().registerNormalUser(request).blockingFirst();
        assertEquals("Success", registered.getStatus());

        // A wrong password still comes back as a response whose status is not "Success", not as a
        // thrown error.
        ProfileResponse wrong = repository().login("rana@example.com", "nope").blockingFirst();
        assertFalse("Success".equals(wrong.getStatus()));

        ProfileResponse signedIn = repository().login("rana@example.com", "secret1").blockingFirst();
        assertEquals("Success", signedIn.getStatus());
        UserModel user = signedIn.getUserModel();
        assertNotNull(user.getToken());
        // getUserProfile names no user, so it depends on the token of the user saved here as
        // current user.
        AuthManager.getInstance().saveCurrentUser(RuntimeEnvironment.getApplication(), user);

        ProfileResponse profile = repository().getUserProfile().blockingFirst();
        assertEquals("Rana", profile.getUserModel().getUser_name());
        // The session is cleared before the test ends, so the signed-in user does not stay in
        // AuthManager.
        AuthManager.getInstance().clearSession(RuntimeEnvironment.getApplication());
    }

    @Test
    public void metadataCarriesSkillsCountriesAndSettings() {
        // Reading metadata needs no signed-in user.
        MetaData metaData = repository().getMetaDataApp().blockingFirst();
        assertTrue(metaData.getMetaDataModel().getSkills().size() > 0);
        assertTrue(metaData.getMetaDataModel().getCountries().size() > 0);
        assertNotNull(metaData.getMetaDataModel().getSettings());
    }
}
