package com.app.nasmaps.repository.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the users list: "data" holds the users that match the filters.
 */
public class UsersResponse extends BaseModle {

    @SerializedName("data")
    @Expose
    private ArrayList<UserModel> userModels;

    public ArrayList<UserModel> getUserModels() {
        return userModels;
    }

    @Override
    public String toString() {
        return "UsersResponse{" +
                "userModels=" + userModels +
                ", status='" + status + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
