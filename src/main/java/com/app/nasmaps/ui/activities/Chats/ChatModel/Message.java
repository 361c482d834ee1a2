package com.app.nasmaps.ui.activities.Chats.ChatModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A message of a conversation in the chat list: its id, sender and receiver user ids, text and
 * date ("yyyy-MM-dd HH:mm:ss").
 */
public class Message {

    @SerializedName("msg_id")
    @Expose
    private Integer msgId;
    @SerializedName("msg_from")
    @Expose
    private Integer msgFrom;
    @SerializedName("msg_to")
    @Expose
    private Integer msgTo;
    @SerializedName("msg_text")
    @Expose
    private String msgText;
    @SerializedName("msg_date")
    @Expose
    private String msgDate;

    public Integer getMsgId() {
        return msgId;
    }

    public Integer getMsgFrom() {
        return msgFrom;
    }

    public Integer getMsgTo() {
        return msgTo;
    }

    public String getMsgText() {
        return msgText;
    }

    public String getMsgDate() {
        return msgDate;
    }

}
