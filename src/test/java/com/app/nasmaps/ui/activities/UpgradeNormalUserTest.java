/*
 * Drives the upgrade journey end to end. A normal user saved as current user opens MainActivity,
 * whose drawer lacks the availability item, and picks the upgrade entry; the started intent is
 * then replayed into UpgradeNormalUserActivity. There the form is prefilled from the account, and
 * a first submit without a map location is refused with a toast. A second submit after picking a
 * point saves the user as provider with skill, location and country, and resuming the home
 * activity must then show the provider item.
 */
package com.app.nasmaps.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.nasmaps.R;
import com.app.nasmaps.databinding.ActivityUpdateProviderProfileBinding;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.repository.network.AuthManager;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J17: a normal user upgrades to provider from the drawer, and the drawer then shows the provider menu. */
public class UpgradeNormalUserTest extends ProviderFormTestBase {

    @Test
    public void upgradesANormalUserToProvider() {
        UserModel normal = registerNormal("Nora", "j17.nora@example.com");
        // Must come before MainActivity is built, since the drawer assertion that follows expects
        // the normal user's menu.
        AuthManager.getInstance().saveCurrentUser(RuntimeEnvironment.getApplication(), normal);

        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(home.get().binding.nav.getMenu().findItem(R.id.btnIsAvailable));
        home.get().binding.nav.getMenu().performIdentifierAction(R.id.btnUpgradeProfile, 0);
        Intent upgrade = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(UpgradeNormalUserActivity.class.getName(), upgrade.getComponent().getClassName());

        UpgradeNormalUserActivity activity = Robolectric.buildActivity(UpgradeNormalUserActivity.class, upgrade).setup().get();
        ActivityUpdateProviderProfileBinding b = activity.regProviderBinding;
        // The prefilled email is awaited rather than read at once; once it is there the name is
        // checked directly.
        await(() -> "j17.nora@example.com".equals(b.edEmail.getText().toString()));
        assertEquals("Nora", b.edName.getText().toString());
        // Index 13 of the skill spinner is expected to become the skill named Photographer on the
        // saved user, as asserted after the save.
        b.spSkills.setSelection(13);
        b.edInstagram.setText("instagram.com/nora.photos");
        b.btnSignUp.performClick();
        // No map point has been picked yet, so this submit stops at the location check and nothing
        // is saved.
        assertEquals(activity.getString(R.string.err_invalid_location), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // The country code QA queued here must reappear as the saved user's country code.
        AddressBookGeocoder.answer("QA");
        pickOnMap(activity, b.mapLayout, new LatLng(25.29, 51.53));
        b.btnSignUp.performClick();
        await(() -> "provider".equals(AuthManager.getInstance().getCurrentUser(activity).getUserType()));
        UserModel user = AuthManager.getInstance().getCurrentUser(activity);
        assertEquals("Photographer", user.getUser_skill().getSkill_name_en());
        // The location is stored as "lat,lng" text, so LatLng(25.29, 51.53) becomes "25.29,51.53".
        assertEquals("25.29,51.53", user.getUser_location());
        assertEquals("QA", user.getUser_country().getCountry_code());
        assertTrue(activity.isFinishing());

        // Pausing and resuming the home activity that was already built is what the test relies on
        // for the drawer to show the provider item.
        home.pause().resume();
        assertNotNull(home.get().binding.nav.getMenu().findItem(R.id.btnIsAvailable));
    }
}
