package com.app.nasmaps.ui.activities.Chats.ChatModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * When the conversation started (conv_start_date). "date" is the date, a space, then the time, e.g.
 * "2021-03-04 10:11:12.000000".
 */
public class ConvStartDate {

    @SerializedName("date")
    @Expose
    private String date;

    public String getDate() {
        return date;
    }

}
