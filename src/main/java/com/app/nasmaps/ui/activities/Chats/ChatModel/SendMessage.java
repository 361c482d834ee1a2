package com.app.nasmaps.ui.activities.Chats.ChatModel;

import com.app.nasmaps.repository.Models.BaseModle;

/**
 * Reply of chats/send: the status, and the message "api.send" once the message is stored.
 */
public class SendMessage extends BaseModle {
}
