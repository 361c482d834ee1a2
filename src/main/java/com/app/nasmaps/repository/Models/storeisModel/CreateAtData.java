/*
 * Holds a timestamp object made of a date string, a timezone type number and a timezone string,
 * filled by Gson from the "created_at" JSON object and passed between Android components as a
 * Parcelable. The parcel constructor reads the three fields in the same order writeToParcel writes
 * them (string, int, string), and CREATOR rebuilds instances through that constructor.
 */
package com.app.nasmaps.repository.Models.storeisModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateAtData implements Parcelable {
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("timezone_type")
    private int timezone_type;
    @Expose
    @SerializedName("timezone")
    private String timezone;

    /**
     * Reads must mirror writeToParcel exactly; swapping the int with either string would misalign
     * every read that follows it.
     */
    protected CreateAtData(Parcel in) {
        date = in.readString();
        timezone_type = in.readInt();
        timezone = in.readString();
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getTimezone_type() {
        return timezone_type;
    }

    public void setTimezone_type(int timezone_type) {
        this.timezone_type = timezone_type;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeInt(timezone_type);
        dest.writeString(timezone);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    public static final Creator<CreateAtData> CREATOR = new Creator<CreateAtData>() {
        @Override
        public CreateAtData createFromParcel(Parcel in) {
            return new CreateAtData(in);
        }

        @Override
        public CreateAtData[] newArray(int size) {
            return new CreateAtData[size];
        }
    };
}
