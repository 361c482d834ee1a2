package com.app.nasmaps.repository.Models;

import com.app.nasmaps.ui.activities.Chats.ChatModel.Data;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of chats/blocked. "data" has the same shape as the chat list's, its conversations being
 * the blocked ones.
 */
public class Blocked extends BaseModle {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    @Override
    public String toString() {
        return "Blocked{" +
                "data=" + data +
                ", status='" + status + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
