/*
 * Walks the provider sign-up screen end to end: it reaches the screen from sign-in, reads the
 * terms, picks a point through the map screen, fills the form and checks the stored user that the
 * server reply produces. A second test feeds inputs that each fail one check, which pins the order
 * of the local checks, and ends with the server refusing a taken email. The shared geocoder shadow
 * is set per test to answer a country code, no address or no service, and that decides the country
 * the form sends.
 */
package com.app.nasmaps.ui.activities.RegProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.nasmaps.R;
import com.app.nasmaps.databinding.ActivityRegProviderNewBinding;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.repository.local.LocalModule;
import com.app.nasmaps.repository.network.AuthManager;
import com.app.nasmaps.ui.activities.AddressBookGeocoder;
import com.app.nasmaps.ui.activities.ProviderFormTestBase;
import com.app.nasmaps.ui.activities.TermsActivity;
import com.app.nasmaps.ui.activities.UserLoign.SignInActivity;
import com.app.nasmaps.utils.CommonUtils;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J15: register a provider, with the terms, a point picked on the map and its geocoded country. */
public class RegProviderTest extends ProviderFormTestBase {

    @Test
    public void registersAProviderAtAPointPickedOnTheMap() {
        // The geocoder answers AE for any point, so the picked coordinates are stored with country
        // AE.
        AddressBookGeocoder.answer("AE");
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn.findViewById(R.id.btnNotHaveAccount).performClick();
        // Item 1 of the account-type dialog opens the provider screen, as the next assertion
        // checks.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent open = shadowOf(signIn).getNextStartedActivity();
        assertEquals(RegProviderActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<RegProviderActivity> controller = Robolectric.buildActivity(RegProviderActivity.class, open).setup();
        RegProviderActivity activity = controller.get();
        ActivityRegProviderNewBinding b = activity.regProviderBinding;

        b.btnTerms.performClick();
        Intent terms = shadowOf(activity).getNextStartedActivity();
        // The recorded intent is replayed into a real TermsActivity, because Robolectric only
        // records started activities.
        TermsActivity termsScreen = Robolectric.buildActivity(TermsActivity.class, terms).setup().get();
        assertTrue(((TextView) termsScreen.findViewById(R.id.tvTerms)).getText().toString()
                .startsWith("The information you give in your profile"));

        // pickOnMap runs the map screen and feeds its result back, so the form holds 25.2,55.27
        // before any field is typed.
        pickOnMap(activity, b.mapLayout, new LatLng(25.2, 55.27));
        b.edName.setText("Omar Plumber");
        b.edEmail.setText("j15.omar@example.com");
        b.edPassword.setText("secret1");
        // These are spinner positions: per the assertions below, skill 6 comes back as Plumber and
        // avatar 1 as female_1 with gender f.
        b.spSkills.setSelection(6);
        b.spNationality.setSelection(2);
        b.spAvatarIcon.setSelection(1);
        b.edAge.setText("30");
        b.edPhoneNumber.setText("501234567");
        b.btnSignUp.performClick();

        // Registration runs asynchronously; a stored user is the sign that the reply has arrived.
        await(() -> AuthManager.getInstance().getCurrentUser(activity) != null);
        UserModel user = AuthManager.getInstance().getCurrentUser(activity);
        assertEquals("provider", user.getUserType());
        assertEquals("Plumber", user.getUser_skill().getSkill_name_en());
        assertEquals("AE", user.getUser_country().getCountry_code());
        assertEquals("AE", user.getUser_nash().getCountry_code());
        // The location is stored as latitude and longitude joined by a comma, with no spaces.
        assertEquals("25.2,55.27", user.getUser_location());
        assertEquals("30", user.getUser_age());
        assertEquals("female_1", user.getUser_avatar());
        assertEquals("f", user.getUser_gender());
        // The phone-code picker, left untouched, starts at Saudi Arabia.
        assertEquals("+966501234567", user.getContact_whatsapp());
        // After success the screen is finishing, and the timer is shown in place of the sign-up
        // button.
        assertTrue(activity.isFinishing());
        assertEquals(View.VISIBLE, b.timer.getVisibility());
        assertEquals(View.GONE, b.btnSignUp.getVisibility());

        // Destroying the screen and rebuilding it without the intent still shows the timer, so the
        // wait state outlives the instance.
        controller.pause().stop().destroy();
        RegProviderActivity again = Robolectric.buildActivity(RegProviderActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.regProviderBinding.timer.getVisibility());
        assertEquals(View.GONE, again.regProviderBinding.btnSignUp.getVisibility());
    }

    /** Clicks sign-up and checks the latest toast says the given refusal. */
    private static void refuses(RegProviderActivity activity, int message) {
        // The toast is read without waiting, so each refusal here comes from a local check.
        activity.regProviderBinding.btnSignUp.performClick();
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusesEachBadInputInTheCodesOrderAndATakenEmail() {
        // Registers in advance the email that the end of this test tries to reuse.
        registerProvider("Taken", "j15.taken@example.com", 3, "24.71,46.67", "SA");
        RegProviderActivity activity = Robolectric.buildActivity(RegProviderActivity.class).setup().get();
        ActivityRegProviderNewBinding b = activity.regProviderBinding;
        // Each step fixes the field that failed before and provokes the next check: empty name,
        // email without domain, five-character password (six characters pass), and no skill
        // chosen, which also shows the inline skill error.
        refuses(activity, R.string.err_invalid_name);
        b.edName.setText("Huda Tutor");
        b.edEmail.setText("j15.huda@");
        refuses(activity, R.string.err_invalid_email);
        b.edEmail.setText("j15.huda@example.com");
        b.edPassword.setText("12345");
        refuses(activity, R.string.err_invalid_password);
        b.edPassword.setText("123456");
        refuses(activity, R.string.select_skill);
        assertEquals(View.VISIBLE, b.errTextSkill.getVisibility());
        // Skill position 10 needs a detail text and is refused until edSkillDetail is filled.
        b.spSkills.setSelection(10);
        refuses(activity, R.string.skill_service_toast);
        b.edSkillDetail.setText("Maths for secondary school");
        // Age 91 is refused, and clearing it lets the check pass, so age is optional. Phone,
        // contact email and social links are optional too but are checked when set: a 7-digit
        // phone, an email without domain and a facebook link in any social field are each refused.
        b.edAge.setText("91");
        refuses(activity, R.string.err_invalid_age);
        b.edAge.setText("");
        b.edPhoneNumber.setText("5012345");
        refuses(activity, R.string.err_phone_number);
        b.edPhoneNumber.setText("");
        b.edEmail2.setText("huda@");
        refuses(activity, R.string.err_invalid_contact_email);
        b.edEmail2.setText("");
        b.edTwitter.setText("facebook.com/huda");
        refuses(activity, R.string.err_invalid_twiiter_url);
        b.edTwitter.setText("");
        b.edInstagram.setText("facebook.com/huda");
        refuses(activity, R.string.err_invalid_insta_url);
        b.edInstagram.setText("");
        b.edLinkedIn.setText("facebook.com/huda");
        refuses(activity, R.string.err_invalid_linked_in_url);
        b.edLinkedIn.setText("");
        // With every contact field empty the form asks for at least one way to be contacted; an
        // Instagram link satisfies this, and the next check asks for a map location.
        refuses(activity, R.string.contact_message);
        b.edInstagram.setText("instagram.com/huda");
        refuses(activity, R.string.err_invalid_location);
        pickOnMap(activity, b.mapLayout, new LatLng(21.49, 39.19));
        // A point is picked but the geocoder then finds no address, and later has no service; both
        // give the same location error, so a country code is needed to go on.
        AddressBookGeocoder.answer(null);
        refuses(activity, R.string.location_message_err);
        AddressBookGeocoder.noService();
        refuses(activity, R.string.location_message_err);

        // With the geocoder answering again and the taken email typed, only the server can refuse;
        // afterwards no user is stored and sign-up can be pressed again.
        AddressBookGeocoder.answer("SA");
        b.edEmail.setText("j15.taken@example.com");
        b.btnSignUp.performClick();
        await(() -> "This email is already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, AuthManager.getInstance().getCurrentUser(activity));
        assertEquals(View.VISIBLE, b.btnSignUp.getVisibility());
    }

    @Test
    public void termsFollowTheAppLanguage() {
        // Arabic is set only while the screen is built and English is back before the assertion,
        // so the text shown must be the one chosen when the screen was created.
        CommonUtils.setLocale(RuntimeEnvironment.getApplication(), "ar");
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class).setup().get();
        CommonUtils.setLocale(RuntimeEnvironment.getApplication(), "en");
        // Expects the Arabic text of the first metadata term at the start of the terms view.
        assertTrue(((TextView) terms.findViewById(R.id.tvTerms)).getText().toString()
                .startsWith(LocalModule.metaData.getValue().getTerms().get(0).getTerm_text_ar()));
    }
}
