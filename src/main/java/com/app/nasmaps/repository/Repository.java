/*
 * Gives the app one entry point for its HTTP API. Each public method forwards its arguments to an
 * ApiInterface call and returns that call's RxJava Observable, most of them with a debug log of
 * each emitted response and a stack trace print on error. Neither side effect changes the items or
 * the error that reach the subscriber. The ApiInterface sits in a static field that the
 * constructor sets from ApiClient.getApiClient, so every instance shares the client built most
 * recently, and getInstance caches one Repository built from the first Context passed to it.
 */
package com.app.nasmaps.repository;

import android.content.Context;
import android.util.Log;

import com.app.nasmaps.repository.Models.AvailabilityResponse;
import com.app.nasmaps.repository.Models.BaseModle;
import com.app.nasmaps.repository.Models.BaseUserModelRequest;
import com.app.nasmaps.repository.Models.Block;
import com.app.nasmaps.repository.Models.Blocked;
import com.app.nasmaps.repository.Models.FavUsersResponse;
import com.app.nasmaps.repository.Models.GetPhoto;
import com.app.nasmaps.repository.Models.MetaData;
import com.app.nasmaps.repository.Models.Photo;
import com.app.nasmaps.repository.Models.ProfileResponse;
import com.app.nasmaps.repository.Models.StoreisResponse;
import com.app.nasmaps.repository.Models.UserModelRequest;
import com.app.nasmaps.repository.Models.UsersResponse;
import com.app.nasmaps.repository.Models.Visitor;
import com.app.nasmaps.repository.Models.base.BaseResponse;
import com.app.nasmaps.repository.network.Rest.ApiClient;
import com.app.nasmaps.repository.network.Rest.ApiInterface;
import com.app.nasmaps.ui.activities.Chats.ChatModel.ChatResponse;
import com.app.nasmaps.ui.activities.Chats.ChatModel.SendMessage;
import com.app.nasmaps.ui.activities.Chats.ChatModel.UpdateToken;
import com.app.nasmaps.ui.activities.Chats.ConversationModel.ConversationResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

public class Repository {
    private static final String TAG = "Repository";

    /**
     * Kept from construction; here it is used only to build the API client.
     */
    Context mContext;



    /**
     * Synchronized so that two threads cannot each see null and build two instances. After the
     * first call the Context argument is ignored and the cached instance is returned.
     */
    public static synchronized Repository getInstance(Context mcontext) {
        if (instance == null)
            instance = new Repository(mcontext);

        return instance;
    }

    private static Repository instance;

    /**
     * Static although it is assigned per instance, so calling the public constructor directly
     * replaces the client that every existing Repository uses.
     */
    private static ApiInterface apiClient;

    /**
     * Builds the client from the given Context before any request method can run; the request
     * methods read apiClient without a null check.
     */
    public Repository(Context mContext) {
        this.mContext = mContext;
        apiClient = ApiClient.getApiClient(mContext);
    }

    /**
     * Passes country_code, query and user_skill unchanged and in this order, as the API's
     * country_code, q and user_skill queries.
     */
    public Observable<UsersResponse> getUsers(String country_code,String query,String user_skill) {
        // doOnNext logs once per emitted item and runs only for a subscribed stream. doOnError
        // prints the trace and then passes the error on, so the subscriber still needs its own
        // onError handler.
        return apiClient.getAllUsers(country_code,query,user_skill)
                .doOnNext(response -> Log.d(TAG, "getUsers: " + response))
                .doOnError(Throwable::printStackTrace);
    }

    public Observable<FavUsersResponse> getuserFavourite() {
        return apiClient.getuserFavourite()
                .doOnNext(response -> Log.d(TAG, "getuserFavourite: " + response))
                .doOnError(Throwable::printStackTrace);
    }

    public Observable<BaseModle> addLike(String userId,int like) {
        return apiClient.addLike(userId,like)
                .doOnNext(response -> Log.d(TAG, "addLike: " + response))
                .doOnError(Throwable::printStackTrace);
    }

    /**
     * The log line joins the response object into a string, so what it shows depends on each
     * model's toString; ProfileResponse prints only its user model.
     */
    public Observable<ProfileResponse> getUser(String userId) {
        return apiClient.getUser(userId)
                .doOnNext(response -> Log.d(TAG, "getUser: " + response))
                .doOnError(Throwable::printStackTrace);
    }

    public Observable<BaseModle> addFavorite(String userId) {
        return apiClient.addFavorite(userId)
                .doOnNext(response -> Log.d(TAG, "addFavorite: " + response))
                .doOnError(Throwable::printStackTrace);
    }

