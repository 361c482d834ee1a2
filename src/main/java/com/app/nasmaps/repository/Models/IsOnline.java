/*
 * Holds a date string, a timezone string and an integer timezone_type read by Gson from JSON, and
 * can travel between Android components as a Parcelable.
 */
package com.app.nasmaps.repository.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IsOnline implements Parcelable {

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
     * Reads string, int, string in the order writeToParcel writes them; changing one side without
     * the other shifts every later field.
     */
    protected IsOnline(Parcel in) {
        date = in.readString();
        timezone_type = in.readInt();
        timezone = in.readString();
    }

    /**
     * The only constructor takes a Parcel, so CREATOR is the class's own way to build instances.
     */
    public static final Creator<IsOnline> CREATOR = new Creator<IsOnline>() {
        @Override
        public IsOnline createFromParcel(Parcel in) {
            return new IsOnline(in);
        }

        @Override
        public IsOnline[] newArray(int size) {
            return new IsOnline[size];
        }
    };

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
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes date, timezone_type, timezone; describeContents returns 0 because none of these
        // is a file descriptor.
        dest.writeString(date);
        dest.writeInt(timezone_type);
        dest.writeString(timezone);
    }
}
