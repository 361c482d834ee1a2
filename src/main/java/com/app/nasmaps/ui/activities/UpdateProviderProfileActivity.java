/*
 * Activity where a signed-in provider edits their profile and saves it through RegUserMV. onCreate
 * builds the skill and nationality spinners from LocalModule metadata, then fills the form first
 * from the cached user and again whenever the view model's LiveData delivers the server copy. The
 * map shows the stored location, and tapping it opens MapsActivity, whose result (request 55)
 * overwrites the LATITUDE and LONGITUDE fields that the submit handler reads. The submit handler
 * checks the fields in a fixed order, stops at the first failure with a toast, and builds a
 * UserModelRequest. A successful update arrives through openHomeMain, which saves the user and
 * closes the screen.
 */
package com.app.nasmaps.ui.activities;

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
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.app.nasmaps.Base.BaseActivity;
import com.app.nasmaps.R;
import com.app.nasmaps.databinding.ActivityUpdateProviderProfileNewBinding;
import com.app.nasmaps.repository.Models.Country;
import com.app.nasmaps.repository.Models.Skill;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.repository.Models.UserModelRequest;
import com.app.nasmaps.repository.local.LocalModule;
import com.app.nasmaps.repository.network.AuthManager;
import com.app.nasmaps.ui.Navigators.LoginNavigator;
import com.app.nasmaps.ui.activities.RegNormalUser.RegUserMV;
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