    public Observable<BaseModle> removeFavorite(String userId) {
        return apiClient.removeFavorite(userId)
                .doOnNext(response -> Log.d(TAG, "removeFavorite: " + response))
                .doOnError(Throwable::printStackTrace);
    }

    /**
     * Logs under the label updateUserProfile, the same label used by updateProviderUserProfile and
     * updateProviderStatus, so a log search for that name finds all three.
     */
    public Observable<ProfileResponse> updateNormalUserProfile(BaseUserModelRequest userModel) {
        return apiClient.updateNormalUserProfile(userModel)
                .doOnNext(response -> Log.d(TAG, "updateUserProfile: " + response))
                .doOnError(Throwable::printStackTrace);
    }

    public Observable<ProfileResponse> updateProviderUserProfile(UserModelRequest userModel) {
        return apiClient.updateProviderUserProfile(userModel)
                .doOnNext(response -> Log.d(TAG, "updateUserProfile: " + response))
                .doOnError(Throwable::printStackTrace);
    }

    /**
     * Sends isAvailable as given; the reply is a full ProfileResponse, not an
     * AvailabilityResponse.
     */
    public Observable<ProfileResponse> updateProviderStatus(int isAvailable) {
        return apiClient.updateProviderStatus(isAvailable)
                .doOnNext(response -> Log.d(TAG, "updateUserProfile: " + response))
                .doOnError(Throwable::printStackTrace);
    }

    public Observable<ProfileResponse> updateLocationProvider(String userLocation) {
        return apiClient.updateLocationProvider(userLocation)
                .doOnNext(response -> Log.d(TAG, "updateLocationProvider: " + response))
                .doOnError(Throwable::printStackTrace);
    }

    /**
     * Unlike updateProviderStatus, this returns an AvailabilityResponse, whose toString puts the
     * nested is_open_v2 and open_until values into the log line.
     */
    public Observable<AvailabilityResponse> updateProviderAvailability(int hours) {
        return apiClient.updateProviderAvailability(hours)
                .doOnNext(response -> Log.d(TAG, "updateProviderAvailability: " + response))
                .doOnError(Throwable::printStackTrace);
    }

    public Observable<ProfileResponse> getUserProfile() {
        return apiClient.getUserProfile()
                .doOnNext(response -> Log.d(TAG, "getUserProfile: " + response))
                .doOnError(Throwable::printStackTrace);
    }

    /**
     * Both parameters are Strings passed in the order password, currentPassword, so swapped
     * arguments at a call site would still compile.
     */
    public Observable<BaseModle> changePassword(String password,String currentPassword) {
        return apiClient.changePassword(password,currentPassword)
                .doOnNext(response -> Log.d(TAG, "changePassword: " + response))
                .doOnError(Throwable::printStackTrace);
    }

    public Observable<ProfileResponse> login(String email,String password) {
        return apiClient.login(email,password)
                .doOnNext(response -> Log.d(TAG, "login: " + response))
                .doOnError(Throwable::printStackTrace);
    }

    public Observable<BaseModle> forgetPasswrod(String email) {
        return apiClient.forgetPasswrod(email)
                .doOnNext(response -> Log.d(TAG, "forgetPasswrod: " + response))
                .doOnError(Throwable::printStackTrace);
    }

    public Observable<ProfileResponse> registerNormalUser(BaseUserModelRequest userModel) {
        return apiClient.registerNormalUser(userModel)
                .doOnNext(response -> Log.d(TAG, "registerNormalUser: " + response))
                .doOnError(Throwable::printStackTrace);
    }


    /**
     * Logs under the registerNormalUser label, the same one registerNormalUser uses.
     */
    public Observable<ProfileResponse> registerProviderUser(UserModelRequest userModel) {
        return apiClient.registerProviderUser(userModel)
                .doOnNext(response -> Log.d(TAG, "registerNormalUser: " + response))
                .doOnError(Throwable::printStackTrace);
    }
    public Observable<MetaData> getMetaDataApp() {
        return apiClient.getMetaDataApp()
                .doOnNext(response -> Log.d(TAG, "getMetaDataApp: " + response))
                .doOnError(Throwable::printStackTrace);
    }

    /**
     * Has no doOnNext, so a successful report leaves no debug log; errors are still printed.
     */
    public Observable<BaseModle> reportUser(String text,String userIdTo) {
        return apiClient.reportUser(text,userIdTo)
                .doOnError(Throwable::printStackTrace);
    }

    public Observable<BaseModle> changeTracking(boolean status) {
        return apiClient.changeTracking(status)
                .doOnNext(response -> Log.d(TAG, "changeTracking: " + response))
                .doOnError(Throwable::printStackTrace);
    }

    public Observable<BaseModle> refreshStatus() {
        return apiClient.refreshStatus()
                .doOnNext(response -> Log.d(TAG, "refreshStatus: " + response))
                .doOnError(Throwable::printStackTrace);
    }

