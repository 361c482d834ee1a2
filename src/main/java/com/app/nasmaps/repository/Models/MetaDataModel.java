package com.app.nasmaps.repository.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The app's metadata, loaded once at start into LocalModule.metaData: the skills, their
 * categories, the countries, the settings (about and contact texts) and the terms.
 */
public class MetaDataModel {

    @Expose
    @SerializedName("skills")
    private ArrayList<Skill> skills;
    @Expose
    @SerializedName("categories")
    private ArrayList<Category> categories;
    @Expose
    @SerializedName("countries")
    private ArrayList<Country> countries;
    @Expose
    @SerializedName("settings")
    private Settings settings;
    @Expose
    @SerializedName("terms")
    private ArrayList<Terms> terms;

    public ArrayList<Skill> getSkills() {
        return skills;
    }

    public ArrayList<Category> getCategories() {
        return categories;
    }

    public ArrayList<Country> getCountries() {
        return countries;
    }

    public Settings getSettings() {
        return settings;
    }

    public ArrayList<Terms> getTerms() {
        return terms;
    }
}