public class UpdateProviderProfileActivity extends BaseActivity<ActivityUpdateProviderProfileNewBinding, RegUserMV>
    implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
    LocationListener, OnMapReadyCallback, View.OnClickListener, LoginNavigator {
  private static final String TAG = "UpdateProvProfile";
  ProgressDialog pd;
  float zoomFactor = 13.5f;
  GoogleMap googleMap;
  Location mylocation;
  GoogleApiClient mGoogleApiClient;
  /**
   * Both location permissions, asked for together by checkLocationPermission with request code 99.
   */
  private String[] permissions = new String[] {
      Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
  };
  /**
   * Request code passed to startResolutionForResult; onActivityResult closes the screen when the
   * settings dialog for this code is cancelled.
   */
  private static final int REQUEST_CHECK_SETTINGS_GPS = 0x1;
  ArrayList<Skill> skills;
  ArrayAdapter<String> skillsAdapter;
  ArrayAdapter<String> nationalityAdapter;
  /**
   * Spinner labels; index 0 of each list is a placeholder prompt, so label i+1 belongs to
   * skills.get(i) or countries.get(i).
   */
  ArrayList<String> listSkilles, listNationality;
  ActivityUpdateProviderProfileNewBinding regProviderBinding;
  ArrayList<Country> countries;
  AvatarAdapter avatarAdapter;
  /**
   * Set from AuthManager in onCreate, then replaced by each non-null model given to updateData;
   * the submit handler copies its availability, verified and active flags into the request.
   */
  UserModel currentUser;
  /**
   * Shared coordinates: set from the stored user location in onMapReady, replaced by a
   * MapsActivity pick, and read by the submit handler, which treats 0 in either as no location.
   */
  double LATITUDE, LONGITUDE;
  /**
   * Kept so a location picked in MapsActivity can move the existing marker rather than add one.
   */
  Marker marker;
  EditText editTextCarrierNumber;

  @Override
  public RegUserMV getViewModel() {
    // Gets the activity-scoped RegUserMV, so the instance onCreate configures is the one later
    // calls return.
    return ViewModelProviders.of(this).get(RegUserMV.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    regProviderBinding = getViewDataBinding();
    RegUserMV regNormalUserMV = getViewModel();
    regNormalUserMV.setNavigator(this);
    listSkilles = new ArrayList<>();
    listNationality = new ArrayList<>();
    // MapView needs the host's lifecycle calls forwarded; onCreate here, with onResume, onPause,
    // onDestroy and onLowMemory forwarded below.
    regProviderBinding.mapView.onCreate(savedInstanceState);
    regProviderBinding.mapView.getMapAsync(this);
    // Mirrors the back arrow around its vertical axis in right-to-left layouts.
    if (CommonUtils.isRtl(this)) {
      regProviderBinding.toolbar.btnBack.setRotationY(180);
    } else {
      regProviderBinding.toolbar.btnBack.setRotationY(0);
    }
    regProviderBinding.toolbar.btnBack.setOnClickListener(v -> finish());

    // Metadata may not be loaded yet; the spinners then get no adapter and stay empty.
    if (LocalModule.metaData.getValue() != null) {
      skills = LocalModule.metaData.getValue().getSkills();
      if (skills != null) {
        // The prompt takes position 0; names follow in Arabic or English depending on isRtl, in
        // the same order as skills.
        listSkilles.add(getResources().getString(R.string.select_skill));
        for (int i = 0; i < skills.size(); i++) {
          listSkilles.add(CommonUtils.isRtl(UpdateProviderProfileActivity.this) ? skills.get(i).getSkill_name_ar()
              : skills.get(i).getSkill_name_en());
        }
        skillsAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listSkilles);
        regProviderBinding.spSkills.setAdapter(skillsAdapter);
      }
      regProviderBinding.spSkills.setTitle(getResources().getString(R.string.select_skill));
      if (CommonUtils.isRtl(this)) {
        regProviderBinding.spSkills.setGravity(Gravity.RIGHT);
      }
      countries = LocalModule.metaData.getValue().getCountries();
      if (countries != null) {
        listNationality.add(getResources().getString(R.string.select_nationality));
        for (int i = 0; i < countries.size(); i++) {
          listNationality.add(CommonUtils.isRtl(UpdateProviderProfileActivity.this)
              ? countries.get(i).getCountry_arNationality()
              : countries.get(i).getCountry_enNationality());
        }
        nationalityAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listNationality);
        regProviderBinding.spNationality.setAdapter(nationalityAdapter);
      }
      regProviderBinding.spNationality.setTitle(getResources().getString(R.string.select_nationality));
    }
    avatarAdapter = new AvatarAdapter(this);
    regProviderBinding.spAvatarIcon.setAdapter(avatarAdapter);

    // The picked coordinates come back in onActivityResult as the extras "LATITUDE" and
    // "LONGITUDE" under request code 55.
    regProviderBinding.mapLayout.setOnClickListener(view -> {
      startActivityForResult(new Intent(UpdateProviderProfileActivity.this, MapsActivity.class), 55);
    });

    regProviderBinding.edPassword.setTransformationMethod(new util.AsteriskPasswordTransformationMethod());

    // Checks run in this order and the first failure returns with a toast: name, email, password,
    // nationality, skill, skill detail, age, phone, contact email, Twitter, Instagram, LinkedIn,
    // at least one contact, location, then the address lookup.
    regProviderBinding.btnSignUp.setOnClickListener(v -> {
      String name = regProviderBinding.edName.getText().toString();
      // An empty name passes; only 1 or 2 characters are refused, e.g. "Al" fails and "Ali"
      // passes.
      if (!name.isEmpty()) {
        if (name.length() < 3) {
          Toast.makeText(this, getString(R.string.err_invalid_name), Toast.LENGTH_SHORT).show();
          regProviderBinding.tiName.setError(getString(R.string.err_invalid_name));
          regProviderBinding.edName.requestFocus();
          return;
        }
      }
      String email = regProviderBinding.edEmail.getText().toString();
      if (!util.isValidEmail(email)) {
        regProviderBinding.tiEmail.setError(getString(R.string.err_invalid_email));
        regProviderBinding.edEmail.requestFocus();
        Toast.makeText(this, getString(R.string.err_invalid_email), Toast.LENGTH_SHORT).show();
        return;
      }
      String password = regProviderBinding.edPassword.getText().toString();
      // An empty password passes and is left out of the request; 1 to 5 characters are refused.
      if (!password.isEmpty()) {

        if (password.length() < 6) {
          regProviderBinding.tiPassword.setError(getString(R.string.err_invalid_password));
          regProviderBinding.edPassword.requestFocus();
          Toast.makeText(this, getString(R.string.err_invalid_password), Toast.LENGTH_SHORT).show();
          return;
        }
      }
      String nash;
      // Position 0 is the prompt, so position 3 maps to countries.get(2); with no choice the
      // nationality code is sent as "".
      if (regProviderBinding.spNationality.getSelectedItemPosition() > 0) {
        nash = countries.get(regProviderBinding.spNationality.getSelectedItemPosition() - 1).getCountry_code();
      } else {
        nash = "";
      }
      int skillPos = regProviderBinding.spSkills.getSelectedItemPosition();
      // Position 0 is the prompt; with no skill chosen the else branch at the end marks the skill
      // box in error.
      if (skillPos > 0) {
        int skill_id = skills.get(skillPos - 1).getSkill_id();
        regProviderBinding.errTextSkill.setVisibility(View.GONE);
        regProviderBinding.skillContainer.setStrokeColor(getResources().getColor(R.color.dark_gray_light));

        // skillPos is reused here to hold the chosen skill's need_more flag; when it is 1 the
        // detail text must not be empty.
        skillPos = skills.get(skillPos - 1).getNeed_more();
        if (skillPos == 1 && regProviderBinding.edSkillDetail.getText().toString().equals("")) {
          regProviderBinding.tiSkillDetail.setErrorEnabled(true);
          regProviderBinding.tiSkillDetail.setError(getString(R.string.skill_service_toast));
          Toast.makeText(this, R.string.skill_service_toast, Toast.LENGTH_SHORT).show();
          return;

        }

        int age = 0;
        // An empty age passes and stays 0, which keeps it out of the request; otherwise only 18 to
        // 90 are accepted, e.g. "17" and "91" are refused and "abc" fails in parseInt and is
        // caught.
        if (!regProviderBinding.edAge.getText().toString().isEmpty()) {
          try {
            age = Integer.parseInt(regProviderBinding.edAge.getText().toString());
            if (age > 17 && age <= 90) {

            } else {
              Toast.makeText(this, getString(R.string.err_invalid_age), Toast.LENGTH_SHORT).show();
              return;
            }
          } catch (Exception e) {
            Toast.makeText(this, getString(R.string.err_invalid_age), Toast.LENGTH_SHORT).show();
            return;
          }
        }
        String summary = regProviderBinding.edSkillDetail.getText().toString().trim();
        if (skillPos == 1 && summary.isEmpty()) {

        }

        // Example: code 966 with digits 51234567 gives "+96651234567"; an empty number field sends
        // null instead.
        String phone = "+" + regProviderBinding.ccp.getSelectedCountryCode()
            + regProviderBinding.edPhoneNumber.getText().toString();
        if (regProviderBinding.edPhoneNumber.getText().toString().isEmpty()) {
          phone = null;
        }
        regProviderBinding.ccp.setSearchAllowed(true);

        // A non-empty number needs at least 8 digits; 7 digits such as 5123456 are refused.
        if (!regProviderBinding.edPhoneNumber.getText().toString().isEmpty()) {
          if (regProviderBinding.edPhoneNumber.getText().toString().isEmpty()
              || regProviderBinding.edPhoneNumber.getText().toString().length() < 8) {
            regProviderBinding.itPhoneNumber.setErrorEnabled(true);
            regProviderBinding.itPhoneNumber.setError(getString(R.string.err_phone_number));
            Toast.makeText(this, getString(R.string.err_phone_number), Toast.LENGTH_SHORT).show();
            return;
          }
        }
        String conEmail = regProviderBinding.edEmail2.getText().toString();
        if (!conEmail.isEmpty()) {
          if (!util.isValidEmail(conEmail)) {
            regProviderBinding.tiedEmail2.setErrorEnabled(true);
            regProviderBinding.tiedEmail2.setError(getString(R.string.err_invalid_contact_email));
            Toast.makeText(this, getString(R.string.err_invalid_contact_email), Toast.LENGTH_SHORT).show();
            return;
          }
        }
        String twitter = regProviderBinding.edTwitter.getText().toString();
        if (!twitter.isEmpty()) {
          if (!util.isValidTwitterURL(twitter)) {
            regProviderBinding.tiTwitter.setErrorEnabled(true);
            regProviderBinding.tiTwitter.setError(getString(R.string.err_invalid_twiiter_url));
            Toast.makeText(this, getString(R.string.err_invalid_twiiter_url), Toast.LENGTH_SHORT).show();
            return;
          }
        }
        String insta = regProviderBinding.edInstagram.getText().toString();
        if (!insta.isEmpty()) {
          if (!util.isValidInstagramURL(insta)) {
            regProviderBinding.tiInstagram.setErrorEnabled(true);
            regProviderBinding.tiInstagram.setError(getString(R.string.err_invalid_insta_url));
            Toast.makeText(this, getString(R.string.err_invalid_insta_url), Toast.LENGTH_SHORT).show();
            return;
          }
        }
        String linkedIn = regProviderBinding.edLinkedIn.getText().toString();
        if (!linkedIn.isEmpty()) {
          if (!util.isValidLinkedinURL(linkedIn)) {
            regProviderBinding.tiLinkedIn.setErrorEnabled(true);
            regProviderBinding.tiLinkedIn.setError(getString(R.string.err_invalid_linked_in_url));
            Toast.makeText(this, getString(R.string.err_invalid_linked_in_url), Toast.LENGTH_SHORT).show();
            return;
          }
        }

        // At least one contact channel must be filled in: phone, LinkedIn, Instagram, Twitter or
        // contact email.
        if (regProviderBinding.edPhoneNumber.getText().toString().isEmpty() && linkedIn.isEmpty() && insta.isEmpty()
            && twitter.isEmpty() && conEmail.isEmpty()) {
          Toast.makeText(this, getString(R.string.contact_message), Toast.LENGTH_SHORT).show();
          return;
        }

        // Zero in either coordinate counts as no location; getDoubleExtra defaults to 0, so a pick
        // result without extras also lands here.
        if (LONGITUDE == 0 || LATITUDE == 0) {
          Toast.makeText(this, getString(R.string.err_invalid_location), Toast.LENGTH_SHORT).show();
        } else {
          String avatar = regProviderBinding.spAvatarIcon.getSelectedItem().toString();
          Log.e("onCreate_avatar: ", avatar);
          UserModelRequest userModedRequest = new UserModelRequest();
          userModedRequest.setUserType("provider");
          userModedRequest.setUser_name(name);
          if (!password.isEmpty()) {
            userModedRequest.setUser_password(password);
          }
          if (!email.isEmpty()) {
            userModedRequest.setUser_email(email);
          }
          // Country code from the network ISO, overwritten below by the geocoder's country code or
          // "XX" when lookup succeeds; if the lookup throws IOException, this network value is
          // what gets sent.
          TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
          String countryCodeValue = tm.getNetworkCountryIso();
          userModedRequest.setCountryCode(countryCodeValue);

          if (!avatar.isEmpty()) {
            userModedRequest.setUser_avatar(avatar);
          }
          // Gender comes from the avatar string: one starting with "male" gives "m", anything else
          // "f".
          userModedRequest.setUser_gender(avatar.startsWith("male") ? "m" : "f");
          if (age != 0) {
            userModedRequest.setUser_age(age);
          }
          userModedRequest.setContact_linkedin(linkedIn);
          userModedRequest.setSkillID(skill_id);

          // The city field takes the chosen nationality's country name, Arabic or English by
          // layout direction, using the same position minus one as the nationality code.
          if (regProviderBinding.spNationality.getSelectedItemPosition() > 0) {
            userModedRequest
                .setUser_city(CommonUtils.isRtl(this) ? countries.get(regProviderBinding.spNationality
                    .getSelectedItemPosition() - 1).getCountry_arName() : countries.get(
                    regProviderBinding.spNationality.getSelectedItemPosition() - 1).getCountry_enName());
          }
          userModedRequest.setCountryCode(countryCodeValue);

          userModedRequest.setUser_nash(nash);
          userModedRequest.setUser_summary(summary);
          userModedRequest.setContact_whatsapp(phone);
          userModedRequest.setContact_email(conEmail);
          userModedRequest.setContact_twitter(twitter);
          userModedRequest.setContact_instagram(insta);
          // The flags are copied from currentUser, so once the server copy has arrived its values
          // are sent unchanged.
          userModedRequest.setIs_available(currentUser.getIs_available());
          userModedRequest.setIs_verified(currentUser.getIs_verified());
          userModedRequest.setIs_active(currentUser.getIs_active());
          // Sent as "lat,lng", the same format onMapReady splits when reading the stored location.
          userModedRequest.setUser_location(LATITUDE + "," + LONGITUDE);
          try {
            Geocoder geocoder = new Geocoder(this);
            List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
            // An empty or null geocoder result stops the submit with a message, so a point with no
            // address can never be saved.
            if (addresses != null && addresses.size() > 0) {

              // A found address without a country code sends "XX".
              if (addresses.get(0).getCountryCode() == null) {
                userModedRequest.setCountryCode("XX");
              } else {
                userModedRequest.setCountryCode(addresses.get(0).getCountryCode());
              }
            } else {
              Toast.makeText(this, getString(R.string.location_message_err), Toast.LENGTH_LONG).show();
              return;

            }
          } catch (IOException e) {
            e.printStackTrace();
          }
          // The view model sends the request; its outcome returns through openHomeMain,
          // handleError or handleSuccess.
          regNormalUserMV.updateProviderUserProfile(userModedRequest);
        }
      } else {
        regProviderBinding.errTextSkill.setVisibility(View.VISIBLE);
        regProviderBinding.skillContainer.setStrokeColor(getResources().getColor(R.color.error_stroke_color));
        Toast.makeText(this, getString(R.string.select_skill), Toast.LENGTH_SHORT).show();
        return;
      }
    });

    // Each watcher pairs one input with its layout and clears that layout's error as soon as the
    // text changes, so a message set by the submit handler lasts only until the user edits the
    // field.
    regProviderBinding.edName.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        regProviderBinding.tiName.setError(null);
        regProviderBinding.tiName.setErrorEnabled(false);
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    regProviderBinding.edEmail.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        regProviderBinding.tiEmail.setError(null);
        regProviderBinding.tiEmail.setErrorEnabled(false);
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    regProviderBinding.edPassword.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        regProviderBinding.tiPassword.setError(null);
        regProviderBinding.tiPassword.setErrorEnabled(false);
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    regProviderBinding.edSkillDetail.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        regProviderBinding.tiSkillDetail.setError(null);
        regProviderBinding.tiSkillDetail.setErrorEnabled(false);
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    regProviderBinding.edPhoneNumber.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        regProviderBinding.itPhoneNumber.setError(null);
        regProviderBinding.itPhoneNumber.setErrorEnabled(false);
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    regProviderBinding.edEmail2.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        regProviderBinding.tiedEmail2.setError(null);
        regProviderBinding.tiedEmail2.setErrorEnabled(false);
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    regProviderBinding.edTwitter.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        regProviderBinding.tiTwitter.setError(null);
        regProviderBinding.tiTwitter.setErrorEnabled(false);
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    regProviderBinding.edInstagram.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        regProviderBinding.tiInstagram.setError(null);
        regProviderBinding.tiInstagram.setErrorEnabled(false);
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    regProviderBinding.edLinkedIn.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        regProviderBinding.tiLinkedIn.setError(null);
        regProviderBinding.tiLinkedIn.setErrorEnabled(false);
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    // The cached user fills the form at once; getUser then asks for the server copy, using getId
    // unless it is 0, in which case getUser_id, joined with "" into a string.
    currentUser = AuthManager.getInstance().getCurrentUser(this);
    updateData(currentUser);
    regNormalUserMV.getUser((currentUser.getId() == 0 ? currentUser.getUser_id() : currentUser.getId()) + "");
    // Each model the LiveData emits refills every field, replacing anything typed before it
    // arrived.
    regNormalUserMV.getCurrentUserModelMutableLiveData().observe(this, userModel -> updateData(userModel));
  }

  /**
   * Runs after the spinners are built in onCreate, so it can select skill and nationality entries
   * at index + 1 to step past the prompts; a null model leaves the form unchanged.
   */
  private void updateData(UserModel userModel) {
    if (userModel != null) {
      currentUser = userModel;
      // The stored age is a string; it is shown only when it parses above 10, otherwise the age
      // field keeps its text.
      if (Integer.parseInt(userModel.getUser_age()) > 10) {
        regProviderBinding.edAge.setText(userModel.getUser_age() + "");
      }
      regProviderBinding.edEmail.setText(userModel.getUser_email());
      regProviderBinding.edEmail2.setText(userModel.getContact_email());
      regProviderBinding.edInstagram.setText(userModel.getContact_instagram());
      regProviderBinding.edTwitter.setText(userModel.getContact_twitter());
      regProviderBinding.edLinkedIn.setText(userModel.getContact_linkedin());
      regProviderBinding.edName.setText(userModel.getUser_name());
      regProviderBinding.edSkillDetail.setText(userModel.getUser_summary());
      // The phone field is registered with the picker before setFullNumber, so the picker has a
      // field to put the local digits into.
      editTextCarrierNumber = (EditText) findViewById(R.id.edPhoneNumber);
      regProviderBinding.ccp.registerCarrierNumberEditText(editTextCarrierNumber);

      if (userModel.getContact_whatsapp() != null)
        regProviderBinding.ccp.setFullNumber(userModel.getContact_whatsapp());
      // Selects the spinner entry whose skill id matches the user's skill, offset by one for the
      // prompt; with no match the selection is left as it was.
      if (skills != null)
        for (int i = 0; i < skills.size(); i++) {
          if (skills.get(i).getSkill_id() == userModel.getUser_skill().getSkill_id()) {
            regProviderBinding.spSkills.setSelection(i + 1);
            break;
          }
        }

      // Country codes are matched ignoring case against the user's nationality code.
      for (int i = 0; countries != null && i < countries.size(); i++) {
        if (countries.get(i).getCountry_code().equalsIgnoreCase(userModel.getUser_nash().getCountry_code())) {
          regProviderBinding.spNationality.setSelection(i + 1);
          break;
        }
      }
      // The avatar spinner position comes from the adapter's getSelectedIndex for the stored
      // avatar string.
      regProviderBinding.spAvatarIcon.setSelection(avatarAdapter.getSelectedIndex(userModel.getUser_avatar()));
    }
  }

  @Override
  public int getBindingVariable() {
    return 1;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_update_provider_profile_new;
  }

  @Override
  public void openHomeMain(UserModel userModel) {
    // Stores the given user as the current user in AuthManager and closes the screen.
    AuthManager.getInstance().saveCurrentUser(this, userModel);
    finish();
  }

  @Override
  public void handleError(String error) {
    Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void handleSuccess(String message) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onConnected(Bundle bundle) {
    checkLocationPermission();
  }

  @Override
  public void onConnectionSuspended(int i) {

  }

  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {

  }

  @Override
  public void onLocationChanged(Location location) {

  }

  @Override
  public void onMapReady(GoogleMap googleMap) {
    this.googleMap = googleMap;
    if (googleMap != null) {
      googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
      buildGoogleApiClient();
      // A local copy: the currentUser field keeps the server copy that updateData set.
      UserModel currentUser = AuthManager.getInstance().getCurrentUser(this);
      // The stored location is "lat,lng", e.g. "24.71,46.67" gives LATITUDE 24.71 and LONGITUDE
      // 46.67.
      String[] position = currentUser.getUser_location().split(",");
      LATITUDE = Double.parseDouble(position[0]);
      LONGITUDE = Double.parseDouble(position[1]);
      marker = this.googleMap.addMarker(new MarkerOptions() //
                                            .title(currentUser.getUser_name()) //
                                            .snippet(currentUser.getUser_summary())
                                            .icon(util.bitmapDescriptorFromImage(this, R.drawable.user_marker))
                                            .position(new LatLng(LATITUDE, LONGITUDE)));
      moveMap(new LatLng(LATITUDE, LONGITUDE));
      Log.d(TAG, "onMapReady:LATITUDE, LONGITUDE " + LATITUDE + "--" + LONGITUDE);
    }
  }

  /**
   * Jumps the camera, without animation, to the point at zoomFactor 13.5; does nothing before the
   * map is ready or for a null point.
   */
  private void moveMap(LatLng lastKnownLocation) {
    if (googleMap != null) {
      if (lastKnownLocation != null) {
        CameraPosition cameraPosition =
            new CameraPosition.Builder().target(lastKnownLocation).zoom(zoomFactor).build();
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
      }
    }
  }

  @Override
  public void onClick(View v) {

  }

  private void checkLocationPermission() {
    // The permission request goes out only when neither fine nor coarse location is granted.
    if (ContextCompat.checkSelfPermission(this,
        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        && ContextCompat.checkSelfPermission(this,
            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this, permissions, 99);
    }
  }

  /**
   * Registers this activity for connection callbacks and failures, so onConnected runs after
   * connect succeeds.
   */
  protected synchronized void buildGoogleApiClient() {
    mGoogleApiClient = new GoogleApiClient.Builder(this) //
                           .addConnectionCallbacks(this) //
                           .addOnConnectionFailedListener(this) //
                           .addApi(LocationServices.API) //
                           .build();
    mGoogleApiClient.connect();
  }

  @Override
  protected void onPause() {
    // Map pause is forwarded before super; location updates are removed while the client is
    // connected, and an open progress dialog is dismissed.
    if (regProviderBinding.mapView != null) {
      regProviderBinding.mapView.onPause();
    }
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
    if (regProviderBinding.mapView != null) {
      regProviderBinding.mapView.onResume();
    }
    super.onResume();

  }

  @Override
  public void onDestroy() {
    if (regProviderBinding.mapView != null) {
      regProviderBinding.mapView.onDestroy();
    }
    // Disconnecting releases the client that buildGoogleApiClient created in onMapReady.
    if (mGoogleApiClient != null) {
      mGoogleApiClient.disconnect();
    }
    super.onDestroy();
  }

  @Override
  public void onLowMemory() {
    if (regProviderBinding.mapView != null) {
      regProviderBinding.mapView.onLowMemory();
    }
    super.onLowMemory();
  }

  /**
   * Needs a connected client and fine location permission, otherwise does nothing. It starts
   * high-accuracy updates every 3000 ms and checks the device settings; the result callback
   * handles success, a fixable settings problem, or an unfixable one.
   */
  public void getUserLocation() {
    if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
      if (ContextCompat.checkSelfPermission(this,
          Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(3000);
        mLocationRequest.setFastestInterval(3000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder =
            new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
        builder.setAlwaysShow(true);
        // Updates are delivered to onLocationChanged, which ignores them; the position used comes
        // from getLastLocation in the settings callback below.
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        PendingResult<LocationSettingsResult> result =
            LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
          @Override
          public void onResult(LocationSettingsResult result) {
            final Status status = result.getStatus();
            switch (status.getStatusCode()) {
              case LocationSettingsStatusCodes.SUCCESS:
                // All location settings are satisfied.
                int permissionLocation =
                    ContextCompat.checkSelfPermission(UpdateProviderProfileActivity.this, //
                        Manifest.permission.ACCESS_FINE_LOCATION);
                if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
                  // getLastLocation can return null when no fix is known yet, so the map is moved
                  // only for a real location.
                  mylocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                  if (mylocation != null) {
                    moveMap(new LatLng(mylocation.getLatitude(), mylocation.getLongitude()));
                    // This adds a second marker and points the marker field at it, so a later
                    // MapsActivity pick moves this one.
                    marker = googleMap.addMarker(new MarkerOptions()
                                                     .icon(util.bitmapDescriptorFromImage(
                                                         UpdateProviderProfileActivity.this, R.drawable.user_marker))
                                                     .position(new LatLng(mylocation.getLatitude(),
                                                         mylocation.getLongitude())));
                  }
                }
                break;
              case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                // Location settings are not satisfied. But could be
                // fixed by showing the user a dialog.
                try {
                  // Opens the system dialog to change location settings; the answer comes back to
                  // onActivityResult under REQUEST_CHECK_SETTINGS_GPS.
                  status.startResolutionForResult(UpdateProviderProfileActivity.this,
                      REQUEST_CHECK_SETTINGS_GPS);
                } catch (IntentSender.SendIntentException e) {
                  // Ignore the error.
                }
                break;
              case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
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
          case Activity.RESULT_OK:
            break;
          // Declining the location settings dialog closes the whole screen.
          case Activity.RESULT_CANCELED:
            finish();
            break;
        }
        break;
      case 55:
        // A null result, e.g. the picker closed with back, keeps the current coordinates.
        if (data == null) {
          return;
        }
        // Both coordinates are replaced together; a missing extra becomes 0, which the submit
        // handler then refuses as no location.
        LATITUDE = data.getDoubleExtra("LATITUDE", 0);
        LONGITUDE = data.getDoubleExtra("LONGITUDE", 0);
        if (marker != null) {
          marker.setPosition(new LatLng(LATITUDE, LONGITUDE));
        }
        moveMap(new LatLng(LATITUDE, LONGITUDE));
        // The map view is disabled once a location has been picked.
        regProviderBinding.mapView.setEnabled(false);
        break;
    }
  }
}
