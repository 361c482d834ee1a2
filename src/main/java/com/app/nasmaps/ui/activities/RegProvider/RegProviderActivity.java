/*
 * Runs the sign-up screen for a provider account. It fills the skill and nationality pickers from
 * cached metadata, checks the form when the sign-up button is pressed, and passes a filled
 * UserModelRequest to the RegUserMV view model. An embedded map shows the device's last known
 * location once the Google API client connects and location permission and settings allow it. The
 * coordinates sent with the registration come only from MapsActivity, through onActivityResult.
 * The view model answers through the LoginNavigator methods; a success message starts a 60-second
 * countdown that hides the sign-up button, and onStop saves that countdown to SharedPrefs so
 * onStart can restore it.
 */
package com.app.nasmaps.ui.activities.RegProvider;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.app.nasmaps.Base.BaseActivity;
import com.app.nasmaps.R;
import com.app.nasmaps.databinding.ActivityRegProviderNewBinding;
import com.app.nasmaps.repository.Models.Country;
import com.app.nasmaps.repository.Models.Skill;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.repository.Models.UserModelRequest;
import com.app.nasmaps.repository.local.LocalModule;
import com.app.nasmaps.repository.local.prefs.SharedPrefs;
import com.app.nasmaps.repository.network.AuthManager;
import com.app.nasmaps.ui.Navigators.LoginNavigator;
import com.app.nasmaps.ui.activities.MapsActivity;
import com.app.nasmaps.ui.activities.RegNormalUser.RegUserMV;
import com.app.nasmaps.ui.activities.TermsActivity;
import com.app.nasmaps.ui.adapters.AvatarAdapter;
import com.app.nasmaps.utils.CommonUtils;
import com.app.nasmaps.utils.util;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements the Google API client callbacks and LocationListener so the activity itself can be
 * passed to the location calls, and LoginNavigator so the view model can report the registration
 * result back to it.
 */
