/*
 * Holds a user profile that Gson decodes from JSON and that Android passes between components as a
 * Parcelable. Each annotated field is bound to one JSON key, and nested Country, Skill and
 * IsOnline objects are decoded and parceled as whole objects. The Parcel constructor and
 * writeToParcel form one contract: they read and write the same fields in the same order, and the
 * two must change together. The user_id and id getters fall back on each other, so callers get an
 * id whichever key the server filled. userAvatar holds a local Bitmap that has no JSON key but
 * still travels in the Parcel.
 */
package com.app.nasmaps.repository.Models;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Implements Parcelable through the CREATOR field, the protected Parcel constructor and
 * writeToParcel; Android finds CREATOR by name when it unparcels, so that field must stay public
 * static final.
 */
public class UserModel implements Parcelable {

    /**
     * The same id can arrive under "user_id" or "id". Both default to 0, which getUser_id and
     * getId treat as "not set".
     */
    @SerializedName("user_id")
    @Expose
    private int user_id =0;

    @SerializedName("id")
    @Expose
    private int id =0;

    @SerializedName("user_name")
    @Expose
    private String user_name;

    @SerializedName("user_gender")
    @Expose
    private String user_gender;

    @SerializedName("user_email")
    @Expose
    private String user_email;

    @SerializedName("user_password")
    @Expose
    private String user_password;

    /**
     * Decoded as a nested Country object. UserModelRequest sends the same key as a plain String
     * code, so the two models do not share one shape for this key.
     */
    @SerializedName("user_country")
    @Expose
    private Country user_country;

    @SerializedName("user_location")
    @Expose
    private String user_location;

    @SerializedName("user_city")
    @Expose
    private String user_city;

    /**
     * Also a Country object, and it is parceled with the Country class loader just like
     * user_country.
     */
    @SerializedName("user_nash")
    @Expose
    private Country user_nash;

    @SerializedName("user_summary")
    @Expose
    private String user_summary;

    @SerializedName("contact_whatsapp")
    @Expose
    private String contact_whatsapp;

    @SerializedName("contact_email")
    @Expose
    private String contact_email;

    @SerializedName("contact_twitter")
    @Expose
    private String contact_twitter;

    @SerializedName("contact_instagram")
    @Expose
    private String contact_instagram;

    @SerializedName("contact_linkedin")
    @Expose
    private String contact_linkedin;

    /**
     * Kept as a String here, while UserModelRequest declares user_age as an int.
     */
    @SerializedName("user_age")
    @Expose
    private String user_age;

    /**
     * The int flags use 0 as their default. Because a public no-arg constructor exists, Gson runs
     * it and these initializers stay in place for keys that are absent from the JSON.
     */
    @SerializedName("is_verified")
    @Expose
    private int is_verified = 0;

    @SerializedName("is_active")
    @Expose
    private int is_active = 0;

    @SerializedName("is_available")
    @Expose
    private int is_available = 0;

    @SerializedName("user_new")
    @Expose
    private int user_new  = 0;


    @SerializedName("views")
    @Expose
    private int views = 0;

    @SerializedName("dislikes")
    @Expose
    private int dislikes = 0;

    @SerializedName("likes")
    @Expose
    private int likes = 0;

    @SerializedName("is_like")
    @Expose
    private int is_like = 0;

    @SerializedName("is_favorite")
    @Expose
    private int is_favorite = 0;

    @SerializedName("user_avatar")
    @Expose
    private String user_avatar;

    @SerializedName("userType")
    @Expose
    private String userType;

    @SerializedName("join_date")
    @Expose
    private String join_date;

    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("user_skill")
    @Expose
    private Skill user_skill;

    /**
     * Held as a boolean, which the Parcel code stores as a single byte: 1 for true, 0 for false.
     */
    @SerializedName("is_online_now")
    @Expose
    private boolean is_online_now;


    /**
     * The JSON key "is_online" maps to an IsOnline object, which is a different field from the
     * boolean is_online_now above.
     */
    @SerializedName("is_online")
    @Expose
    private IsOnline isOnline;


    @SerializedName("is_open_v2")
    @Expose
    private int is_open_v2 = 0;

    @SerializedName("open_until")
    @Expose
    private String open_until;



    /**
     * Decoded from JSON as a boolean. Like is_online_now, it is parceled as one byte.
     */
    @SerializedName("user_status")
    @Expose
    private boolean user_status;

    @SerializedName("currentLocation")
    @Expose
    private String currentLocation;

    @SerializedName("updateAt")
    @Expose
    private String updateAt;


    private Bitmap userAvatar;

