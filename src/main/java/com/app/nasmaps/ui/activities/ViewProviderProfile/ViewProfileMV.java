/*
 * Backs a profile screen by requesting a user, their photos and messages, and by sending
 * favourite, like and report actions. Each method sets the loading flag, runs its data-manager
 * call on the io scheduler, observes the result on the main thread, and adds the subscription to
 * the shared composite disposable. Results are delivered either as LiveData values (user,
 * messages, photos) or as handleSuccess and handleError calls on the navigator. Transport errors
 * go to util.parseError. When offline, most methods show a toast; getMessage and getPhotos send
 * nothing.
 */
package com.app.nasmaps.ui.activities.ViewProviderProfile;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.app.nasmaps.Base.BaseViewModel;
import com.app.nasmaps.R;
import com.app.nasmaps.repository.Models.BaseModle;
import com.app.nasmaps.repository.Models.GetPhoto;
import com.app.nasmaps.repository.Models.ProfileResponse;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.ui.Navigators.BaseNavigator;
import com.app.nasmaps.ui.activities.Chats.ConversationModel.ConversationResponse;
import com.app.nasmaps.utils.util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ViewProfileMV extends BaseViewModel<BaseNavigator> {

    private static final String TAG = "RegUserMV";

    UserModel userModel;

    /**
     * Set by getUser, and only when the server reports success.
     */
    MutableLiveData<UserModel> userModelMutableLiveData = new MutableLiveData<>();
    /**
     * Set by getMessage on every completed request, with a failure placeholder when the request
     * errors.
     */
    MutableLiveData<ConversationResponse> messageMutableLiveData = new MutableLiveData<>();

    private MutableLiveData<GetPhoto> photoMutableLiveData = new MutableLiveData<>();
    /**
     * Written only by the getMessage callbacks, so it reflects the last request that finished.
     */
    private boolean isOk = false;

    public ViewProfileMV(Application application) {
        super(application);
    }

    public MutableLiveData<GetPhoto> getPhotoMutableLiveData() {
        return photoMutableLiveData;
    }

    /**
     * Replaces the instance; observers attached to the previous one receive nothing from later
     * getPhotos calls.
     */
    public void setPhotoMutableLiveData(MutableLiveData<GetPhoto> photoMutableLiveData) {
        this.photoMutableLiveData = photoMutableLiveData;
    }

    public MutableLiveData<UserModel> getUserModelMutableLiveData() {
        return userModelMutableLiveData;
    }


    public void addToFavourite(String userIds) {
        if (isNetworkConnected()) {
            setIsLoading(true);

            getCompositeDisposable().add(getDataManager()
                    .addFavorite(userIds)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((BaseModle modle) -> {

                        // The status must equal "Success" exactly; any other value is treated as a
                        // failure and its message is passed to handleError.
                        if (modle.getStatus().equals("Success")) {

                            getNavigator().handleSuccess(modle.getMessage());

                            // Flips the local favourite flag to match the server: 1 becomes 0, and
                            // any other value becomes 1.
                            userModel.setIs_favorite(userModel.getIs_favorite() == 1 ? 0 : 1);

                        } else {
                            getNavigator().handleError(modle.getMessage());
                        }
                        // The loading flag is cleared on both the success and the failure branch,
                        // and again in the error callback, so it never stays on after a reply.
                        setIsLoading(false);

                    }, c -> {

                        Log.d(TAG, "login: " + c);

                        util.parseError(getApplication(), c);
                        setIsLoading(false);
                    }));


        } else {
            Toast.makeText(getApplication(), getApplication().getString(R.string.no_internt_connection), Toast.LENGTH_LONG).show();
        }
    }

    // Returns the result of the previous request; the new one completes asynchronously.
    public boolean getMessage(int receiverId) {
        // When offline, no request is made, the loading flag is left alone, and the current isOk
        // is returned.
        if (isNetworkConnected()) {
            setIsLoading(true);
            getCompositeDisposable().add(getDataManager()
                    .getMessages(receiverId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((ConversationResponse response) -> {
                        isOk = true;
                        Log.i("chat", "" + response.getStatus());
                        messageMutableLiveData.setValue(response);
                        setIsLoading(false);

                    }, c -> {
                        isOk = false;
                        setIsLoading(false);
                        // A "failed" response is posted so that observers receive a value even
                        // when the request errors, and can tell it apart from a real reply.
                        messageMutableLiveData.setValue(new ConversationResponse("failed"));
                    }));
        }
        return isOk;
    }

    public void likeProvider(String providerId, int likeType) {

        if (isNetworkConnected()) {
            setIsLoading(true);

            // likeType is sent unchanged, and no local state is updated on success; only the
            // navigator is informed.
            getCompositeDisposable().add(getDataManager()
                    .addLike(providerId, likeType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((BaseModle modle) -> {

                        if (modle.getStatus().equals("Success")) {

                            getNavigator().handleSuccess(modle.getMessage());


                        } else {
                            getNavigator().handleError(modle.getMessage());
                        }
                        setIsLoading(false);

                    }, c -> {

                        Log.d(TAG, "login: " + c);

                        util.parseError(getApplication(), c);
                        setIsLoading(false);
                    }));


        } else {
            Toast.makeText(getApplication(), getApplication().getString(R.string.no_internt_connection), Toast.LENGTH_LONG).show();
        }
    }


    public void getUser(String id) {

        if (isNetworkConnected()) {
            setIsLoading(true);

            getCompositeDisposable().add(getDataManager()
                    .getUser(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((ProfileResponse response) -> {

                        // The user LiveData keeps its previous value when the status is not
                        // "Success"; the navigator is told either way.
                        if (response.getStatus().equals("Success")) {

                            userModelMutableLiveData.setValue(response.getUserModel());
                            getNavigator().handleSuccess(response.getMessage());
                        } else {
                            getNavigator().handleError(response.getMessage());
                        }
                        setIsLoading(false);

                    }, c -> {

                        util.parseError(getApplication(), c);
                        setIsLoading(false);
                    }));


        } else {
            Toast.makeText(getApplication(), getApplication().getString(R.string.no_internt_connection), Toast.LENGTH_LONG).show();
        }
    }

    public void reportUser(String reportMessage, String userId) {
        if (isNetworkConnected()) {
            setIsLoading(true);

            getCompositeDisposable().add(getDataManager()
                    .reportUser(reportMessage, userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((BaseModle modle) -> {

                        if (modle.getStatus().equals("Success")) {

                            // A successful report shows a fixed confirmation toast instead of
                            // calling handleSuccess.
                            Toast.makeText(getApplication().getBaseContext(), getApplication().getApplicationContext().getResources().getString(R.string.report_message), Toast.LENGTH_SHORT).show();

                        } else {
                            getNavigator().handleError(modle.getMessage());
                        }
                        setIsLoading(false);

                    }, c -> {

                        util.parseError(getApplication(), c);
                        setIsLoading(false);
                    }));
        } else {
            Toast.makeText(getApplication(), getApplication().getString(R.string.no_internt_connection), Toast.LENGTH_LONG).show();

        }
    }

    /**
     * isLoading decides whether this request drives the loading indicator. With false, a page
     * loads without the indicator. Offline, nothing is sent and the indicator stays off.
     */
    public void getPhotos(boolean isLoading, int userId) {
        if (isLoading && isNetworkConnected())
            setIsLoading(true);

        // Connectivity is checked again here, so an offline call makes no request whatever
        // isLoading is.
        if (isNetworkConnected()) {
            getCompositeDisposable().add(getDataManager()
                    .getPhotos(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((GetPhoto photo) -> {
                                // postValue hands the value to the main thread, where observers
                                // receive it.
                                photoMutableLiveData.postValue(photo);
                                // The loading flag is cleared only by a call that set it, so a
                                // silent page load cannot end another request's indicator.
                                if (isLoading)
                                    setIsLoading(false);
                            },
                            throwable -> {
                                if (isLoading)
                                    setIsLoading(false);
                            }));
        }


    }
}
