package com.app.nasmaps.repository.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One favourite of the signed-in user: the favourite user is under "provider".
 */
public class FavUsers {

    @SerializedName("provider")
    @Expose
    private FavUserModel provider;

    public FavUserModel getProvider() {
        return provider;
    }

    @Override
    public String toString() {
        return "FavUsers{" +
                "provider=" + provider +
                '}';
    }
}
