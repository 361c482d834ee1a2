/*
 * Stores eight strings that Gson maps from the JSON keys named in each @SerializedName. The keys
 * come in _ar and _en pairs for about text, contact text and contact link, plus header_image and
 * header_image_visi.
 */
package com.app.nasmaps.repository.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Settings {
    @Expose
    @SerializedName("about_text_ar")
    private String about_text_ar;
    @Expose
    @SerializedName("about_text_en")
    private String about_text_en;
    @Expose
    @SerializedName("contact_text_ar")
    private String contact_text_ar;
    @Expose
    @SerializedName("contact_link_ar")
    private String contact_link_ar;
    @Expose
    @SerializedName("contact_text_en")
    private String contact_text_en;
    @Expose
    @SerializedName("contact_link_en")
    private String contact_link_en;

    /**
     * Both header fields are Strings, so callers get whatever the JSON holds as text, and any
     * other type must be parsed by the caller.
     */
    @Expose
    @SerializedName("header_image")
    private String header_image;
    @Expose
    @SerializedName("header_image_visi")
    private String header_image_visi;

    /**
     * The getters and setters only read and write the fields and check nothing, so a key missing
     * from the JSON reads back as null.
     */
    public String getAbout_text_ar() {
        return about_text_ar;
    }

    public void setAbout_text_ar(String about_text_ar) {
        this.about_text_ar = about_text_ar;
    }

    public String getAbout_text_en() {
        return about_text_en;
    }

    public void setAbout_text_en(String about_text_en) {
        this.about_text_en = about_text_en;
    }

    public String getContact_text_ar() {
        return contact_text_ar;
    }

    public void setContact_text_ar(String contact_text_ar) {
        this.contact_text_ar = contact_text_ar;
    }

    public String getContact_link_ar() {
        return contact_link_ar;
    }

    public void setContact_link_ar(String contact_link_ar) {
        this.contact_link_ar = contact_link_ar;
    }

    public String getContact_text_en() {
        return contact_text_en;
    }

    public void setContact_text_en(String contact_text_en) {
        this.contact_text_en = contact_text_en;
    }

    public String getContact_link_en() {
        return contact_link_en;
    }

    public void setContact_link_en(String contact_link_en) {
        this.contact_link_en = contact_link_en;
    }

    public String getHeader_image() {
        return header_image;
    }

    public void setHeader_image(String header_image) {
        this.header_image = header_image;
    }

    public String getHeader_image_visi() {
        return header_image_visi;
    }

    public void setHeader_image_visi(String header_image_visi) {
        this.header_image_visi = header_image_visi;
    }
}
