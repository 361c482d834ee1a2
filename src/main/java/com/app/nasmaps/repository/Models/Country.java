/*
 * Carries one country's code, English and Arabic names and nationalities, and an ios_name. Gson
 * fills it from JSON, and it passes between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor move the six strings in one fixed order, and CREATOR is how the platform
 * rebuilds instances from a parcel or sizes arrays of them.
 */
package com.app.nasmaps.repository.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Country implements Parcelable {
    /**
     * The platform finds this static CREATOR field by name when unmarshalling; createFromParcel
     * hands the parcel to the protected constructor, so the read order there decides whether each
     * value lands in the right field.
     */
    public static final Parcelable.Creator<Country> CREATOR = new Parcelable.Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel source) {
            return new Country(source);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };
    @Expose
    @SerializedName("country_code")
    private String country_code;
    @Expose
    @SerializedName("country_enName")
    private String country_enName;
    @Expose
    @SerializedName("country_arName")
    private String country_arName;
    @Expose
    @SerializedName("country_enNationality")
    private String country_enNationality;
    @Expose
    @SerializedName("country_arNationality")
    private String country_arNationality;
    @Expose
    @SerializedName("ios_name")
    private String ios_name;

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getCountry_enName() {
        return country_enName;
    }

    public void setCountry_enName(String country_enName) {
        this.country_enName = country_enName;
    }

    public String getCountry_arName() {
        return country_arName;
    }

    public void setCountry_arName(String country_arName) {
        this.country_arName = country_arName;
    }

    public String getCountry_enNationality() {
        return country_enNationality;
    }

    public void setCountry_enNationality(String country_enNationality) {
        this.country_enNationality = country_enNationality;
    }

    public String getCountry_arNationality() {
        return country_arNationality;
    }

    public void setCountry_arNationality(String country_arNationality) {
        this.country_arNationality = country_arNationality;
    }

    public String getIos_name() {
        return ios_name;
    }

    public void setIos_name(String ios_name) {
        this.ios_name = ios_name;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is code, English name, Arabic name, English nationality, Arabic
        // nationality, ios_name. The Parcel constructor must read in the same order, since a
        // parcel carries no field names and a swapped pair would quietly fill the wrong fields.
        dest.writeString(this.country_code);
        dest.writeString(this.country_enName);
        dest.writeString(this.country_arName);
        dest.writeString(this.country_enNationality);
        dest.writeString(this.country_arNationality);
        dest.writeString(this.ios_name);
    }

    /**
     * No-argument constructor for code that builds an empty Country and fills it through the
     * setters.
     */
    public Country() {
    }

    /**
     * Reads the six strings back in exactly the order writeToParcel wrote them; a null string
     * survives the round trip as null.
     */
    protected Country(Parcel in) {
        this.country_code = in.readString();
        this.country_enName = in.readString();
        this.country_arName = in.readString();
        this.country_enNationality = in.readString();
        this.country_arNationality = in.readString();
        this.ios_name = in.readString();
    }

    /**
     * Static accessor that returns the same CREATOR instance.
     */
    public static Parcelable.Creator<Country> getCREATOR() {
        return CREATOR;
    }

    @Override
    public String toString() {
        return "Country{" +
                "country_code='" + country_code + '\'' +
                ", country_enName='" + country_enName + '\'' +
                ", country_arName='" + country_arName + '\'' +
                ", country_enNationality='" + country_enNationality + '\'' +
                ", country_arNationality='" + country_arNationality + '\'' +
                ", ios_name='" + ios_name + '\'' +
                '}';
    }
}
