/*
 * Tests the provider profile form. It is filled from the server rather than from the locally
 * stored user, and saving sends the new name, skill detail and geocoded country, after which the
 * stored user matches the reply. Other tests check that a missing geocoder service stops saving
 * locally, that the server refuses a taken email without the stored user changing, and that the
 * screen opens when no cached metadata is present.
 */
package com.app.nasmaps.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.nasmaps.R;
import com.app.nasmaps.databinding.ActivityUpdateProviderProfileNewBinding;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.repository.Models.UserModelRequest;
import com.app.nasmaps.repository.local.LocalModule;
import com.app.nasmaps.repository.network.AuthManager;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J16: a provider updates their profile; the form fills from the server and the stored user follows the reply. */
public class UpdateProviderProfileTest extends ProviderFormTestBase {

    @Test
    public void updatesTheProfileAndTheStoredUserFollows() {
        // The provider is registered directly through the repository with a full request, so skill
        // 7, the +966 number and the female_1 avatar are known for the prefill checks.
        UserModelRequest request = new UserModelRequest();
        request.setUserType("provider");
        request.setUser_name("Layla");
        request.setUser_email("j16.layla@example.com");
        request.setUser_password("secret1");
        request.setSkillID(7);
        request.setUser_location("24.71,46.67");
        request.setCountryCode("SA");
        request.setUser_avatar("female_1");
        request.setContact_whatsapp("+966501234567");
        request.setIs_available(1);
        request.setIs_active(1);
        request.setIs_verified(1);
        UserModel stale = repository().registerProviderUser(request).blockingFirst().getUserModel();
        // The stored copy gets a wrong name; waiting for Layla in the form shows the fields come
        // from the server, not from this copy.
        stale.setUser_name("Old name");
        AuthManager.getInstance().saveCurrentUser(RuntimeEnvironment.getApplication(), stale);

        UpdateProviderProfileActivity activity = Robolectric.buildActivity(UpdateProviderProfileActivity.class).setup().get();
        ActivityUpdateProviderProfileNewBinding b = activity.regProviderBinding;
        await(() -> "Layla".equals(b.edName.getText().toString()));
        assertEquals("Electrician", b.spSkills.getSelectedItem());
        // The whatsapp number +966501234567 is split into code 966 and the local part, which is
        // shown grouped as 50 123 4567.
        assertEquals("966", b.ccp.getSelectedCountryCode());
        assertEquals("50 123 4567", b.edPhoneNumber.getText().toString());
        assertEquals("female_1", b.spAvatarIcon.getSelectedItem());

        // Set before the map pick so that the picked point geocodes to KW.
        AddressBookGeocoder.answer("KW");
        pickOnMap(activity, b.mapLayout, new LatLng(29.37, 47.98));
        b.edName.setText("Layla Electric");
        b.edSkillDetail.setText("Wiring and lights");
        b.spNationality.setSelection(3);
        b.btnSignUp.performClick();

        // Waits for the stored name to change, which marks the reply as saved.
        await(() -> "Layla Electric".equals(AuthManager.getInstance().getCurrentUser(activity).getUser_name()));
        UserModel user = AuthManager.getInstance().getCurrentUser(activity);
        // The location is the picked point, country and nationality both read KW, the skill detail
        // is saved as the summary, and gender stays f.
        assertEquals("29.37,47.98", user.getUser_location());
        assertEquals("KW", user.getUser_country().getCountry_code());
        assertEquals("KW", user.getUser_nash().getCountry_code());
        assertEquals("Wiring and lights", user.getUser_summary());
        assertEquals("f", user.getUser_gender());
        assertTrue(activity.isFinishing());
        // No password was typed, so the original one still logs in.
        assertEquals("Success", repository().login("j16.layla@example.com", "secret1").blockingFirst().getStatus());
    }

    @Test
    public void anEmailTakenByAnotherUserIsRefusedAndTheStoredUserStays() {
        // The first provider owns the email the update will try to take; the second becomes the
        // signed-in user.
        registerProvider("Sara Taken", "j16.sara@example.com", 6, "24.70,46.68", "SA");
        UserModel own = registerProvider("Rami", "j16.rami@example.com", 6, "24.72,46.69", "SA");
        AuthManager.getInstance().saveCurrentUser(RuntimeEnvironment.getApplication(), own);
        AddressBookGeocoder.answer("SA");
        UpdateProviderProfileActivity activity = Robolectric.buildActivity(UpdateProviderProfileActivity.class).setup().get();
        ActivityUpdateProviderProfileNewBinding b = activity.regProviderBinding;
        // Editing starts only after the form has loaded the user from the server.
        await(() -> "j16.rami@example.com".equals(b.edEmail.getText().toString()));
        b.edEmail2.setText("rami@example.com");
        // With no geocoder service the save stops with the location error, and the toast is read
        // without waiting, so it comes from the local check.
        AddressBookGeocoder.noService();
        b.btnSignUp.performClick();
        assertEquals(activity.getString(R.string.location_message_err), ShadowToast.getTextOfLatestToast());
        AddressBookGeocoder.answer("SA");
        b.edEmail.setText("j16.sara@example.com");
        b.btnSignUp.performClick();

        await(() -> "This email is already registered".equals(ShadowToast.getTextOfLatestToast()));
        // The server's refusal keeps the stored email and leaves the screen open.
        assertEquals("j16.rami@example.com", AuthManager.getInstance().getCurrentUser(activity).getUser_email());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void opensWithoutCachedMetadata() {
        UserModel own = registerProvider("Noor", "j16.noor@example.com", 6, "24.72,46.69", "SA");
        AuthManager.getInstance().saveCurrentUser(RuntimeEnvironment.getApplication(), own);
        // Clearing the cached metadata makes the screen open without it; loadMetadata then
        // publishes it again, after which the name field holds the stored user's name.
        LocalModule.metaData.setValue(null);
        UpdateProviderProfileActivity activity = Robolectric.buildActivity(UpdateProviderProfileActivity.class).setup().get();
        loadMetadata();
        assertEquals("Noor", activity.regProviderBinding.edName.getText().toString());
    }
}
