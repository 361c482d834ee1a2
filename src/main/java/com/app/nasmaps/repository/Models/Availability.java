/*
 * Holds the data object of an availability reply, read by Gson from the JSON keys is_open_v2 and
 * open_until, and nested inside AvailabilityResponse, whose toString prints it.
 */
package com.app.nasmaps.repository.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Availability {

    @SerializedName("is_open_v2")
    @Expose
    public int is_open_v2;

    @SerializedName("open_until")
    @Expose
    public String open_until;


    public int getIs_open_v2() {
        return is_open_v2;
    }

    public void setIs_open_v2(int is_open_v2) {
        this.is_open_v2 = is_open_v2;
    }

    public String getOpen_until() {
        return open_until;
    }

    public void setOpen_until(String open_until) {
        this.open_until = open_until;
    }

    @Override
    public String toString() {
        // The int is quoted like the string, so a value of 1 prints as is_open_v2='1'.
        return "Availability{" +
                "is_open_v2='" + is_open_v2 + '\'' +
                ", open_until='" + open_until + '\'' +
                '}';
    }
}