    /**
     * Calls getMessage on each ConversationResponse inside the logger, so that accessor runs for
     * every emission.
     */
    public Observable<ConversationResponse> getMessages(int via) {
        return apiClient.getMessages(via)
                .doOnNext(message -> Log.d(TAG, "Message: " + message.getMessage()))
                .doOnError(Throwable::printStackTrace);
    }

    public Observable<ChatResponse> getChats() {
        return apiClient.getChats()
                .doOnNext(message -> Log.d(TAG, "Chat: " + message.getMessage()))
                .doOnError(Throwable::printStackTrace);
    }

    /**
     * Same argument and response types as getMessages but a different ApiInterface call; this one
     * logs the whole response, not its message.
     */
    public Observable<ConversationResponse> getConversation(int via) {
        return apiClient.getConversation(via)
                .doOnNext(message -> Log.d(TAG, "Conversation: " + message))
                .doOnError(Throwable::printStackTrace);
    }

    /**
     * The arguments go to the API in the order receiverId, text, chatId; all three are Strings, so
     * the compiler does not check their order.
     */
    public Observable<SendMessage> sendMessage(String receiverId, String text, String chatId) {
        return apiClient.sendMessage(receiverId, text, chatId)
                .doOnNext(message -> Log.d(TAG, "status: " + message))
                .doOnError(Throwable::printStackTrace);

    }

    /**
     * Adds the fixed platform string android as the third argument, so callers supply only the
     * token and the device id.
     */
    public Observable<UpdateToken> updateToken(String token, String deviceId) {
        return apiClient.updateToken(token, deviceId, "android")
                .doOnNext(token1 -> Log.d(TAG, "status: " + token1))
                .doOnError(Throwable::printStackTrace);

    }


    /**
     * Takes a single multipart part that the caller has already built, including its form field
     * name and media type.
     */
    public Observable<Photo> addPhotos(MultipartBody.Part photos) {
        return apiClient.addPhotos(photos)
                .doOnNext(photo -> Log.d(TAG, "status: " + photo))
                .doOnError(Throwable::printStackTrace);
    }

    public Observable<GetPhoto> getPhotos(int userId) {
        return apiClient.getPhotos(userId)
                .doOnNext(photo -> Log.d(TAG, "status: " + photo))
                .doOnError(Throwable::printStackTrace);
    }

    /**
     * Takes the photo's int id, not a Photo object, and emits a Photo reply.
     */
    public Observable<Photo> deletePhoto(int photo) {
        return apiClient.deletePhoto(photo)
                .doOnNext(photoo -> Log.d(TAG, "status: " + photoo))
                .doOnError(Throwable::printStackTrace);
    }

    /**
     * blockChat and unblockChat share the int receiverId argument and the Block reply type.
     */
    public Observable<Block> blockChat(int receiverId) {
        return apiClient.blockChat(receiverId)
                .doOnNext(block -> Log.d(TAG, "status: " + block))
                .doOnError(Throwable::printStackTrace);
    }

    public Observable<Blocked> getAllBlockedChat() {
        return apiClient.getAllBlockedChat()
                .doOnNext(block -> Log.d(TAG, "status: " + block))
                .doOnError(Throwable::printStackTrace);
    }

    public Observable<Block> unblockChat(int receiverId) {
        return apiClient.unblockChat(receiverId)
                .doOnNext(block -> Log.d(TAG, "status: " + block))
                .doOnError(Throwable::printStackTrace);
    }

    /**
     * Named getStories but calls getStoryResponse, passing the location string unchanged.
     */
    public Observable<StoreisResponse> getStories(String userLocation) {
        return apiClient.getStoryResponse(userLocation)
                .doOnNext(block -> Log.d(TAG, "status: " + block))
                .doOnError(Throwable::printStackTrace);

    }

    /**
     * Returns BaseResponse from the base package, not BaseModle like the other write calls.
     */
    public Observable<BaseResponse> postStory(MultipartBody.Part story) {
        return apiClient.postStory(story)
                .doOnNext(response -> Log.d(TAG, "status" + response))
                .doOnError(Throwable::printStackTrace);
    }

    /**
     * Returns the ApiInterface Observable as it is, with no logging and no stack trace on error;
     * the same holds for addFromMedia and getVisitors.
     */
    public Observable<BaseResponse> deleteStory(int storyID) {
        return apiClient.deleteStory(storyID);
    }

    public Observable<BaseResponse> addFromMedia(int photoId) {
        return apiClient.addFromMedia(photoId);
    }

    public Observable<Visitor> getVisitors() {
        return apiClient.getVisitors();
    }

}
