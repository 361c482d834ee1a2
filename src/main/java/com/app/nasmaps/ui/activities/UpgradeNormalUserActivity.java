/*
 * Lets a signed-in user fill in a provider profile and submit it as an upgrade of their account.
 * onCreate fills the skill and nationality spinners from cached metadata and shows the cached
 * user's name and email. It then asks the view model for a fresh copy of the user, whose LiveData
 * refreshes those fields. The location comes back from MapsActivity through onActivityResult into
 * LATITUDE and LONGITUDE. The submit handler checks the form fields in order, stops at the first
 * failure with a toast, then builds a UserModelRequest for the view model. When the map is ready
 * it starts a GoogleApiClient, and once that connects the location permission is requested.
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
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.app.nasmaps.Base.BaseActivity;
import com.app.nasmaps.R;
import com.app.nasmaps.databinding.ActivityUpdateProviderProfileBinding;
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

/**
 * Acts as its own navigator, map callback and Play services connection listener, so view model
 * results, map readiness and client connection events all arrive here.
 */
public class UpgradeNormalUserActivity extends BaseActivity<ActivityUpdateProviderProfileBinding, RegUserMV> implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener,
        OnMapReadyCallback, View.OnClickListener, LoginNavigator {


    ProgressDialog pd;
    /**
     * Built in onMapReady rather than onCreate, so it stays null until the map has loaded; onPause
     * and onDestroy check for null for that reason.
     */
    GoogleApiClient mGoogleApiClient;
    GoogleMap googleMap;
    /**
     * Set only when getUserLocation finds a last known location; a later map pick moves it instead
     * of adding a second marker.
     */
    Marker marker;
    Location mylocation;
    /**
     * Both coordinates start at 0 and only change when MapsActivity returns a result; submit
     * refuses a location where either is 0.
     */
    double LATITUDE;
    double LONGITUDE;

    ActivityUpdateProviderProfileBinding regProviderBinding;
    ArrayList<String> listSkilles;
    ArrayList<String> listNationality;
    ArrayList<Skill> skills;
    AvatarAdapter avatarAdapter;
    ArrayAdapter<String> skillsAdapter;
    ArrayAdapter<String> nationalityAdapter;
    ArrayList<Country> countries;
    UserModel currentUser;

    private String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};


    /**
     * Camera zoom used by moveMap for both the device location and a picked location.
     */
    float zoomFactor = 13.5f;
    private static final String TAG = "UpdateProvProfile";
    private static final int REQUEST_CHECK_SETTINGS_GPS = 0x1;

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_provider_profile;
    }

    @Override
    public RegUserMV getViewModel() {
        // ViewModelProviders keeps one RegUserMV per activity, so each call here returns the
        // instance that already has this activity as its navigator.
        return ViewModelProviders.of(this).get(RegUserMV.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        regProviderBinding = getViewDataBinding();
        RegUserMV mv = getViewModel();
        mv.setNavigator(this);

        listSkilles = new ArrayList<>();
        listNationality = new ArrayList<>();

        // The MapView must receive onCreate before getMapAsync; the other lifecycle methods
        // forward pause, resume, destroy and low memory to it.
        regProviderBinding.mapView.onCreate(savedInstanceState);
        regProviderBinding.mapView.getMapAsync(this);

        // In right-to-left layouts the back arrow is mirrored so it points toward the reading
        // start.
        if (CommonUtils.isRtl(this))
            regProviderBinding.toolbar.btnBack.setRotationY(180.0f);
        else
            regProviderBinding.toolbar.btnBack.setRotationY(0.0f);

        regProviderBinding.toolbar.btnBack.setOnClickListener(v -> finish());
        // If the metadata has not been loaded yet, both spinners are left without adapters and
        // skills and countries stay null.
        if (LocalModule.metaData.getValue() != null) {
            skills = LocalModule.metaData.getValue().getSkills();

            if (skills != null) {
                // The prompt sits at spinner position 0, so a spinner position p maps to list
                // index p - 1 in skills or countries.
                listSkilles.add(getResources().getString(R.string.select_skill));
                for (int i = 0; i < skills.size(); i++) {
                    // Arabic skill names are shown for right-to-left locales, English names
                    // otherwise, in the same order as skills.
                    listSkilles.add(CommonUtils.isRtl(this) ? skills.get(i).getSkill_name_ar() : skills.get(i).getSkill_name_en());
                }
                skillsAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, listSkilles);
                regProviderBinding.spSkills.setAdapter(skillsAdapter);
            }
            countries = LocalModule.metaData.getValue().getCountries();
            if (countries != null) {
                listNationality.add(getResources().getString(R.string.select_nationality));
                for (int i = 0; i < countries.size(); i++) {
                    listNationality.add(CommonUtils.isRtl(this) ? countries.get(i).getCountry_arNationality() : countries.get(i).getCountry_enNationality());
                }
                nationalityAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, listNationality);
                regProviderBinding.spNationality.setAdapter(nationalityAdapter);

            }
        }

        avatarAdapter = new AvatarAdapter(this);
        regProviderBinding.spAvatarIcon.setAdapter(avatarAdapter);


        // Request code 55 is handled in onActivityResult, which reads the picked coordinates from
        // the returned extras.
        regProviderBinding.mapLayout.setOnClickListener(v -> startActivityForResult(new Intent(this, MapsActivity.class), 55));

        // Masks the password field with asterisks instead of the default dots.
        regProviderBinding.edPassword.setTransformationMethod(new util.AsteriskPasswordTransformationMethod());

        //region Signup
        regProviderBinding.btnSignUp.setOnClickListener(v -> {
            //region Name Checks

            String name = regProviderBinding.edName.getText().toString();

            // An empty name passes; only a name of one or two characters is rejected.
            if (!name.isEmpty() && name.length() < 3) {
                Toast.makeText(this, getString(R.string.err_invalid_name), Toast.LENGTH_SHORT).show();
                return;
            }
            //endregion

            //region Email checks

            String email = regProviderBinding.edEmail.getText().toString();

            // Unlike name and password, the account email may not be left empty if the helper
            // rejects an empty string.
            if (!util.isValidEmail(email)) {
                Toast.makeText(this, getString(R.string.err_invalid_email), Toast.LENGTH_SHORT).show();
                return;
            }
            //endregion

            //region Password checks
            String password = regProviderBinding.edPassword.getText().toString();

            // An empty password passes and is then left out of the request; a non-empty one needs
            // at least six characters.
            if (!password.isEmpty() && password.length() < 6) {
                Toast.makeText(this, getString(R.string.err_invalid_password), Toast.LENGTH_SHORT).show();
                return;
            }
            //endregion

            //region Nationality
            String nationality = "";
            // The nationality stays an empty string while the prompt is selected; otherwise
            // position 3, for example, gives the country code of countries.get(2).
            if (regProviderBinding.spNationality.getSelectedItemPosition() > 0)
                nationality = countries.get(regProviderBinding.spNationality.getSelectedItemPosition() - 1).getCountry_code();

            //endregion

            //region Skill checks

            if (regProviderBinding.spSkills.getSelectedItemPosition() <= 0) {
                Toast.makeText(this, getString(R.string.select_skill), Toast.LENGTH_SHORT).show();
                return;
            }

            // Reached only after the check above rejects position 0, so the skill at position p is
            // skills.get(p - 1).
            int skillID = skills.get(regProviderBinding.spSkills.getSelectedItemPosition() - 1).getSkill_id();

            //endregion

            //region Age checks

            int age = 0;
            // An empty age field leaves age at 0, which keeps it out of the request. Otherwise the
            // value must parse and lie between 18 and 90 inclusive, and a non-numeric entry is
            // caught and reported as an invalid age.
            if (!regProviderBinding.edAge.getText().toString().isEmpty()) {
                try {
                    age = Integer.parseInt(regProviderBinding.edAge.getText().toString());

                    if (age <= 17 || age > 90) {
                        Toast.makeText(this, getString(R.string.err_invalid_age), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {
                    Toast.makeText(this, getString(R.string.err_invalid_age), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            //endregion

            //region Skill details

            String skillDetails = regProviderBinding.edSkillDetail.getText().toString().trim();

            //endregion

            //region Contact checks

            String contactWhatsapp = "+" + regProviderBinding.ccp.getSelectedCountryCode() + (regProviderBinding.edPhoneNumber.getText().toString());
            // Without a number the WhatsApp contact is sent as null instead of a bare prefix; with
            // one, a country code of 20 and number 12345678 become "+2012345678".
            if (regProviderBinding.edPhoneNumber.getText().toString().isEmpty())
                contactWhatsapp = null;

            regProviderBinding.ccp.setSearchAllowed(true);

            // A phone number, when given, must be at least eight characters long, not counting the
            // country code.
            if (!regProviderBinding.edPhoneNumber.getText().toString().isEmpty() && (
                    regProviderBinding.edPhoneNumber.getText().toString().isEmpty() || regProviderBinding.edPhoneNumber.getText().toString().length() < 8)) {
                Toast.makeText(this, getString(R.string.err_phone_number), Toast.LENGTH_SHORT).show();
                return;
            }

            String contactEmail = regProviderBinding.edEmail2.getText().toString();

            // The optional contact fields below are checked only when filled; an empty field is
            // sent as an empty string.
            if (!contactEmail.isEmpty() && !util.isValidEmail(contactEmail)) {
                Toast.makeText(this, getString(R.string.err_invalid_contact_email), Toast.LENGTH_SHORT).show();
                return;
            }

            String contactTwitter = regProviderBinding.edTwitter.getText().toString();

            if (!contactTwitter.isEmpty() && !util.isValidTwitterURL(contactTwitter)) {
                Toast.makeText(this, getString(R.string.err_invalid_twiiter_url), Toast.LENGTH_SHORT).show();
                return;
            }

            String contactInstagram = regProviderBinding.edInstagram.getText().toString();
            if (!contactInstagram.isEmpty() && !util.isValidInstagramURL(contactInstagram)) {
                Toast.makeText(this, getString(R.string.err_invalid_insta_url), Toast.LENGTH_SHORT).show();
                return;
            }

            String contactLinkedIN = regProviderBinding.edLinkedIn.getText().toString();

            if (!contactLinkedIN.isEmpty() && !util.isValidLinkedinURL(contactLinkedIN)) {
                Toast.makeText(this, getString(R.string.err_invalid_linked_in_url), Toast.LENGTH_SHORT).show();
                return;
            }

            // At least one contact channel must be filled: phone, contact email, Twitter,
            // Instagram or LinkedIn.
            if (regProviderBinding.edPhoneNumber.getText().toString().isEmpty() &&
                    contactLinkedIN.isEmpty() && contactInstagram.isEmpty() && contactTwitter.isEmpty()
                    && contactEmail.isEmpty()) {
                Toast.makeText(this, getString(R.string.contact_message), Toast.LENGTH_SHORT).show();
                return;
            }

            //endregion

            //region LatLon checks
            if (LONGITUDE == 0 || LATITUDE == 0) {
                // Shown until a location has been picked on the map, because both coordinates
                // default to 0.
                Toast.makeText(this, getString(R.string.err_invalid_location), Toast.LENGTH_SHORT).show();
                return;
            }
            //endregion

            //region Payload
            String avatar = regProviderBinding.spAvatarIcon.getSelectedItem().toString();

            UserModelRequest userModel = new UserModelRequest();
            // The request marks the account as a provider, which is the point of this upgrade
            // screen.
            userModel.setUserType("provider");
            userModel.setUser_name(name);

            // The password and email are set only when entered, so empty fields leave them unset
            // in the request.
            if (!password.isEmpty())
                userModel.setUser_password(password);

            if (!email.isEmpty())
                userModel.setUser_email(email);

            // The network country ISO is the first guess for the country code; the geocoder result
            // below replaces it when one is found.
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String countryCodeValue = tm.getNetworkCountryIso();

            userModel.setCountryCode(countryCodeValue);
            if (!avatar.isEmpty())
                userModel.setUser_avatar(avatar);

            // Gender is inferred from the avatar text: "m" when it starts with "male", "f" for
            // anything else.
            userModel.setUser_gender(avatar.startsWith("male") ? "m" : "f");

            if (age != 0)
                userModel.setUser_age(age);

            userModel.setContact_linkedin(contactLinkedIN);

            userModel.setSkillID(skillID);
            // The nationality spinner also supplies the city field, as the localized country name
            // of the same entry.
            if (regProviderBinding.spNationality.getSelectedItemPosition() > 0)
                userModel.setUser_city(CommonUtils.isRtl(this) ? countries.get(regProviderBinding.spNationality.getSelectedItemPosition() - 1).getCountry_arName() : countries.get(regProviderBinding.spNationality.getSelectedItemPosition() - 1).getCountry_enName());
            userModel.setCountryCode(countryCodeValue);
            userModel.setUser_nash(nationality);

            userModel.setUser_summary(skillDetails);
            userModel.setContact_whatsapp(contactWhatsapp);

            userModel.setContact_email(contactEmail);
            userModel.setContact_twitter(contactTwitter);
            userModel.setContact_instagram(contactInstagram);

            // The availability, verification and active flags are copied from the latest loaded
            // user, so the upgrade keeps their current values.
            userModel.setIs_available(currentUser.getIs_available());
            userModel.setIs_verified(currentUser.getIs_verified());
            userModel.setIs_active(currentUser.getIs_active());
            userModel.setUser_new(0);

            // The location is sent as one "lat,lon" string of the two doubles, for example
            // "24.7,46.6".
            userModel.setUser_location(LATITUDE + "," + LONGITUDE);

            Geocoder gcd = new Geocoder(this);
            List<Address> address;

            try {
                address = gcd.getFromLocation(LATITUDE, LONGITUDE, 1);
                // Replaces the country code only when the reverse geocode returns at least one
                // address; on IOException the network-based code is kept.
                if (address != null && !address.isEmpty())
                    userModel.setCountryCode(address.get(0).getCountryCode());
                Log.d(TAG, "onCreate: " + address);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The view model reports back through the navigator callbacks: openHomeMain,
            // handleError or handleSuccess.
            mv.updateProviderUserProfile(userModel);

        });
        //endregion

        currentUser = AuthManager.getInstance().getCurrentUser(this);
        // Shows the cached user's name and email at once, before the fresh copy requested below
        // arrives.
        updateData(currentUser);

        // Uses getId when it is non-zero and falls back to getUser_id; for example, id 0 and
        // user_id 42 request "42".
        mv.getUser("" + (currentUser.getId() == 0 ? currentUser.getUser_id() : currentUser.getId()));
        // Each emitted model replaces currentUser and refreshes the fields, so the flags copied on
        // submit come from the newest model.
        mv.getCurrentUserModelMutableLiveData().observe(this, model -> updateData(model));

    }

    /**
     * Null models are ignored, keeping the previous user and field contents.
     */
    private void updateData(UserModel model) {
        if (model != null) {
            this.currentUser = model;
            regProviderBinding.edEmail.setText(model.getUser_email());
            regProviderBinding.edName.setText(model.getUser_name());
        }
    }

    @Override
    public void openHomeMain(UserModel model) {

        // Stores the returned model as the current user before closing, so screens opened later
        // see the upgraded account.
        AuthManager.getInstance().saveCurrentUser(this, model);
        finish();
    }

    @Override
    public void handleError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void handleSuccess(String success) {
        Toast.makeText(this, success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Connection is the point at which location permission is requested; nothing else is
        // started here.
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

        if (this.googleMap != null) {
            this.googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);

            buildGoogleApiClient();
            // The current user is read again from AuthManager, replacing whatever updateData had
            // set by then.
            currentUser = AuthManager.getInstance().getCurrentUser(this);
        }
    }

    /**
     * Does nothing until the map is ready or when no position is given.
     */
    private void moveMap(@Nullable LatLng latLng) {
        if (googleMap != null && latLng != null) {
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                    .target(latLng)      // Sets the center of the map to location user
                    .zoom(zoomFactor)                   // Sets the zoom
                    .build()));                   // Creates a CameraPosition from the builder
        }
    }

    @Override
    public void onClick(View view) {

    }

    private void checkLocationPermission() {
        // Permission is requested only when neither fine nor coarse location is granted; either
        // one being granted skips the request.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, permissions, 99);
        }
    }

    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

        // connect returns immediately; onConnected or onConnectionFailed is called later.
        mGoogleApiClient.connect();
    }

    @Override
    protected void onPause() {
        // The MapView is paused before super, matching the forwarding order noted in onResume.
        if (regProviderBinding.mapView != null) {
            regProviderBinding.mapView.onPause();
        }
        super.onPause();

        // Location updates are removed only while the client is connected, since the removal call
        // needs a connected client.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }

        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }

    }

    @Override
    public void onResume() {
        // MapView is paused, resumed and destroyed before super, as its lifecycle forwarding
        // expects.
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
        if (mGoogleApiClient != null) {
            // The client is disconnected on destroy so it does not keep delivering callbacks to a
            // finished activity.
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
     * Needs a connected client and fine location permission; otherwise it returns without doing
     * anything.
     */
    public void getUserLocation() {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationRequest locationRequest = new LocationRequest();
                // Asks for high-accuracy updates every three seconds, delivered to
                // onLocationChanged.
                locationRequest.setInterval(3000);
                locationRequest.setFastestInterval(3000);
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

                LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

                // setAlwaysShow makes the settings dialog appear without a "never" option when the
                // location settings need changing.
                builder.setAlwaysShow(true);
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, locationRequest, this);
                PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());

                result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                    @Override
                    public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
                        final Status status = locationSettingsResult.getStatus();
                        switch (status.getStatusCode()) {
                            case LocationSettingsStatusCodes.SUCCESS:
                                if (ContextCompat.checkSelfPermission(UpgradeNormalUserActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                    // The marker is placed only on SUCCESS when a last known
                                    // location exists.
                                    mylocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);// In some cases, it may be null
                                    if (mylocation != null) {
                                        moveMap(new LatLng(mylocation.getLatitude(), mylocation.getLongitude()));

                                        marker = googleMap.addMarker(new MarkerOptions()
                                                .icon(util.bitmapDescriptorFromImage(UpgradeNormalUserActivity.this, R.drawable.user_marker))
                                                .position(new LatLng(mylocation.getLatitude(), mylocation
                                                        .getLongitude())));

                                    }
                                }
                                break;
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                try {
                                    // Shows the system dialog for enabling location; its result
                                    // comes back in onActivityResult as
                                    // REQUEST_CHECK_SETTINGS_GPS.
                                    status.startResolutionForResult(UpgradeNormalUserActivity.this, REQUEST_CHECK_SETTINGS_GPS);

                                } catch (IntentSender.SendIntentException e) {
                                }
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
                // Declining to enable location settings closes the whole screen.
                if (resultCode == Activity.RESULT_CANCELED) finish();
                break;

            case 55:

                // A cancelled map pick returns no data and leaves the previous coordinates
                // unchanged.
                if (data == null) return;

                // Missing extras default to 0, which the submit check rejects as an invalid
                // location.
                LATITUDE = data.getDoubleExtra("LATITUDE", 0);
                LONGITUDE = data.getDoubleExtra("LONGITUDE", 0);

                if (marker != null)
                    marker.setPosition(new LatLng(LATITUDE, LONGITUDE));

                moveMap(new LatLng(LATITUDE, LONGITUDE));
                // After a pick the embedded map is disabled, so the location can only be changed
                // by opening the picker again.
                regProviderBinding.mapView.setEnabled(false);
                break;
        }
    }
}
