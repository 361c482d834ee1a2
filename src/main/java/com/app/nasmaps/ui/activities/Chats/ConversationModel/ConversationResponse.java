package com.app.nasmaps.ui.activities.Chats.ConversationModel;

import com.app.nasmaps.repository.Models.BaseModle;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of chats/get-by-user and chats/get-by-conv: "data" holds the conversation and its
 * messages.
 */
public class ConversationResponse extends BaseModle {

    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * A reply made on the device with only a status, e.g. "failed" when the request failed.
     */
    public ConversationResponse(String status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ConversationResponse{" +
                "data=" + data +
                ", status='" + status + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
