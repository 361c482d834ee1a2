package com.app.nasmaps.repository.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Common reply envelope: "status" is "Success" or an error text, "message" the server's message,
 * and "errors" the field errors of a refused request. Replies that carry data extend it.
 */
public class BaseModle {

    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("errors")
    @Expose
    public List<ErrorModel> errorModels;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ErrorModel> getErrorModels() {
        return errorModels;
    }

    @Override
    public String toString() {
        return "BaseModle{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", errorModels=" + errorModels +
                '}';
    }
}
