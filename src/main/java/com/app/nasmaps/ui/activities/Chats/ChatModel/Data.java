package com.app.nasmaps.ui.activities.Chats.ChatModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The signed-in user's conversations ("conversation") and the count of their unread messages over
 * all of them ("all_messages").
 */
public class Data {

    @SerializedName("conversation")
    @Expose
    private List<Conversation> conversation = null;
    @SerializedName("all_messages")
    @Expose
    private Integer allMessages;

    public List<Conversation> getConversation() {
        return conversation;
    }

    public Integer getAllMessages() {
        return allMessages;
    }

}
