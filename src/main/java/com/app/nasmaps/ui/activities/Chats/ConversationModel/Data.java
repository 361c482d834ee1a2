/*
 * Gson model of a message page: the conversation header, the messages under the key data, and the
 * pagination links.
 */
package com.app.nasmaps.ui.activities.Chats.ConversationModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {
    @SerializedName("conversation")
    @Expose
    private Conversation conversation;
    @SerializedName("data")
    @Expose
    private List<Message> data = null;

    @SerializedName("links")
    @Expose
    private Links links;

    /**
     * Named getMessage but reads the data field, so the JSON key stays data; it returns null when
     * that key is absent, because the field starts null.
     */
    public List<Message> getMessage() {
        return data;
    }

    public void setMessage(List<Message> data) {
        this.data = data;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public Links getLinks() {
        return links;
    }

    public void setLinks(Links links) {
        this.links = links;
    }
}
