/*
 * Declares the backend REST endpoints as Retrofit methods, each returning an RxJava Observable
 * that emits the parsed response. ApiClient creates the implementation, resolves these relative
 * paths against its base URL and sends every call through its header-adding interceptor, so no
 * method takes auth or language parameters. Several methods share one path with different bodies
 * or form fields, such as registration and the users/update endpoint.
 */
package com.app.nasmaps.repository.network.Rest;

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
import com.app.nasmaps.ui.activities.Chats.ChatModel.ChatResponse;
import com.app.nasmaps.ui.activities.Chats.ChatModel.SendMessage;
import com.app.nasmaps.ui.activities.Chats.ChatModel.UpdateToken;
import com.app.nasmaps.ui.activities.Chats.ConversationModel.ConversationResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterface {

    /**
     * Ends with a slash so the relative paths below, which have no leading slash, are appended to
     * it instead of replacing its path.
     */
    String BASE_URL = "https://api.app-backend.example/";


    @GET("api/v2/metadata")
    Observable<MetaData> getMetaDataApp();


    /**
     * Both register methods post JSON to the same path; only the body type differs,
     * BaseUserModelRequest or UserModelRequest.
     */
    @POST("api/v2/auth/register")
    Observable<ProfileResponse> registerNormalUser(@Body BaseUserModelRequest userModel);

    @POST("api/v2/auth/register")
    Observable<ProfileResponse> registerProviderUser(@Body UserModelRequest userModel);

    /**
     * Four methods target users/update: two send a JSON body, while updateLocationProvider and
     * updateProviderStatus each send one form field.
     */
    @POST("api/v2/users/update")
    Observable<ProfileResponse> updateProviderUserProfile(@Body UserModelRequest userModel);

    @POST("api/v2/users/update")
    Observable<ProfileResponse> updateNormalUserProfile(@Body BaseUserModelRequest userModel);

    //login
    @FormUrlEncoded
    @POST("api/v2/auth/login")
    Observable<ProfileResponse> login(@Field("email") String email,
                                      @Field("password") String password);

    //send location
    @FormUrlEncoded
    @POST("api/v2/users/update")
    Observable<ProfileResponse> updateLocationProvider(@Field("user_location") String user_location);

    @GET("api/v2/users/profile")
    Observable<ProfileResponse> getUserProfile();

    /**
     * The id is a String here but an int in getPhotos; Retrofit inserts either into the path
     * URL-encoded.
     */
    @GET("api/v2/users/{id}")
    Observable<ProfileResponse> getUser(@Path("id") String provider_id);

    @GET("api/v2/users/visits")
    Observable<Visitor> getVisitors();

    @GET("api/v2/users/{id}/media")
    Observable<GetPhoto> getPhotos(@Path("id") int id);

    /**
     * Multipart requests send the single part as the caller built it, including its form name and
     * file body.
     */
    @Multipart
    @POST("api/v2/users/media")
    Observable<Photo> addPhotos(@Part MultipartBody.Part photo);

    @DELETE("api/v2/users/media/{id}")
    Observable<Photo> deletePhoto(@Path("id") int id);

    @Multipart
    @POST("api/v2/users/stories")
    Observable<BaseResponse> postStory(@Part MultipartBody.Part story);

    @DELETE("api/v2/users/stories/{id}")
    Observable<BaseResponse> deleteStory(@Path("id") int id);

    @GET("api/v2/users/stories/{id}/from-media")
    Observable<BaseResponse> addFromMedia(@Path("id") int id);

    /**
     * user_location goes in the query string; Retrofit leaves out a query parameter whose value is
     * null.
     */
    @GET("api/v2/stories-by-users")
    Observable<StoreisResponse> getStoryResponse(@Query("user_location") String user_location);

    @POST("api/v2/users/refresh")
    Observable<BaseModle> refreshStatus();

    /**
     * Favourite and like changes are sent as GET requests, with the ids and the like status in the
     * path.
     */
    @GET("api/v2/users/remove_favorite/{id}")
    Observable<BaseModle> removeFavorite(@Path("id") String user_to);

    @GET("api/v2/users/add_favorite/{id}")
    Observable<BaseModle> addFavorite(@Path("id") String user_to);

    @GET("api/v2/users/user_favorite2")
    Observable<FavUsersResponse> getuserFavourite();

    @GET("api/v2/users/add_like/{id}/{status}")
    Observable<BaseModle> addLike(@Path("id") String user_id,
                                  @Path("status") int status);

    /**
     * Any of the three filters may be null and is then left out, so the same call returns either
     * all users or a filtered subset.
     */
    @GET("api/v2/users/")
    Observable<UsersResponse> getAllUsers(@Query("country_code") String country_code,
                                          @Query("q") String q,
                                          @Query("user_skill") String user_skill);

    @FormUrlEncoded
    @POST("api/v2/users/provider/open")
    Observable<AvailabilityResponse> updateProviderAvailability(@Field("hours") int hours);

    @FormUrlEncoded
    @POST("api/v2/users/update")
    Observable<ProfileResponse> updateProviderStatus(@Field("is_available") int is_available);

    @FormUrlEncoded
    @POST("api/v2/auth/forget_password")
    Observable<BaseModle> forgetPasswrod(@Field("email") String email);

    //change password
    @FormUrlEncoded
    @POST("api/v2/users/change_password")
    Observable<BaseModle> changePassword(@Field("password") String password, @Field("current_password") String current_password);

    /**
     * The boolean status is sent as the text true or false.
     */
    @FormUrlEncoded
    @POST("api/v2/users/change_tracking")
    Observable<BaseModle> changeTracking(@Field("status") boolean status);

    //report user
    @FormUrlEncoded
    @POST("api/v2/users/report")
    Observable<BaseModle> reportUser(@Field("text") String text, @Field("user_id_to") String user_id_to);

    @GET("api/v2/chats")
    Observable<ChatResponse> getChats();

    /**
     * The text after the question mark in the path is kept as a fixed query part on every request.
     */
    @GET("api/v2/chats/get-by-user/{user_id}?page1")
    Observable<ConversationResponse> getMessages(@Path("user_id") int user_id);

    @GET("api/v2/chats/get-by-conv/{conv_id}")
    Observable<ConversationResponse> getConversation(@Path("conv_id") int conv_id);

    /**
     * Sends three form fields; lng travels alongside the lang header that the interceptor adds.
     */
    @FormUrlEncoded
    @POST("api/v2/chats/send")
    Observable<SendMessage> sendMessage(@Field("msg_to") String msg_to, @Field("msg_text") String msg_text, @Field("lng") String lng);

    @FormUrlEncoded
    @POST("api/v2/chats/update-token")
    Observable<UpdateToken> updateToken(@Field("token") String token, @Field("lng") String lng, @Field("type") String type);

    /**
     * Block and unblock are GET calls that change state and return Block, while getAllBlockedChat
     * lists the blocked chats.
     */
    @GET("api/v2/chats/block/{id}")
    Observable<Block> blockChat(@Path("id") int id);

    @GET("api/v2/chats/blocked")
    Observable<Blocked> getAllBlockedChat();

    @GET("api/v2/chats/unblock/{id}")
    Observable<Block> unblockChat(@Path("id") int id);



}
