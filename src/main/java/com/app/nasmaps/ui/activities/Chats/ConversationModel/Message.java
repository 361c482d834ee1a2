package com.app.nasmaps.ui.activities.Chats.ConversationModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A message of a conversation: its id, sender and receiver user ids, text and date
 * ("yyyy-MM-dd HH:mm:ss", so dates sort as text). The screen also builds its own: a placeholder
 * row and each message the user sends before the server returns it.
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

    public Message(Integer msgId, Integer msgFrom, Integer msgTo, String msgText, String msgDate) {
        this.msgId = msgId;
        this.msgFrom = msgFrom;
        this.msgTo = msgTo;
        this.msgText = msgText;
        this.msgDate = msgDate;
    }

    public Integer getMsgId() {
        return msgId;
    }

    public Integer getMsgFrom() {
        return msgFrom;
    }

    public String getMsgText() {
        return msgText;
    }

    public String getMsgDate() {
        return msgDate;
    }

}