    /**
     * Needed by Gson to create instances with the field initializers applied. It is also the only
     * public way to build an empty model.
     */
    public UserModel() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. Parcel has no field
     * names, so an added, removed or reordered read shifts every later value and corrupts the
     * model.
     */
    protected UserModel(Parcel in) {
        user_id = in.readInt();
        id = in.readInt();
        user_name = in.readString();
        user_gender = in.readString();
        user_email = in.readString();
        user_password = in.readString();
        // readParcelable uses the given class loader to find the nested class named in the parcel,
        // and it returns null where writeParcelable wrote null.
        user_country = in.readParcelable(Country.class.getClassLoader());
        user_location = in.readString();
        user_city = in.readString();
        user_nash = in.readParcelable(Country.class.getClassLoader());
        user_summary = in.readString();
        contact_whatsapp = in.readString();
        contact_email = in.readString();
        contact_twitter = in.readString();
        contact_instagram = in.readString();
        contact_linkedin = in.readString();
        user_age = in.readString();
        is_verified = in.readInt();
        is_active = in.readInt();
        is_available = in.readInt();
        user_new = in.readInt();
        views = in.readInt();
        dislikes = in.readInt();
        likes = in.readInt();
        is_like = in.readInt();
        is_favorite = in.readInt();
        user_avatar = in.readString();
        userType = in.readString();
        join_date = in.readString();
        token = in.readString();
        user_skill = in.readParcelable(Skill.class.getClassLoader());
        // must match the order used in writeToParcel
        user_status = in.readByte() != 0;
        currentLocation = in.readString();
        updateAt = in.readString();
        open_until = in.readString();
        is_open_v2 = in.readInt();
        // Turns the stored byte back into a boolean: any non-zero byte becomes true, which matches
        // the 1 or 0 that writeToParcel writes.
        is_online_now = in.readByte() != 0;
        isOnline = in.readParcelable(IsOnline.class.getClassLoader());
        // Read last because writeToParcel writes the Bitmap last.
        userAvatar = in.readParcelable(Bitmap.class.getClassLoader());
    }

