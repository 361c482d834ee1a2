/*
 * Carries the profile fields that the app sends, serialized by Gson on top of whatever
 * BaseUserModelRequest declares. Unlike UserModel, it sends country and skill as a plain code and
 * an id instead of nested objects, and it sends age as an int. It is not Parcelable, and it holds
 * a Bitmap avatar beside the JSON fields for local use.
 */
package com.app.nasmaps.repository.Models;

import android.graphics.Bitmap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Extends BaseUserModelRequest, so Gson includes the superclass fields too when it serializes this
 * object.
 */
public class UserModelRequest extends BaseUserModelRequest{
    @SerializedName("user_gender")
    @Expose
    private String user_gender;
    /**
     * The JSON key is "user_country", but the value is a String code rather than a Country object.
     * By default Gson leaves out null fields, so an unset code is not sent.
     */
    @SerializedName("user_country")
    @Expose
    private String countryCode;
    @SerializedName("user_location")
    @Expose
    private String user_location;
    @SerializedName("user_city")
    @Expose
    private String user_city;
    @SerializedName("user_nash")
    @Expose
    private String user_nash;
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
     * A primitive int, so Gson always writes it: an age that was never set goes out as 0 rather
     * than being left out.
     */
    @SerializedName("user_age")
    @Expose
    private int user_age;
    /**
     * These flags default to 0 and, being primitives, are always sent. A request built without
     * setting them reports 0 for each one.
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
    @SerializedName("user_avatar")
    @Expose
    private String user_avatar;
    @SerializedName("join_date")
    @Expose
    private String join_date;
    @SerializedName("token")
    @Expose
    private String token;
    /**
     * Sends only the skill's numeric id under "user_skill". It defaults to 0 when setSkillID is
     * never called.
     */
    @SerializedName("user_skill")
    @Expose
    private int skillID;

    private Bitmap userAvatar;


    /**
     * A public no-arg constructor. All String fields start as null and all int fields start as 0
     * until the setters run.
     */
    public UserModelRequest() {
    }


    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public Bitmap getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(Bitmap userAvatar) {
        this.userAvatar = userAvatar;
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

    public String getUser_nash() {
        return user_nash;
    }

    public void setUser_nash(String user_nash) {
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

    public String getUser_gender() {
        return user_gender;
    }

    public void setUser_gender(String user_gender) {
        this.user_gender = user_gender;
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

    public int getUser_age() {
        return user_age;
    }

    public void setUser_age(int user_age) {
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

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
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

    public int getSkillID() {
        return skillID;
    }

    public void setSkillID(int skillID) {
        this.skillID = skillID;
    }

    /**
     * Lists the JSON-bound fields by concatenation for debugging. Null strings appear as the text
     * null inside the quotes.
     */
    @Override
    public String toString() {
        return "UserModelRequest{" +
                "user_gender='" + user_gender + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", user_location='" + user_location + '\'' +
                ", user_city='" + user_city + '\'' +
                ", user_nash='" + user_nash + '\'' +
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
                ", user_avatar='" + user_avatar + '\'' +
                ", join_date='" + join_date + '\'' +
                ", token='" + token + '\'' +
                ", skillID=" + skillID +
                '}';
    }
}
