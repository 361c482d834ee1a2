/*
 * Gson fills status and message through BaseModle and the favourites under "data". getUserModels
 * returns that list as parsed, which is null when the reply has no "data".
 */
package com.app.nasmaps.repository.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of users/user_favorite2: "data" lists the favourites, each with its user.
 */
public class FavUsersResponse extends BaseModle {

    @SerializedName("data")
    @Expose
    private ArrayList<FavUsers> userModels;

    public ArrayList<FavUsers> getUserModels() {
        return userModels;
    }

    /**
     * Prints status and message but not errorModels.
     */
    @Override
    public String toString() {
        return "FavUsersResponse{" +
                "userModels=" + userModels +
                ", status='" + status + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
