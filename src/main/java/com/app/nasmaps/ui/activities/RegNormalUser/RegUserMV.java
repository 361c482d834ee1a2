/*
 * Shared view model for account requests: registering normal and provider users, fetching a user,
 * updating profiles, refreshing the device token and logging in. Most methods check connectivity,
 * raise the loading flag, run the data-manager call on an IO thread and handle the reply on the
 * main thread, where the status is compared with "Success". Replies go to the LoginNavigator set
 * by the activity, so setNavigator must come before any request. The exceptions are getUser, which
 * publishes to userModelMutableLiveData, and updateToken, which only toasts. Each subscription is
 * added to the base class's composite disposable.
 */
package com.app.nasmaps.ui.activities.RegNormalUser;

import android.app.Application;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.app.nasmaps.Base.BaseViewModel;
import com.app.nasmaps.FirebaseUtils;
import com.app.nasmaps.R;
import com.app.nasmaps.repository.Models.BaseUserModelRequest;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.repository.Models.UserModelRequest;
import com.app.nasmaps.repository.local.prefs.SharedPrefs;
import com.app.nasmaps.ui.Navigators.LoginNavigator;
import com.app.nasmaps.utils.util;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RegUserMV extends BaseViewModel<LoginNavigator> {
    private static final String TAG = "RegUserMV";
    /**
     * Holds the user fetched by getUser and is read through getCurrentUserModelMutableLiveData.
     * getUser writes it on the main thread, where setValue is allowed.
     */
    MutableLiveData<UserModel> userModelMutableLiveData = new MutableLiveData<>();

    public RegUserMV(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<UserModel> getCurrentUserModelMutableLiveData() {
        return userModelMutableLiveData;
    }

    public void getUser(String id) {
        // With no network the method shows a toast and returns without raising the loading flag or
        // touching the LiveData.
        if (isNetworkConnected()) {
            setIsLoading(true);

            getCompositeDisposable().add(getDataManager().getUser(id)

                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(api -> {
                        // Only an exact "Success" status publishes the user. Any other status
                        // sends the server message to the navigator and leaves the LiveData
                        // unchanged.
                        if (api.getStatus().equals("Success")) {
                            userModelMutableLiveData.setValue(api.getUserModel());
                        } else {
                            getNavigator().handleError(api.getMessage());
                        }

                        setIsLoading(false);
                    }, throwable -> {

                        // Request or parsing failures go to util.parseError. The loading flag is
                        // cleared here, as in the reply path, so it does not stay raised.
                        util.parseError(getApplication(), throwable);
                        setIsLoading(false);
                    }));
        } else {
            Toast.makeText(getApplication(), getApplication().getString(R.string.no_internt_connection),
                    Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Sends the sign-up body built by RegNormalUser. On success the navigator's openHomeMain runs
     * before handleSuccess; in RegNormalUser that saves the user and closes the screen.
     */
    public void registerNormalUser(BaseUserModelRequest body) {
        if (isNetworkConnected()) {
            setIsLoading(true);

            getCompositeDisposable().add(getDataManager().registerNormalUser(body)

                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(api -> {
                        if (api.getStatus().equals("Success")) {
                            getNavigator().openHomeMain(api.getUserModel());
                            getNavigator().handleSuccess(api.getMessage());
                        } else {
                            // A failure reply is expected to carry at least one error model, and
                            // only the first one's message is shown.
                            getNavigator().handleError(api.getErrorModels().get(0).getMessage());
                        }

                        setIsLoading(false);
                    }, throwable -> {

                        util.parseError(getApplication(), throwable);
                        setIsLoading(false);
                    }));
        } else {
            Toast.makeText(getApplication(), getApplication().getString(R.string.no_internt_connection),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Background token refresh that leaves the loading flag alone. When offline it does nothing,
     * not even a toast.
     */
    public void updateToken(String api_token, String device_token) {

        if (isNetworkConnected()) {

            getCompositeDisposable().add(getDataManager().updateToken(device_token, api_token)

                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(api -> {
                        // A toast with the returned data appears only when both status and message
                        // equal "Success". Other replies produce no visible result.
                        if (api.getStatus().equals("Success") && api.getMessage().equals("Success")) {
                            Toast.makeText(getApplication(), api.getData() + "", Toast.LENGTH_SHORT).show();
                        }


                    }, throwable -> {

                        util.parseError(getApplication(), throwable);
                    }));
        }
    }


    /**
     * Takes the view only to anchor the error snackbar. Success and failure replies are handled as
     * in registerNormalUser.
     */
    public void registerProviderUser(View v, UserModelRequest body) {
        if (isNetworkConnected()) {
            setIsLoading(true);
            getCompositeDisposable().add(getDataManager().registerProviderUser(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe(api -> {
                        Log.e("registerProviderUser: ", api.toString());
                        Log.d(TAG, "registerProviderUser:1 " + api.toString());
                        if (api.getStatus().equals("Success")) {
                            getNavigator().openHomeMain(api.getUserModel());
                            getNavigator().handleSuccess(api.getMessage());
                        } else {
                            getNavigator().handleError(api.getErrorModels().get(0).getMessage());
                        }

                        setIsLoading(false);
                    }, throwable -> {

                        // Any error from this call shows the already-existing-email snackbar on v
                        // before the error is passed to util.parseError.
                        Snackbar.make(v, R.string.already_exist_email, Snackbar.LENGTH_SHORT).show();
                        util.parseError(getApplication(), throwable);
                        setIsLoading(false);
                    }));
        } else {
            Toast.makeText(getApplication(), getApplication().getString(R.string.no_internt_connection),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * On success it passes the updated user to openHomeMain. Unlike registration, a failure shows
     * api.getMessage() rather than the first error model.
     */
    public void updateNormalUserProfile(BaseUserModelRequest body) {

        if (isNetworkConnected()) {
            setIsLoading(true);

            getCompositeDisposable().add(getDataManager().updateNormalUserProfile(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(api -> {
                        if (api.getStatus().equals("Success")) {

                            getNavigator().openHomeMain(api.getUserModel());
                            getNavigator().handleSuccess(api.getMessage());
                        } else {
                            getNavigator().handleError(api.getMessage());
                        }
                        setIsLoading(false);
                    }, throwable -> {
                        util.parseError(getApplication(), throwable);
                        setIsLoading(false);

                    }));
        } else {
            Toast.makeText(getApplication(), getApplication().getString(R.string.no_internt_connection),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same flow as updateNormalUserProfile, but for the provider request type.
     */
    public void updateProviderUserProfile(UserModelRequest body) {
        if (isNetworkConnected()) {
            setIsLoading(true);

            getCompositeDisposable().add(getDataManager().updateProviderUserProfile(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe(api -> {
                        if (api.getStatus().equals("Success")) {
                            Log.d(TAG, "updateProviderUserProfile:after update  " + api.getUserModel());
                            getNavigator().openHomeMain(api.getUserModel());
                            getNavigator().handleSuccess(api.getMessage());
                        } else {

                            getNavigator().handleError(api.getMessage());
                        }

                        setIsLoading(false);
                    }, throwable -> {

                        util.parseError(getApplication(), throwable);
                        setIsLoading(false);
                    }));
        } else {
            Toast.makeText(getApplication(), getApplication().getString(R.string.no_internt_connection),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Starts the login request and returns at once, so the returned true does not reflect the
     * outcome. Results arrive later through the navigator.
     */
    public boolean login(String email,String password) {
        if (isNetworkConnected()) {
            setIsLoading(true);

            getCompositeDisposable().add(getDataManager().login(email,password)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe(api -> {

                        Log.d(TAG, "login: "+api);
                        if (api.getStatus().equals("Success")) {
                            // For an active user (is_active not 0), it also reads the user's
                            // Firebase record to store the tracking status. Inactive users skip
                            // that read but still reach openHomeMain.
                            if (api.getUserModel().getIs_active() != 0) {

                                // Sync the stored tracking status from the user's Firebase record
                                FirebaseUtils.getUser(api.getUserModel(), new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot snapshot) {
                                        // A missing record leaves the stored tracking status as it
                                        // was.
                                        if (snapshot != null && snapshot.getValue() != null) {
                                            UserModel model = snapshot.getValue(UserModel.class);
                                            SharedPrefs.setTrakingStatus(getApplication(), model.isUser_status());
                                        }
                                    }

                                    // A cancelled read is ignored, so the stored status stays
                                    // unchanged.
                                    @Override
                                    public void onCancelled(DatabaseError error) {
                                    }
                                });
                            }
                            // Runs right after the Firebase read starts, without waiting for it.
                            // The stored tracking status may therefore change after openHomeMain
                            // has run.
                            getNavigator().openHomeMain(api.getUserModel());
                        } else {

                            getNavigator().handleError(api.getMessage());
                        }

                        setIsLoading(false);
                    }, throwable -> {

                        Log.d(TAG, "login: "+throwable);

                        util.parseError(getApplication(), throwable);

                        setIsLoading(false);
                    }));
        } else {
            Toast.makeText(getApplication(), getApplication().getString(R.string.no_internt_connection),
                    Toast.LENGTH_LONG).show();
        }
        return true;
    }
}
