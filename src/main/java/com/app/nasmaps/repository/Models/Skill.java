/*
 * Describes one skill with an id, Arabic and English names, and the integers skill_pos, skill_cat,
 * important and need_more from JSON, plus a local numberOfUsers count set by callers. It can pass
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor move seven
 * fields in one shared order, and CREATOR rebuilds instances from that data.
 */
package com.app.nasmaps.repository.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Skill implements Parcelable {
    @Expose
    @SerializedName("skill_id")
    private int skill_id;
    @Expose
    @SerializedName("skill_name_ar")
    private String skill_name_ar;
    @Expose
    @SerializedName("skill_name_en")
    private String skill_name_en;
    @Expose
    @SerializedName("skill_pos")
    private int skill_pos;
    @Expose
    @SerializedName("skill_cat")
    private int skill_cat;

    @Expose
    @SerializedName("important")
    private int important;
    @Expose
    @SerializedName("need_more")
    private int need_more;

    public int getSkill_id() {
        return skill_id;
    }

    public void setSkill_id(int skill_id) {
        this.skill_id = skill_id;
    }

    public String getSkill_name_ar() {
        return skill_name_ar;
    }

    public void setSkill_name_ar(String skill_name_ar) {
        this.skill_name_ar = skill_name_ar;
    }

    public String getSkill_name_en() {
        return skill_name_en;
    }

    public void setSkill_name_en(String skill_name_en) {
        this.skill_name_en = skill_name_en;
    }

    public int getSkill_pos() {
        return skill_pos;
    }

    public void setSkill_pos(int skill_pos) {
        this.skill_pos = skill_pos;
    }

    public int getSkill_cat() {
        return skill_cat;
    }

    public void setSkill_cat(int skill_cat) {
        this.skill_cat = skill_cat;
    }

    private int numberOfUsers;

    public int getNumberOfUsers() {
        return numberOfUsers;
    }

    public void setNumberOfUsers(int numberOfUsers) {
        this.numberOfUsers = numberOfUsers;
    }

    public int getImportant() {
        return important;
    }

    public void setImportant(int important) {
        this.important = important;
    }

    public int getNeed_more() {
        return need_more;
    }

    public void setNeed_more(int need_more) {
        this.need_more = need_more;
    }

    @Override
    public String toString() {
        return "Skill{" +
                "skill_id=" + skill_id +
                ", skill_name_ar='" + skill_name_ar + '\'' +
                ", skill_name_en='" + skill_name_en + '\'' +
                ", skill_pos=" + skill_pos +
                ", skill_cat=" + skill_cat +
                ", important=" + important +
                ", need_more=" + need_more +
                ", numberOfUsers=" + numberOfUsers +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, Arabic name, English name, skill_pos, skill_cat, important, need_more.
        // Ints and strings are interleaved, so a mismatch with the reading constructor reads bytes
        // as the wrong type, not just into the wrong field.
        dest.writeInt(this.skill_id);
        dest.writeString(this.skill_name_ar);
        dest.writeString(this.skill_name_en);
        dest.writeInt(this.skill_pos);
        dest.writeInt(this.skill_cat);
        dest.writeInt(this.important);
        dest.writeInt(this.need_more);
    }

    /**
     * No-argument constructor; every int starts at 0 and every string at null until it is set.
     */
    public Skill() {
    }

    /**
     * Mirrors writeToParcel read for read, so a new field must be added at the same position in
     * both methods.
     */
    protected Skill(Parcel in) {
        this.skill_id = in.readInt();
        this.skill_name_ar = in.readString();
        this.skill_name_en = in.readString();
        this.skill_pos = in.readInt();
        this.skill_cat = in.readInt();
        this.important = in.readInt();
        this.need_more = in.readInt();
    }

    /**
     * The platform finds this through its static name; createFromParcel hands the parcel to the
     * protected constructor.
     */
    public static final Parcelable.Creator<Skill> CREATOR = new Parcelable.Creator<Skill>() {
        @Override
        public Skill createFromParcel(Parcel source) {
            return new Skill(source);
        }

        @Override
        public Skill[] newArray(int size) {
            return new Skill[size];
        }
    };
}
