package com.app.nasmaps.ui.activities.Chats.ChatModel;

import com.app.nasmaps.repository.Models.BaseModle;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of chats/update-token: "data" is the device token now stored for the user.
 */
public class UpdateToken extends BaseModle {

    @SerializedName("data")
    @Expose
    private String data;

    public String getData() {
        return data;
    }

}
