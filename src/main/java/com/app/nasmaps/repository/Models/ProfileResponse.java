/*
 * Wraps a UserModel under the JSON key data; Repository's login, registration, profile fetch and
 * profile update calls all return it.
 */
package com.app.nasmaps.repository.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileResponse extends BaseModle {

    @SerializedName("data")
    @Expose
    UserModel userModel;

    public UserModel getUserModel() {
        return userModel;
    }

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }

    @Override
    public String toString() {
        // Prints only the user model and leaves out the inherited status and message.
        return "ProfileResponse{" +
                "userModel=" + userModel +
                '}';
    }
}
