/*
 * Wraps an Availability under the JSON key data, next to the status, message and errorModels
 * fields inherited from BaseModle.
 */
package com.app.nasmaps.repository.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AvailabilityResponse extends  BaseModle{

    @SerializedName("data")
    @Expose
    Availability data;

    public Availability getData() {
        return data;
    }

    public void setData(Availability data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Repository.updateProviderAvailability logs this string for each reply, so the nested
        // Availability appears here through its own toString.
        return "AvailabilityResponse{" +
                "data=" + data +
                ", status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", errorModels=" + errorModels +
                '}';
    }
}
