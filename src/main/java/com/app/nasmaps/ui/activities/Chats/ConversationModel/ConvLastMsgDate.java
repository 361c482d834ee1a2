package com.app.nasmaps.ui.activities.Chats.ConversationModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * When the conversation's last message was sent (conv_last_msg_date). "date" is the date, a
 * space, then the time, e.g. "2021-03-04 10:11:12.000000".
 */
public class ConvLastMsgDate {

    @SerializedName("date")
    @Expose
    private String date;

    public String getDate() {
        return date;
    }

}