public class RegProviderActivity extends BaseActivity<ActivityRegProviderNewBinding, RegUserMV> implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener,
        OnMapReadyCallback,
        View.OnClickListener, LoginNavigator {

    ActivityRegProviderNewBinding regProviderBinding;
    private static final String TAG = "RegProviderActivity";

    /**
     * Holds spinner labels for one picker at a time. onCreate replaces it first with the skill
     * labels and then with the nationality labels, and index 0 of each is a prompt string.
     */
    ArrayList<String> list = new ArrayList<>();
    /**
     * Countries and skills from the LocalModule metadata. Spinner position p maps to element p - 1
     * because position 0 is the prompt. Both stay null when no metadata was loaded at onCreate.
     */
    ArrayList<Country> countries;
    ArrayList<Skill> skills;
    GoogleApiClient mGoogleApiClient;
    /**
     * Camera zoom used by moveMap, both for the device location and for the point picked in
     * MapsActivity.
     */
    float zoomFactor = 13.5f;

    /**
     * Last known location read in the settings callback; it is used only to place the marker and
     * move the camera.
     */
    Location mylocation;
    GoogleMap googleMap;
    private String[] permissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    private CountDownTimer mCountDownTimer;

    ProgressDialog pd;


    /**
     * Countdown state. mTimerRunning tells updateButtons whether to hide sign-up, mEndTime is the
     * wall-clock deadline used to recompute the remaining time after a stop, and mTimeLeftInMillis
     * is the remainder shown in the timer text.
     */
    private boolean mTimerRunning;
    private long mEndTime;

    private long mTimeLeftInMillis;
    /**
     * Length of one countdown: 60000 ms, which the timer text shows as 1 minute 0 seconds.
     */
    private static final long START_TIME_IN_MILLIS = 60000;


    /**
     * Request code for the location-settings resolution dialog; its result is handled in
     * onActivityResult.
     */
    private static final int REQUEST_CHECK_SETTINGS_GPS = 1;
    /**
     * Marker for the device location. It stays null until a last known location is found.
     */
    Marker marker;
    /**
     * Coordinates picked in MapsActivity. Both start at 0, and a 0 in either one makes the sign-up
     * handler refuse to register.
     */
    double LATITUDE;
    double LONGITUDE;

    /**
     * The string of the selected avatar item is sent as the avatar and also decides the gender
     * field.
     */
    AvatarAdapter avatarAdapter;

    @Override
    public RegUserMV getViewModel() {
        // Goes through the activity's ViewModelProvider, so repeated calls during the activity's
        // lifetime return the same RegUserMV instance.
        return ViewModelProviders.of(this).get(RegUserMV.class);
    }


    /**
     * Starts or resumes the countdown from mTimeLeftInMillis. A fresh start, with no countdown
     * running, first resets the time to 60000 ms. A resume from onStart keeps the remainder
     * computed there. mEndTime is set from the current clock so that onStop can save a fixed
     * deadline.
     */
    public void startTimer() {
        if (!mTimerRunning) {
            resetTimer();
            mTimerRunning = true;
        }
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;

        // Ticks once per second, and each tick stores the remainder and refreshes the text.
        // onFinish clears the running flag so updateButtons shows the sign-up button again.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                updateButtons();
            }
        }.start();
        // Sets the flag here, not on the first tick, so the views switch to timer mode at once.
        mTimerRunning = true;
        updateButtons();
    }

    /**
     * Puts the full 60 seconds back and redraws. startTimer calls it only when no countdown is
     * running.
     */
    private void resetTimer() {
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        updateCountDownText();
        updateButtons();
    }

    private void updateCountDownText() {
        // Splits whole seconds into minutes and seconds for the timer_message format. For example,
        // 45000 ms is 45 s, giving 0 minutes and 45 seconds, and 60000 ms gives 1 and 0.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeft = String.format(Locale.getDefault(), getString(R.string.timer_message), minutes, seconds);
        regProviderBinding.timer.setText(timeLeft);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restores the saved countdown so the sign-up button stays hidden when the user leaves the
        // screen and comes back before the 60 seconds are up.
        mTimeLeftInMillis = SharedPrefs.getTimerLeft(getApplicationContext());
        mTimerRunning = SharedPrefs.getTimerRunning(getApplicationContext());
        updateCountDownText();
        updateButtons();

        if (mTimerRunning) {
            mEndTime = SharedPrefs.getTimerEnd(getApplicationContext());
            // Recomputes the remainder from the saved deadline rather than the saved remainder, so
            // time spent away counts. A deadline 20000 ms ahead gives 20000 and the countdown
            // resumes; a deadline already passed gives a negative value, which is clamped to 0
            // below.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            if (mTimeLeftInMillis < 0) {
                mTimeLeftInMillis = 0;
                mTimerRunning = false;
                updateCountDownText();
                updateButtons();
            } else {
                // mTimerRunning is already true here, so startTimer keeps this remainder instead
                // of resetting to 60 seconds.
                startTimer();
            }
        }
    }

    /**
     * Shows either the timer or the sign-up button, never both. Sign-up appears only when no
     * countdown runs and less than one second is left. A stopped countdown that still has time
     * left keeps the button hidden.
     */
    private void updateButtons() {
        if (mTimerRunning) {
            regProviderBinding.timer.setVisibility(View.VISIBLE);
            regProviderBinding.btnSignUp.setVisibility(View.GONE);
        } else if (mTimeLeftInMillis < 1000) {
            regProviderBinding.timer.setVisibility(View.GONE);
            regProviderBinding.btnSignUp.setVisibility(View.VISIBLE);
        } else {
            regProviderBinding.timer.setVisibility(View.VISIBLE);
            regProviderBinding.btnSignUp.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Saves the remainder, running flag and deadline for onStart, then cancels the timer so no
        // ticks touch the views while the activity is stopped.
        SharedPrefs.setTimerLeft(getApplicationContext(), mTimeLeftInMillis);
        SharedPrefs.setTimerRunning(getApplicationContext(), mTimerRunning);
        SharedPrefs.setTimerEnd(getApplicationContext(), mEndTime);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }


    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reg_provider_new;
    }

    /**
     * Sets up the binding, view model and map, fills the pickers, and installs every click and
     * text listener. The sign-up click handler below does all of the form checking and builds the
     * request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        regProviderBinding = getViewDataBinding();
        RegUserMV mViewModel = getViewModel();
        mViewModel.setNavigator(this);


        // MapView needs the saved state forwarded here and then loads the map asynchronously;
        // onMapReady continues the location setup.
        regProviderBinding.mapView.onCreate(savedInstanceState);
        regProviderBinding.mapView.getMapAsync(this);

        // In right-to-left layouts the back arrow is mirrored by rotating it 180 degrees around
        // the Y axis.
        if (CommonUtils.isRtl(this)) {
            regProviderBinding.toolbar.btnBack.setRotationY(180);
        } else {
            regProviderBinding.toolbar.btnBack.setRotationY(0);
        }
        regProviderBinding.toolbar.btnBack.setOnClickListener(
                view -> finish()
        );

        regProviderBinding.edPassword.setTransformationMethod(new util.AsteriskPasswordTransformationMethod());

        // The pickers are filled only when metadata is already loaded. Otherwise skills and
        // countries stay null and the spinners get no adapter here.
        if (LocalModule.metaData.getValue() != null) {
            skills = LocalModule.metaData.getValue().getSkills();
            if (skills != null) {
                list = new ArrayList<>();
                // Position 0 is the prompt, so skill i appears at position i + 1. Each label uses
                // the Arabic or English name, depending on layout direction.
                list.add(getResources().getString(R.string.select_skill));
                for (int i = 0; i < skills.size(); i++) {
                    if (CommonUtils.isRtl(this)) {
                        list.add(skills.get(i).getSkill_name_ar());
                    } else list.add(skills.get(i).getSkill_name_en());
                }
                regProviderBinding.spSkills.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list));

            }
            regProviderBinding.spSkills.setTitle(getResources().getString(R.string.select_skill));
            regProviderBinding.spSkills.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Choosing a real skill (a position above 0) clears the skill error that the
                    // sign-up handler shows when no skill is chosen.
                    if(i>0){
                        regProviderBinding.errTextSkill.setVisibility(View.GONE);
                        regProviderBinding.skillContainer.setStrokeColor(getResources().getColor(R.color.dark_gray_light));
                        regProviderBinding.skillContainer.setStrokeColor(getResources().getColor(R.color.dark_gray_light));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            countries = LocalModule.metaData.getValue().getCountries();
            if (countries != null) {
                list = new ArrayList<>();
                // Same layout as the skills list: the prompt first, then one nationality label per
                // country in the layout's language.
                list.add(0, getResources().getString(R.string.select_nationality));
                for (int i = 0; i < countries.size(); i++) {
                    if (CommonUtils.isRtl(this)) {
                        list.add(countries.get(i).getCountry_arNationality());
                    } else list.add(countries.get(i).getCountry_enNationality());
                }
                regProviderBinding.spNationality.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list));

            }
            regProviderBinding.spNationality.setTitle(getResources().getString(R.string.select_nationality));
        }

        avatarAdapter = new AvatarAdapter(this);
        regProviderBinding.spAvatarIcon.setAdapter(avatarAdapter);


        // Both links open other screens and leave the form as it is.
        regProviderBinding.btnTerms.setOnClickListener(view -> startActivity(new Intent(this, TermsActivity.class)));

        regProviderBinding.btnLink.setOnClickListener(view ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://provider-app.example/privacy/"))));

        // Opens MapsActivity with request code 55; the chosen coordinates come back in
        // onActivityResult.
        regProviderBinding.mapLayout.setOnClickListener(
                view -> {
                    Intent intent = new Intent(this, MapsActivity.class);
                    startActivityForResult(intent, 55);
                });

        // Checks the fields in a fixed order and stops at the first failure with a toast and, for
        // most fields, an inline error. A request is sent only when every check passes.
        regProviderBinding.btnSignUp.setOnClickListener(view -> {
            String name = regProviderBinding.edName.getText().toString();
            if (name.isEmpty()) {
                Toast.makeText(this, getString(R.string.err_invalid_name), Toast.LENGTH_SHORT).show();
                regProviderBinding.tiName.setError(getString(R.string.err_invalid_name));
                regProviderBinding.edName.requestFocus();
                return;
            }
            String email = regProviderBinding.edEmail.getText().toString();

            if (!util.isValidEmail(email)) {
                regProviderBinding.tiEmail.setError(getString(R.string.err_invalid_email));
                regProviderBinding.edEmail.requestFocus();
                Toast.makeText(this, getString(R.string.err_invalid_email), Toast.LENGTH_SHORT).show();
                return;

            }

            String password = regProviderBinding.edPassword.getText().toString();
            // Passwords need at least 6 characters.
            if (password.isEmpty() || password.length() < 6) {
                regProviderBinding.tiPassword.setError(getString(R.string.err_invalid_password));
                regProviderBinding.edPassword.requestFocus();
                Toast.makeText(this, getString(R.string.err_invalid_password), Toast.LENGTH_SHORT).show();
                return;
            }

            int skill_id = 0;
            String nationality = null;
            // Nationality is optional. Position 0 leaves it null, and position 3 maps to
            // countries.get(2).
            if (regProviderBinding.spNationality.getSelectedItemPosition() > 0)
                nationality = countries.get(regProviderBinding.spNationality.getSelectedItemPosition() - 1).getCountry_code();

            // A skill is required. A skill whose need_more is 1 also needs the detail text filled
            // in.
            if (regProviderBinding.spSkills.getSelectedItemPosition() > 0) {
                skill_id = skills.get(regProviderBinding.spSkills.getSelectedItemPosition() - 1).getSkill_id();
                regProviderBinding.errTextSkill.setVisibility(View.GONE);
                regProviderBinding.skillContainer.setStrokeColor(getResources().getColor(R.color.dark_gray_light));
                int need_more = -1;
                Log.d("onskills ", skills.get(regProviderBinding.spSkills.getSelectedItemPosition() - 1).toString());
                need_more = skills.get(regProviderBinding.spSkills.getSelectedItemPosition() - 1).getNeed_more();
                if (need_more == 1 && regProviderBinding.edSkillDetail.getText().toString().equals("")) {
                    regProviderBinding.tiSkillDetail.setErrorEnabled(true);
                    regProviderBinding.tiSkillDetail.setError(getString(R.string.skill_service_toast));
                    Toast.makeText(this, R.string.skill_service_toast, Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                regProviderBinding.errTextSkill.setVisibility(View.VISIBLE);
                regProviderBinding.skillContainer.setStrokeColor(getResources().getColor(R.color.error_stroke_color));
                Toast.makeText(this, getString(R.string.select_skill), Toast.LENGTH_SHORT).show();
                return;
            }

            String skill_summary = regProviderBinding.edSkillDetail.getText().toString();

            // Age is optional. A blank field leaves 0 and no age is sent. An entered value must
            // parse as a whole number from 18 to 90, so 17 and 91 are refused.
            int age = 0;
            if (!regProviderBinding.edAge.getText().toString().isEmpty()) {
                try {
                    age = Integer.parseInt(regProviderBinding.edAge.getText().toString());
                    if (age <= 17 || age >90) {
                        Toast.makeText(this, getString(R.string.err_invalid_age), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {
                    Toast.makeText(this, getString(R.string.err_invalid_age), Toast.LENGTH_SHORT).show();
                    return;
                }
            }


            // Built from the picker's country code and the typed digits: code 20 and number
            // 12345678 give +2012345678. It becomes null when no number is typed.
            String whatsaNumber = "+" + regProviderBinding.ccp.getSelectedCountryCode() +
                    regProviderBinding.edPhoneNumber.getText().toString();
            if (regProviderBinding.edPhoneNumber.getText().toString().isEmpty()) {
                whatsaNumber = null;
            }

            regProviderBinding.ccp.setSearchAllowed(true);
            // A typed number shorter than 8 characters is refused; an empty number passes this
            // check.
            if (!regProviderBinding.edPhoneNumber.getText().toString().isEmpty() &&
                    (regProviderBinding.edPhoneNumber.getText().toString().isEmpty() ||
                            regProviderBinding.edPhoneNumber.getText().toString().length() < 8)) {
                regProviderBinding.itPhoneNumber.setErrorEnabled(true);
                regProviderBinding.itPhoneNumber.setError(getString(R.string.err_phone_number));
                Toast.makeText(this, getString(R.string.err_phone_number), Toast.LENGTH_SHORT).show();
                return;
            }

            // The second email is a contact address. It is optional but is checked when present.
            String email1 = regProviderBinding.edEmail2.getText().toString();


            if (!email1.isEmpty() && !util.isValidEmail(email1)) {
                regProviderBinding.tiedEmail2.setErrorEnabled(true);
                regProviderBinding.tiedEmail2.setError(getString(R.string.err_invalid_contact_email));
                Toast.makeText(this, getString(R.string.err_invalid_contact_email), Toast.LENGTH_SHORT).show();
                return;
            }


            // linked_in is reused for the Twitter and Instagram checks and ends up holding the
            // LinkedIn text, which the contact check and setContact_linkedin then use.
            String linked_in = regProviderBinding.edTwitter.getText().toString();
            if (!linked_in.isEmpty() && !util.isValidTwitterURL(linked_in)) {
                regProviderBinding.tiTwitter.setErrorEnabled(true);
                regProviderBinding.tiTwitter.setError(getString(R.string.err_invalid_twiiter_url));
                Toast.makeText(this, getString(R.string.err_invalid_twiiter_url), Toast.LENGTH_SHORT).show();
                return;
            }

            linked_in = regProviderBinding.edInstagram.getText().toString();
            if (!linked_in.isEmpty() && !util.isValidInstagramURL(linked_in)) {
                regProviderBinding.tiInstagram.setErrorEnabled(true);
                regProviderBinding.tiInstagram.setError(getString(R.string.err_invalid_insta_url));
                Toast.makeText(this, getString(R.string.err_invalid_insta_url), Toast.LENGTH_SHORT).show();
                return;
            }

            linked_in = regProviderBinding.edLinkedIn.getText().toString();
            if (!linked_in.isEmpty() && !util.isValidLinkedinURL(linked_in)) {
                regProviderBinding.tiLinkedIn.setErrorEnabled(true);
                regProviderBinding.tiLinkedIn.setError(getString(R.string.err_invalid_linked_in_url));
                Toast.makeText(this, getString(R.string.err_invalid_linked_in_url), Toast.LENGTH_SHORT).show();
                return;
            }

            // At least one contact channel must be filled: phone, LinkedIn, Instagram, Twitter or
            // contact email.
            if (regProviderBinding.edPhoneNumber.getText().toString().isEmpty() &&
                    linked_in.isEmpty() &&
                    regProviderBinding.edInstagram.getText().toString().isEmpty() &&
                    regProviderBinding.edTwitter.getText().toString().isEmpty() &&
                    regProviderBinding.edEmail2.getText().toString().isEmpty()) {
                Toast.makeText(this, getString(R.string.contact_message), Toast.LENGTH_SHORT).show();
                return;
            }

            // The coordinates are set only by the MapsActivity result. This refuses registration
            // until a point is picked, and also when either coordinate is exactly 0.
            if (LONGITUDE == 0 || LATITUDE == 0) {
                Toast.makeText(this, getString(R.string.err_invalid_location), Toast.LENGTH_SHORT).show();
                return;
            }
            String avatar = regProviderBinding.spAvatarIcon.getSelectedItem().toString();


            // The network country ISO, in upper case, is the first country code. The geocoder
            // result below overwrites it when an address is found.
            TelephonyManager manager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            String countryCodeValue = manager.getNetworkCountryIso().toUpperCase();

            if(countryCodeValue ==null){
                countryCodeValue = "XX";
            }

            UserModelRequest model = new UserModelRequest();
            model.setUserType("provider");
            model.setUser_name(name);
            model.setUser_password(password);
            model.setUser_email(email);
            model.setCountryCode(countryCodeValue);
            model.setUser_avatar(avatar);
            // Gender follows the avatar string. A value starting with "male" gives m; any other
            // value, including one starting with "female", gives f.
            model.setUser_gender(avatar.startsWith("male") ? "m" : "f");
            // Age 0 means nothing was entered, so the field is left unset.
            if (age != 0) {
                model.setUser_age(age);
            }

            model.setContact_linkedin(linked_in);
            model.setSkillID(skill_id);
            // The city is filled with the chosen country's name in the layout's language, using
            // the same position - 1 mapping as the nationality.
            if (regProviderBinding.spNationality.getSelectedItemPosition() > 0)
                model.setUser_city(CommonUtils.isRtl(this) ? countries.get(regProviderBinding.spNationality.getSelectedItemPosition() - 1).getCountry_arName()
                        : countries.get(regProviderBinding.spNationality.getSelectedItemPosition() - 1).getCountry_enName());
            model.setUser_nash(nationality);
            model.setUser_summary(skill_summary);
            model.setContact_whatsapp(whatsaNumber);
            model.setContact_email(email1);
            model.setContact_twitter(regProviderBinding.edTwitter.getText().toString());
            model.setContact_instagram(regProviderBinding.edInstagram.getText().toString());
            model.setIs_available(1);
            model.setIs_active(1);
            model.setIs_verified(1);
            // The location is sent as "latitude,longitude", built from the two doubles, for
            // example 30.05,31.23.
            model.setUser_location(LATITUDE + "," + LONGITUDE);
            // Reverse-geocodes the picked point to at most one address. A null or empty result
            // stops registration with a toast. An IOException is only logged, and registration
            // goes on with the network country code.
            Geocoder geocoder = new Geocoder(this);
            try {
                List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
                Log.d(TAG, "onCreate: " + addresses);
                if (addresses == null || addresses.size() <= 0) {
                    Toast.makeText(this, getString(R.string.location_message_err), Toast.LENGTH_LONG).show();
                    return;
                }else{
                    if(addresses.get(0).getCountryCode() ==null){
                        model.setCountryCode("XX");
                    }else{
                        model.setCountryCode(addresses.get(0).getCountryCode() );
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }


            // The view model answers through handleSuccess, handleError or openHomeMain.
            mViewModel.registerProviderUser(view, model);

        });

        // Each watcher below clears its field's inline error as soon as the text changes, so the
        // error from the last sign-up attempt disappears while the user types.
        regProviderBinding.edName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                regProviderBinding.tiName.setError(null);
                regProviderBinding.tiName.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        regProviderBinding.edEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                regProviderBinding.tiEmail.setError(null);
                regProviderBinding.tiEmail.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        regProviderBinding.edPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                regProviderBinding.tiPassword.setError(null);
                regProviderBinding.tiPassword.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        regProviderBinding.edSkillDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                regProviderBinding.tiSkillDetail.setError(null);
                regProviderBinding.tiSkillDetail.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        regProviderBinding.edPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                regProviderBinding.itPhoneNumber.setError(null);
                regProviderBinding.itPhoneNumber.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        regProviderBinding.edEmail2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                regProviderBinding.tiedEmail2.setError(null);
                regProviderBinding.tiedEmail2.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        regProviderBinding.edTwitter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                regProviderBinding.tiTwitter.setError(null);
                regProviderBinding.tiTwitter.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        regProviderBinding.edInstagram.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                regProviderBinding.tiInstagram.setError(null);
                regProviderBinding.tiInstagram.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        regProviderBinding.edLinkedIn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                regProviderBinding.tiLinkedIn.setError(null);
                regProviderBinding.tiLinkedIn.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    /**
     * Stores the registered user through AuthManager before closing this screen.
     */
    @Override
    public void openHomeMain(UserModel userModel) {
        AuthManager.getInstance().saveCurrentUser(this, userModel);

        finish();
    }

    @Override
    public void handleError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts the 60-second countdown, which hides the sign-up button until it ends.
     */
    @Override
    public void handleSuccess(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

        startTimer();

    }

    /**
     * Runs once the client built in onMapReady connects; location setup continues with the
     * permission check.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        checkLocationPermission();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Updates requested in getUserLocation arrive here but are not used. The marker comes from
     * getLastLocation instead.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    /**
     * The API client is built only when the map is non-null, so the marker code in getUserLocation
     * always has a map to draw on.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        if (googleMap != null) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);

            buildGoogleApiClient();

        }
    }

    /**
     * Moves the camera without animation to the point at zoomFactor, and does nothing when the map
     * or point is null.
     */
    private void moveMap(LatLng latLng) {

        if (googleMap != null && latLng != null) {
            CameraPosition target = CameraPosition.builder().target(latLng).zoom(zoomFactor).build();
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(target));
        }
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Asks for both location permissions with code 99 only when neither fine nor coarse is
     * granted. Otherwise it goes straight to getUserLocation, which acts only when fine permission
     * is held.
     */
    private void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, 99);
        } else {
            getUserLocation();
        }
    }


    /**
     * For code 99, getUserLocation is called whatever the user chose. Its own fine-permission
     * check decides whether anything happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 99) {
            getUserLocation();
        }
    }

    /**
     * Connects asynchronously; onConnected or onConnectionFailed follows.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }

    @Override
    protected void onPause() {
        // Forwards the pause to the map. It stops the location updates begun in getUserLocation
        // only while the client is connected, and dismisses pd if it is showing.
        if (regProviderBinding.mapView != null)
            regProviderBinding.mapView.onPause();
        super.onPause();
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    @Override
    public void onResume() {
        if (regProviderBinding.mapView != null)
            regProviderBinding.mapView.onResume();
        super.onResume();
    }


    @Override
    public void onDestroy() {
        // Destroys the map view and disconnects the client, so no location callbacks arrive
        // afterwards.
        if (regProviderBinding.mapView != null)
            regProviderBinding.mapView.onDestroy();
        if (mGoogleApiClient != null)
            mGoogleApiClient.disconnect();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        if (regProviderBinding.mapView != null)
            regProviderBinding.mapView.onLowMemory();
        super.onLowMemory();
    }

    /**
     * Does nothing unless the client is connected and fine location permission is granted. It
     * starts high-accuracy updates every 3 seconds and checks the device location settings. The
     * callback then either places the marker at the last known location or shows the system dialog
     * for changing settings.
     */
    public void getUserLocation() {
        Log.d(TAG, "getUserLocation: ");
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            if (ContextCompat.checkSelfPermission(RegProviderActivity.this,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                LocationRequest locationRequest = new LocationRequest();
                locationRequest.setInterval(3000).setFastestInterval(3000);
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
                // Makes the settings dialog show without a "never" option whenever a resolution is
                // offered.
                builder.setAlwaysShow(true);
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, locationRequest, this);
                PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
                result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                    @Override
                    public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
                        final Status status = locationSettingsResult.getStatus();

                        switch (status.getStatusCode()) {
                            case LocationSettingsStatusCodes.SUCCESS:
                                if (ContextCompat.checkSelfPermission(RegProviderActivity.this,
                                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                    // getLastLocation can return null, for example when no fix
                                    // exists yet; in that case no marker is added.
                                    mylocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                                    if (mylocation != null) {
                                        Log.d(TAG, "onResult: " + mylocation);
                                        marker = googleMap.addMarker(new MarkerOptions().icon(util.bitmapDescriptorFromImage(RegProviderActivity.this, R.drawable.user_marker))
                                                .position(new LatLng(mylocation.getLatitude(), mylocation.getLongitude())));
                                        moveMap(new LatLng(mylocation.getLatitude(), mylocation.getLongitude()));
                                    }
                                }
                                break;

                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                try {
                                    // The user's answer arrives in onActivityResult under
                                    // REQUEST_CHECK_SETTINGS_GPS.
                                    status.startResolutionForResult(RegProviderActivity.this, REQUEST_CHECK_SETTINGS_GPS);
                                } catch (IntentSender.SendIntentException ignored) {
                                }
                                break;

                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            default:
                                break;
                        }

                    }
                });
            }

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS_GPS:
                switch (resultCode) {
                    // Accepting the settings change retries getUserLocation. Declining closes the
                    // registration screen.
                    case Activity.RESULT_OK:
                        getUserLocation();
                        break;
                    case Activity.RESULT_CANCELED:
                        finish();
                        break;
                }
                break;

            case 55:
                // A picker that returns no data leaves the previous coordinates unchanged.
                if (data == null) return;
                // Missing extras default to 0, which the sign-up handler treats as no location
                // picked.
                LATITUDE = data.getDoubleExtra("LATITUDE", 0);
                LONGITUDE = data.getDoubleExtra("LONGITUDE", 0);

                // the marker exists only once a last known location was found
                if (marker != null) {
                    marker.setPosition(new LatLng(LATITUDE, LONGITUDE));
                }
                // Moves the camera to the picked point even when no device marker exists.
                moveMap(new LatLng(LATITUDE, LONGITUDE));
                regProviderBinding.mapView.setEnabled(false);
                break;
        }
    }
}