    /**
     * Android calls createFromParcel to rebuild one model, and newArray to allocate typed arrays
     * when it unparcels lists of models.
     */
    public static final Creator<UserModel> CREATOR = new Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel in) {
            return new UserModel(in);
        }

        @Override
        public UserModel[] newArray(int size) {
            return new UserModel[size];
        }
    };

    /**
     * Falls back to id when user_id is 0. For example, JSON with only "id": 42 leaves user_id at
     * 0, so this returns 42. When both are 0 the result is 0.
     */
    public int getUser_id() {
        if (user_id == 0){
            return id;
        }
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Mirror of getUser_id: it returns user_id when id is 0. With user_id 7 and id 0 it returns 7,
     * and when both are set it returns id.
     */
    public int getId() {
        if (id == 0){
            return user_id;
        }
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_gender() {
        return user_gender;
    }

    public void setUser_gender(String user_gender) {
        this.user_gender = user_gender;
    }

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public String getUser_password() {
        return user_password;
    }

    public void setUser_password(String user_password) {
        this.user_password = user_password;
    }

    public Country getUser_country() {
        return user_country;
    }

    public void setUser_country(Country user_country) {
        this.user_country = user_country;
    }

    public String getUser_location() {
        return user_location;
    }

    public void setUser_location(String user_location) {
        this.user_location = user_location;
    }

    public String getUser_city() {
        return user_city;
    }

    public void setUser_city(String user_city) {
        this.user_city = user_city;
    }

    public Country getUser_nash() {
        return user_nash;
    }

    public void setUser_nash(Country user_nash) {
        this.user_nash = user_nash;
    }

    public String getUser_summary() {
        return user_summary;
    }

    public void setUser_summary(String user_summary) {
        this.user_summary = user_summary;
    }

    public String getContact_whatsapp() {
        return contact_whatsapp;
    }

    public void setContact_whatsapp(String contact_whatsapp) {
        this.contact_whatsapp = contact_whatsapp;
    }

    public String getContact_email() {
        return contact_email;
    }

    public void setContact_email(String contact_email) {
        this.contact_email = contact_email;
    }

    public String getContact_twitter() {
        return contact_twitter;
    }

    public void setContact_twitter(String contact_twitter) {
        this.contact_twitter = contact_twitter;
    }

    public String getContact_instagram() {
        return contact_instagram;
    }

    public void setContact_instagram(String contact_instagram) {
        this.contact_instagram = contact_instagram;
    }

    public String getContact_linkedin() {
        return contact_linkedin;
    }

    public void setContact_linkedin(String contact_linkedin) {
        this.contact_linkedin = contact_linkedin;
    }

    public String getUser_age() {
        return user_age;
    }

    public void setUser_age(String user_age) {
        this.user_age = user_age;
    }

    public int getIs_verified() {
        return is_verified;
    }

    public void setIs_verified(int is_verified) {
        this.is_verified = is_verified;
    }

    public int getIs_active() {
        return is_active;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public int getIs_available() {
        return is_available;
    }

    public void setIs_available(int is_available) {
        this.is_available = is_available;
    }

    public int getUser_new() {
        return user_new;
    }

    public void setUser_new(int user_new) {
        this.user_new = user_new;
    }

    public int getViews() {
        return views;
    }

    /**
     * Returns the boolean read from "user_status"; no int flag affects it.
     */
    public boolean isUser_status() {
        return user_status;
    }

    public void setUser_status(boolean user_status) {
        this.user_status = user_status;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getDislikes() {
        return dislikes;
    }

    public void setDislikes(int dislikes) {
        this.dislikes = dislikes;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getJoin_date() {
        return join_date;
    }

    public void setJoin_date(String join_date) {
        this.join_date = join_date;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Skill getUser_skill() {
        return user_skill;
    }

    public void setUser_skill(Skill user_skill) {
        this.user_skill = user_skill;
    }

    public String getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(String currentLocation) {
        this.currentLocation = currentLocation;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public Bitmap getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(Bitmap userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getOpen_until() {
        return open_until;
    }

    public void setOpen_until(String open_until) {
        this.open_until = open_until;
    }

    public int getIs_open_v2() {
        return is_open_v2;
    }

    public void setIs_open_v2(int is_open_v2) {
        this.is_open_v2 = is_open_v2;
    }

    /**
     * Builds a debug string by concatenation. Null fields print as the text null, and nested
     * objects print through their own toString.
     */
    @Override
    public String toString() {
        return "UserModel{" +
                "user_id=" + user_id +
                ", id=" + id +
                ", user_name='" + user_name + '\'' +
                ", user_gender='" + user_gender + '\'' +
                ", user_email='" + user_email + '\'' +
                ", user_password='" + user_password + '\'' +
                ", user_country=" + user_country +
                ", user_location='" + user_location + '\'' +
                ", user_city='" + user_city + '\'' +
                ", user_nash=" + user_nash +
                ", user_summary='" + user_summary + '\'' +
                ", contact_whatsapp='" + contact_whatsapp + '\'' +
                ", contact_email='" + contact_email + '\'' +
                ", contact_twitter='" + contact_twitter + '\'' +
                ", contact_instagram='" + contact_instagram + '\'' +
                ", contact_linkedin='" + contact_linkedin + '\'' +
                ", user_age=" + user_age +
                ", is_verified=" + is_verified +
                ", is_active=" + is_active +
                ", is_available=" + is_available +
                ", user_new=" + user_new +
                ", views=" + views +
                ", dislikes=" + dislikes +
                ", likes=" + likes +
                ", is_like=" + is_like +
                ", is_favorite=" + is_favorite +
                ", user_avatar='" + user_avatar + '\'' +
                ", userType='" + userType + '\'' +
                ", join_date='" + join_date + '\'' +
                ", token='" + token + '\'' +
                ", is_open_v2=" + is_open_v2 +
                "', open_until='" + open_until + '\'' +
                ", user_skill=" + user_skill +
                ", currentLocation='" + currentLocation + '\'' +
                ", updateAt='" + updateAt + '\'' +
                ", userAvatar=" + userAvatar +
                '}';
    }

    /**
     * Returns 0, so this model reports no special contents flags to the Parcel framework.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in the order that the Parcel constructor reads them back. flags is passed
     * to each nested writeParcelable, so nested objects see the same write options.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(user_id);
        dest.writeInt(id);
        dest.writeString(user_name);
        dest.writeString(user_gender);
        dest.writeString(user_email);
        dest.writeString(user_password);
        // writeParcelable records the object's class name before its contents, or a null marker
        // when the value is null, so a null Country reads back as null.
        dest.writeParcelable(user_country, flags);
        dest.writeString(user_location);
        dest.writeString(user_city);
        dest.writeParcelable(user_nash, flags);
        dest.writeString(user_summary);
        dest.writeString(contact_whatsapp);
        dest.writeString(contact_email);
        dest.writeString(contact_twitter);
        dest.writeString(contact_instagram);
        dest.writeString(contact_linkedin);
        dest.writeString(user_age);
        dest.writeInt(is_verified);
        dest.writeInt(is_active);
        dest.writeInt(is_available);
        dest.writeInt(user_new);
        dest.writeInt(views);
        dest.writeInt(dislikes);
        dest.writeInt(likes);
        dest.writeInt(is_like);
        dest.writeInt(is_favorite);
        dest.writeString(user_avatar);
        dest.writeString(userType);
        dest.writeString(join_date);
        dest.writeString(token);
        dest.writeParcelable(user_skill, flags);
        // Booleans are written as a byte because this code uses no boolean write; the constructor
        // turns it back with != 0.
        dest.writeByte((byte) (user_status ? 1 : 0));
        dest.writeString(currentLocation);
        dest.writeString(updateAt);
        dest.writeString(open_until);
        dest.writeInt(is_open_v2);
        dest.writeByte((byte) (is_online_now ? 1 : 0));
        dest.writeParcelable(isOnline, flags);
        // The Bitmap is written last, matching the final read in the Parcel constructor.
        dest.writeParcelable(userAvatar, flags);
    }

    public boolean isIs_online_now() {
        return is_online_now;
    }

    public void setIs_online_now(boolean is_online_now) {
        this.is_online_now = is_online_now;
    }

    public IsOnline getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(IsOnline isOnline) {
        this.isOnline = isOnline;
    }

    /**
     * Returns the same static CREATOR instance each time.
     */
    public static Creator<UserModel> getCREATOR() {
        return CREATOR;
    }
}
