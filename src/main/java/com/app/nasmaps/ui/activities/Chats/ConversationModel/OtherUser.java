/*
 * Gson fills the other participant's user_id, user_name, user_avatar and user_new from the reply
 * into this holder. A key missing from the reply leaves its field null, so callers must check the
 * Integer getters for null before unboxing.
 */
package com.app.nasmaps.ui.activities.Chats.ConversationModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The conversation's other participant, as seen by the signed-in user.
 */
public class OtherUser {

    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("user_avatar")
    @Expose
    private String userAvatar;
    @SerializedName("user_new")
    @Expose
    private Integer userNew;

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public Integer getUserNew() {
        return userNew;
    }

}
