package com.app.nasmaps.repository.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of a normal user's register and update: name, email, password and user type, under
 * the same JSON keys as UserModel. UserModelRequest adds a provider's fields.
 */
public class BaseUserModelRequest {

    @SerializedName("user_name")
    @Expose
    private String user_name;

    @SerializedName("user_email")
    @Expose
    private String user_email;

    @SerializedName("user_password")
    @Expose
    private String user_password;

    @SerializedName("userType")
    @Expose
    private String userType;

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public void setUser_password(String user_password) {
        this.user_password = user_password;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
