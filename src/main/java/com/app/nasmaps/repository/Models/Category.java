/*
 * Holds one category from the metadata reply, filled by Gson through the @SerializedName keys. The
 * getters hand back the parsed values as they are, and toString prints all four fields, skills
 * included, for logging.
 */
package com.app.nasmaps.repository.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A category of skills, named in Arabic and English, with the skills whose skill_cat is its id.
 */
public class Category {

    /**
     * An int, so a reply without "category_id" leaves it at 0 instead of null.
     */
    @Expose
    @SerializedName("category_id")
    private int category_id;
    @Expose
    @SerializedName("category_name_ar")
    private String category_name_ar;
    @Expose
    @SerializedName("category_name_en")
    private String category_name_en;
    /**
     * Gson leaves this null, not empty, when the key is missing, so callers of getSkills must
     * check.
     */
    @Expose
    @SerializedName("skills")
    private ArrayList<Skill> skills;

    public int getCategory_id() {
        return category_id;
    }

    public String getCategory_name_ar() {
        return category_name_ar;
    }

    public String getCategory_name_en() {
        return category_name_en;
    }

    public ArrayList<Skill> getSkills() {
        return skills;
    }

    @Override
    public String toString() {
        return "Category{" +
                "category_id=" + category_id +
                ", category_name_ar='" + category_name_ar + '\'' +
                ", category_name_en='" + category_name_en + '\'' +
                ", skills=" + skills +
                '}';
    }
}
