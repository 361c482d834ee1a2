/*
 * Connects the main screens to the server. Each request method gets an RxJava stream from the data
 * manager, runs it on the io scheduler, takes the result on the Android main thread and publishes
 * it into one of the LiveData fields that screens read through the getters. Most methods check
 * isNetworkConnected first, and many raise and clear the shared loading flag around the call.
 * Failures go to util.parseError, to a toast, or only clear the loader. Every subscription is
 * added to the inherited composite disposable, and some results also reach the navigator, the
 * current user held by AuthManager, or SharedPrefs.
 */
package com.app.nasmaps.modelview;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.app.nasmaps.Base.BaseViewModel;
import com.app.nasmaps.R;
import com.app.nasmaps.repository.Models.Block;
import com.app.nasmaps.repository.Models.Blocked;
import com.app.nasmaps.repository.Models.GetPhoto;
import com.app.nasmaps.repository.Models.MetaData;
import com.app.nasmaps.repository.Models.Photo;
import com.app.nasmaps.repository.Models.StoreisResponse;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.repository.Models.Visitor;
import com.app.nasmaps.repository.Models.base.BaseResponse;
import com.app.nasmaps.repository.local.prefs.SharedPrefs;
import com.app.nasmaps.repository.network.AuthManager;
import com.app.nasmaps.ui.Navigators.MainNavigator;
import com.app.nasmaps.ui.activities.Chats.ChatModel.ChatResponse;
import com.app.nasmaps.ui.activities.Chats.ChatModel.SendMessage;
import com.app.nasmaps.ui.activities.Chats.ConversationModel.ConversationResponse;
import com.app.nasmaps.utils.util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class MainMV extends BaseViewModel<MainNavigator> {

    private static final String TAG = "MainMV";

    /**
     * Results arrive here through setValue or postValue, both called on the main thread because of
     * observeOn. postValue delivers on a later main-loop pass, so two values posted in quick
     * succession may reach observers as only the last one.
     */
    private MutableLiveData<ArrayList<UserModel>> userModels = new MutableLiveData<>();
    private MutableLiveData<UserModel> userModelMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<MetaData> metaDataMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> changeStatus = new MutableLiveData<>();
    private MutableLiveData<List<Visitor.Datum>> visitorMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<ChatResponse> chatsMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<ConversationResponse> conversationMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<GetPhoto> photoMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<Photo> uploadPhotoMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<Photo> deletePhotoMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<Blocked> allBlockedChatMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<Block> blockChatMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<Block> unBlockChatMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<SendMessage> sendMessageMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<UserModel> UserIsOpen = new MutableLiveData<>();
    private MutableLiveData<BaseResponse> addStory = new MutableLiveData<>();
    private MutableLiveData<BaseResponse> deleteResponse = new MutableLiveData<>();
    public MutableLiveData<Boolean> isEnableUpdateLocation = new MutableLiveData<>();
    private MutableLiveData<BaseResponse> addFromGallaryMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<StoreisResponse> getStories = new MutableLiveData<>();

    public MainMV(Application app) {
        super(app);
    }

    public MutableLiveData<BaseResponse> getDeleteResponse() {
        return deleteResponse;
    }

    public MutableLiveData<StoreisResponse> getGetStories() {
        return getStories;
    }

    public MutableLiveData<List<Visitor.Datum>> getVisitorMutableLiveData() {
        return visitorMutableLiveData;
    }

    public MutableLiveData<Block> getUnBlockChatMutableLiveData() {
        return unBlockChatMutableLiveData;
    }


    public MutableLiveData<Blocked> getAllBlockedChatMutableLiveData() {
        return allBlockedChatMutableLiveData;
    }

    public MutableLiveData<Block> getBlockChatMutableLiveData() {
        return blockChatMutableLiveData;
    }

    public MutableLiveData<Photo> getUploadPhotoMutableLiveData() {
        return uploadPhotoMutableLiveData;
    }

    public MutableLiveData<Photo> getDeletePhotoMutableLiveData() {
        return deletePhotoMutableLiveData;
    }

    public MutableLiveData<GetPhoto> getPhotoMutableLiveData() {
        return photoMutableLiveData;
    }

    public MutableLiveData<UserModel> getUserModelMutableLiveData() {
        return userModelMutableLiveData;
    }

    public MutableLiveData<ConversationResponse> getConversationMutableLiveData() {
        return conversationMutableLiveData;
    }

    public MutableLiveData<ChatResponse> getChatsMutableLiveData() {
        return chatsMutableLiveData;
    }

    /**
     * Forwards the menu click straight to the navigator; no request is made.
     */
    public void onMenuClicked() {
        getNavigator().onMenuClicked();
    }

    public MutableLiveData<Boolean> getChangeStatus() {
        return changeStatus;
    }


    public MutableLiveData<ArrayList<UserModel>> getUserModels() {
        return userModels;
    }

    public MutableLiveData<MetaData> getMetaDataMutableLiveData() {
        return metaDataMutableLiveData;
    }

    /**
     * showLoader only decides whether the loader is shown when the request starts. Offline, a toast is
     * shown and no request is made.
     */
    public void getUsers(boolean showLoader, String country_code, String query, String user_skill) {
        if (isNetworkConnected()) {
            if (showLoader)
                setIsLoading(true);
            // subscribeOn(io) keeps the request off the main thread, and observeOn(mainThread)
            // runs both callbacks on the main thread, where setIsLoading and the LiveData writes
            // happen.
            getCompositeDisposable().add(getDataManager().getUsers(country_code, query, user_skill).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // Runs whether or not showLoader was set, so a background refresh also hides a
                        // loader that another call started.
                        setIsLoading(false);
                        Log.d(TAG, "getUsers: handleError " + response);
                        // The response's list is posted unchanged, so a null list reaches
                        // observers as null.
                        userModels.postValue(response.getUserModels());
                        if (showLoader) {
                            setIsLoading(false);
                        }
                    }, throwable -> {
                        // The error is turned into user feedback by util.parseError with the
                        // application context, and the loader is then cleared whatever showLoader
                        // was.
                        util.parseError(getApplication(), throwable);
                        setIsLoading(false);
                    }));
        } else {
            Toast.makeText(getApplication(), getApplication().getString(R.string.no_internt_connection), Toast.LENGTH_LONG).show();
        }
    }

    public void getUser(String id) {
        if (isNetworkConnected()) {
            setIsLoading(true);
            getCompositeDisposable().add(getDataManager().getUser(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(userResponse -> {
                        // Only an exact, case-sensitive "Success" counts. Any other status,
                        // "success" included, takes the error branch with the server's message. A
                        // null status would throw inside this lambda, which RxJava passes to the
                        // error handler below.
                        if (userResponse.getStatus().equals("Success")) {
                            userModelMutableLiveData.setValue(userResponse.getUserModel());
                            getNavigator().handleSuccess(userResponse.getMessage());
                        } else {
                            getNavigator().handleError(userResponse.getMessage());
                        }
                        setIsLoading(false);
                    }, throwable -> {
                        Log.d(TAG, "getUser Error: " + throwable.getMessage());
                        util.parseError(getApplication(), throwable);
                        setIsLoading(false);
                    }));
        } else {
            Toast.makeText(getApplication(), getApplication().getString(R.string.no_internt_connection), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Unlike most requests, this one never touches the loader, so it can run behind other screens
     * unseen. Only the offline case gives feedback up front.
     */
    public void getMetaData() {
        Log.d(TAG, "getMetaData: ");
        if (isNetworkConnected()) {
            getCompositeDisposable().add(getDataManager().getMetaDataApp().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        metaDataMutableLiveData.postValue(response);
                    }, throwable -> {
                        util.parseError(getApplication(), throwable);
                    }));
        } else {
            Toast.makeText(getApplication(), getApplication().getString(R.string.no_internt_connection), Toast.LENGTH_LONG).show();
        }
    }

    public void hideUser(int is_active) {
        if (isNetworkConnected()) {
            setIsLoading(true);
            getCompositeDisposable().add(getDataManager().updateProviderStatus(is_active).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(userResponse -> {
                        // The response status is not checked: any response that reaches here is
                        // shown as a success. The returned user then replaces the saved current
                        // user.
                        getNavigator().handleSuccess(userResponse.getMessage());
                        AuthManager.getInstance().saveCurrentUser(getApplication(), userResponse.getUserModel() );
                        setIsLoading(false);
                    }, throwable -> {
                        util.parseError(getApplication(), throwable);
                        setIsLoading(false);
                    }));
        } else {
            Toast.makeText(getApplication(), getApplication().getString(R.string.no_internt_connection), Toast.LENGTH_LONG).show();
        }
    }

    public void updateProviderAvailability(int avaibility) {
        if (isNetworkConnected()) {
            setIsLoading(true);
            getCompositeDisposable().add(getDataManager().updateProviderAvailability(avaibility).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // Only is_open_v2 is copied from the response onto the user that
                        // AuthManager returns. hideUser, by contrast, saves the whole returned
                        // user.
                        AuthManager.getInstance().getCurrentUser(getApplication()).setIs_open_v2(response.getData().getIs_open_v2());
                        // The navigator receives the status text here, not a server message as in
                        // the other calls.
                        getNavigator().handleSuccess(response.status);
                        setIsLoading(false);
                    }, throwable -> {
                        util.parseError(getApplication(), throwable);
                        setIsLoading(false);
                    }));
        } else {
            Toast.makeText(getApplication(), getApplication().getString(R.string.no_internt_connection), Toast.LENGTH_LONG).show();
        }
    }

    public void updateProviderUserProfile(String body) {
        if (isNetworkConnected()) {
            // Sets the loader off before starting, so this profile update shows no loader while it
            // runs.
            setIsLoading(false);
            getCompositeDisposable().add(getDataManager().updateLocationProvider(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(userResponse -> {
                if (userResponse.getStatus().equals("Success")) {
                    Log.d(TAG, "updateLocationProvider:after update  " + userResponse.getUserModel());
                    getNavigator().handleSuccess(userResponse.getMessage());
                } else {
                    getNavigator().handleError(userResponse.getMessage());
                }
                setIsLoading(false);
            }, throwable -> {
                util.parseError(getApplication(), throwable);
                setIsLoading(false);
            }));
        } else {
            Toast.makeText(getApplication(), getApplication().getString(R.string.no_internt_connection), Toast.LENGTH_LONG).show();
        }
    }


    public void changeTracking(boolean is_track) {
        if (isNetworkConnected()) {
            setIsLoading(true);
            getCompositeDisposable().add(getDataManager().changeTracking(is_track).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(userResponse -> {
                        getNavigator().handleSuccess(userResponse.getMessage());
                        // Both the LiveData and the saved preference change only on success. After
                        // a failure they keep the previous tracking state.
                        changeStatus.postValue(is_track);
                        SharedPrefs.setTrakingStatus(getApplication(), is_track);
                        setIsLoading(false);
                    }, throwable -> {
                        util.parseError(getApplication(), throwable);
                        setIsLoading(false);
                    }));
        } else {
            Toast.makeText(getApplication(), getApplication().getString(R.string.no_internt_connection), Toast.LENGTH_LONG).show();
        }
    }

    public void getChats(boolean loading) {
        // The loader is raised only when a request will actually start. When offline, nothing is
        // sent and no message is shown, unlike getUsers.
        if (loading && isNetworkConnected()) {
            setIsLoading(true);
        }
        if (isNetworkConnected()) {
            getCompositeDisposable().add(getDataManager().getChats().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // The whole chat list is replaced by the response. On error the previous
                        // value stays and only the loader is cleared, with no message.
                        chatsMutableLiveData.setValue(response);
                        if (loading) {
                            setIsLoading(false);
                        }
                    }, throwable -> {
                        if (loading) {
                            setIsLoading(false);
                        }
                    }));
        }
    }

    /**
     * Works like getChats, but loads the messages with the single user whose id is userId into
     * conversationMutableLiveData.
     */
    public void getConversation(boolean loading, int userId) {
        if (loading && isNetworkConnected()) {
            setIsLoading(true);
        }
        if (isNetworkConnected()) {
            getCompositeDisposable().add(getDataManager().getConversation(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        conversationMutableLiveData.setValue(response);
                        if (loading) {
                            setIsLoading(false);
                        }
                    }, throwable -> {
                        if (loading) {
                            setIsLoading(false);
                        }
                    }));
        }
    }


    /**
     * Sends without a loader, and does nothing when offline.
     */
    public void sendMessage(String receiverUId, String message, String imgUrl) {

        if (isNetworkConnected()) {
            getCompositeDisposable().add(getDataManager().sendMessage(receiverUId, message, imgUrl)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(send -> {
                        Log.v(TAG, send.getMessage() + "");
                        // The result is published only when the status is "Success" and the
                        // message is exactly "api.send". Any other successful reply is only
                        // logged.
                        if (send.getStatus().equals("Success")) {
                            if (send.getMessage().equals("api.send")) {
                                sendMessageMutableLiveData.setValue(send);
                            }
                        }
                    }, throwable -> {
                        util.parseError(getApplication(), throwable);
                    }));
        }
    }

    /**
     * Sends the device token together with the user token. No loader is shown, and offline calls
     * are dropped without a message; only a failure reaches util.parseError.
     */
    public void updateToken(String deviceToken, String userToken) {
        if (isNetworkConnected()) {
            getCompositeDisposable().add(getDataManager().updateToken(deviceToken, userToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(updateToken -> {
                        if (updateToken.getStatus().equals("Success")) {
                            if (updateToken.getMessage().equals("Success")) {
                            }
                        }
                    }, throwable -> {
                        util.parseError(getApplication(), throwable);
                    }));
        }
    }

    public void addPhotos(MultipartBody.Part photos) {
        if (isNetworkConnected()) {
            setIsLoading(true);
            Log.d(TAG, "addPhotos: " + photos);
            getCompositeDisposable().add(getDataManager().addPhotos(photos)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(photoResponse -> {
                        // The loader is cleared first in both callbacks, so a non-success status
                        // still hides it but gives no message and leaves
                        // uploadPhotoMutableLiveData unchanged.
                        setIsLoading(false);
                        Log.d(TAG, "addPhotos:m " + photoResponse.getMessage());
                        Log.d(TAG, "addPhotos:s " + photoResponse.getStatus());
                        if (photoResponse.getStatus().equals("Success")) {
                            uploadPhotoMutableLiveData.setValue(photoResponse);
                            Toast.makeText(getApplication(), R.string.uploaded, Toast.LENGTH_SHORT).show();
                        }
                    }, throwable -> {
                        setIsLoading(false);
                        Log.d(TAG, "addPhotos:1 " + throwable.getMessage());
                        Log.d(TAG, "addPhotos:2 " + throwable.getCause());
                        util.parseError(getApplication(), throwable);
                    }));
        }
    }

    /**
     * Loads the photos of the user with id user_id. The reply is published whatever its status,
     * unlike deletePhoto, which checks for "Success".
     */
    public void getPhotos(boolean loading, int user_id) {
        if (loading && isNetworkConnected()) {
            setIsLoading(true);
        }
        if (isNetworkConnected()) {
            getCompositeDisposable().add(getDataManager().getPhotos(user_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getPhoto -> {
                        photoMutableLiveData.setValue(getPhoto);
                        if (loading) {
                            setIsLoading(false);
                        }
                    }, throwable -> {
                        if (loading) {
                            setIsLoading(false);
                        }
                    }));
        }
    }

    public void deletePhoto(boolean loading, int photo_id) {
        if (loading && isNetworkConnected()) {
            setIsLoading(true);
        }
        if (isNetworkConnected()) {
            getCompositeDisposable().add(getDataManager().deletePhoto(photo_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(photoResponse -> {
                        // A non-success reply leaves deletePhotoMutableLiveData unchanged and only
                        // clears the loader, so observers see nothing for a failed delete.
                        if (photoResponse.getStatus().equals("Success")) {
                            deletePhotoMutableLiveData.setValue(photoResponse);
                        }
                        if (loading) {
                            setIsLoading(false);
                        }
                    }, throwable -> {
                        if (loading) {
                            setIsLoading(false);
                        }
                    }));
        }
    }

    public void getAllBlockedChat(boolean loading) {
        if (loading && isNetworkConnected()) {
            setIsLoading(true);
        }
        if (isNetworkConnected()) {
            getCompositeDisposable().add(getDataManager().getAllBlockedChat()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // The blocked list is published only on "Success". A failed request or
                        // status keeps whatever list was published before.
                        if (response.getStatus().equals("Success")) {
                            allBlockedChatMutableLiveData.setValue(response);
                        }
                        if (loading) {
                            setIsLoading(false);
                        }
                    }, throwable -> {
                        if (loading) {
                            setIsLoading(false);
                        }
                    }));
        }
    }

    public void blockChat(boolean loading, int id) {
        if (loading && isNetworkConnected()) {
            setIsLoading(true);
        }
        if (isNetworkConnected()) {
            Log.d(TAG, "blockChat: " + id);
            getCompositeDisposable().add(getDataManager().blockChat(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // On success a confirmation toast is shown. A failed status or error is
                        // silent apart from clearing the loader.
                        if (response.getStatus().equals("Success")) {
                            blockChatMutableLiveData.setValue(response);
                            Toast.makeText(getApplication(), R.string.blocked_text, Toast.LENGTH_SHORT).show();
                        }
                        if (loading) {
                            setIsLoading(false);
                        }
                    }, throwable -> {
                        if (loading) {
                            setIsLoading(false);
                        }
                    }));
        }
    }

    /**
     * Mirrors blockChat but publishes into unBlockChatMutableLiveData, so observers of block and
     * unblock can tell the two results apart.
     */
    public void unblockChat(boolean loading, int id) {
        if (loading && isNetworkConnected()) {
            setIsLoading(true);
        }
        if (isNetworkConnected()) {
            Log.d(TAG, "unblockChat: " + id);
            getCompositeDisposable().add(getDataManager().unblockChat(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.getStatus().equals("Success")) {
                            unBlockChatMutableLiveData.setValue(response);
                            Toast.makeText(getApplication(), R.string.unblocked_text, Toast.LENGTH_SHORT).show();
                        }
                        if (loading) {
                            setIsLoading(false);
                        }
                    }, throwable -> {
                        if (loading) {
                            setIsLoading(false);
                        }
                    }));
        }
    }

    public MutableLiveData<BaseResponse> getAddFromGallaryMutableLiveData() {
        return addFromGallaryMutableLiveData;
    }

    public void addMediaToStory(int id) {
        if (isNetworkConnected()) {
            setIsLoading(true);
            // id identifies existing media to add to a story. The result is posted into the same
            // LiveData as addStoryFromGallary, so an observer cannot tell which call produced it.
            getCompositeDisposable().add(getDataManager().addFromMedia(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        setIsLoading(false);
                        addFromGallaryMutableLiveData.postValue(response);
                    }, throwable -> {
                        setIsLoading(false);
                        // Errors get a fixed "Error" toast instead of util.parseError.
                        Toast.makeText(getApplication(), "Error", Toast.LENGTH_SHORT).show();
                    }));
        }
    }

    public void getStories(String user_location) {
        Log.v("ttt", "getStories");
        // The loader is switched off before the request and never switched on, so stories load in
        // the background. Offline calls are dropped without a message.
        setIsLoading(false);
        if (isNetworkConnected()) {
            // user_location is passed to the data manager unchanged.
            getCompositeDisposable().add(getDataManager().getStories(user_location)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        setIsLoading(false);
                        getStories.postValue(response);
                        Log.v("ttt", response.toString());
                    }, throwable -> {
                        setIsLoading(false);
                        Toast.makeText(getApplication(), "There error in get Stories", Toast.LENGTH_SHORT).show();
                        Log.v("ttt", "" + throwable.getLocalizedMessage());
                    }));
        }
    }

    public void addStoryFromGallary(MultipartBody.Part part) {
        // No connectivity check and no loader. When offline, the request fails and its error
        // handler shows the throwable's localized message as a toast.
        getCompositeDisposable().add(getDataManager().postStory(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    getAddFromGallaryMutableLiveData().postValue(response);
                    Toast.makeText(getApplication(), response.getMessage(), Toast.LENGTH_LONG).show();
                }, throwable -> {
                    Toast.makeText(getApplication(), throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }));
    }

    public void deleteStory(int id) {
        // There is no connectivity check here either. The loader is raised before the request and
        // cleared in both callbacks, so it never stays on after the request ends.
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().deleteStory(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    setIsLoading(false);
                    Log.d(TAG, "deleteStory: ");
                    deleteResponse.postValue(response);
                }, throwable -> {
                    setIsLoading(false);

                    Toast.makeText(getApplication(), "error in delete story", Toast.LENGTH_SHORT).show();
                }));
    }

    /**
     * Only asks the navigator to start tracking; no server request is made here.
     */
    public void getStartingTrack() {
        getNavigator().startTraking();
    }

    public void getVisitors(boolean showLoader) {
        if (isNetworkConnected()) {
            if (showLoader)
                setIsLoading(true);
            getCompositeDisposable().add(getDataManager().getVisitors().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // Cleared even when showLoader was false, so a background refresh can also
                        // hide a loader started by another call.
                        setIsLoading(false);

                        Log.d(TAG, "getVisitors: " + response);
                        // Publishes the list nested two levels deep in the response. A reply
                        // without the outer data object would throw here, which RxJava passes to
                        // the error handler.
                        visitorMutableLiveData.postValue(response.getData().getData());
                    }, throwable -> {
                        util.parseError(getApplication(), throwable);
                        setIsLoading(false);
                    }));
        } else {
            Toast.makeText(getApplication(), getApplication().getString(R.string.no_internt_connection), Toast.LENGTH_LONG).show();
        }
    }
}
