package com.app.nasmaps.ui.activities.Chats.ChatModel;

import com.app.nasmaps.repository.Models.BaseModle;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of GET chats: "data" holds the conversations and the unread total.
 */
public class ChatResponse extends BaseModle {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

}
