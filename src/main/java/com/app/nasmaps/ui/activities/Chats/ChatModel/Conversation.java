/*
 * Holds one chat conversation as Gson parses it from a JSON object: each field is bound to the
 * snake_case key in its @SerializedName, and the getters and setters only read or replace fields,
 * with no checks or conversion. Besides the conversation header it carries the message list and
 * two block flags, which the ConversationModel class of the same name lacks, so the import decides
 * which shape a caller gets. Every numeric field is a boxed Integer, so a key missing from the
 * JSON leaves null, and unboxing that into an int throws NullPointerException.
 */
package com.app.nasmaps.ui.activities.Chats.ChatModel;

import com.app.nasmaps.ui.activities.Chats.ConversationModel.ConvLastMsgDate;
import com.app.nasmaps.ui.activities.Chats.ConversationModel.ConvStartDate;
import com.app.nasmaps.ui.activities.Chats.ConversationModel.ConvUserOne;
import com.app.nasmaps.ui.activities.Chats.ConversationModel.ConvUserTwo;
import com.app.nasmaps.ui.activities.Chats.ConversationModel.Message;
import com.app.nasmaps.ui.activities.Chats.ConversationModel.OtherUser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Conversation {

        /**
         * Being an Integer, comparing this with == against another Integer compares references,
         * which matches the numbers only for small cached values; equals or intValue compares the
         * values.
         */
        @SerializedName("conv_id")
        @Expose
        private Integer convId;
        @SerializedName("other_user")
        @Expose
        private OtherUser otherUser;
        @SerializedName("conv_user_one")
        @Expose
        private ConvUserOne convUserOne;
        @SerializedName("conv_user_two")
        @Expose
        private ConvUserTwo convUserTwo;
        @SerializedName("conv_start_date")
        @Expose
        private ConvStartDate convStartDate;
        @SerializedName("conv_last_msg_date")
        @Expose
        private ConvLastMsgDate convLastMsgDate;
        @SerializedName("conv_opened_one")
        @Expose
        private Integer convOpenedOne;
        @SerializedName("conv_opened_two")
        @Expose
        private Integer convOpenedTwo;
        @SerializedName("new_message")
        @Expose
        private Integer newMessage;
        /**
         * is_block and is_block_from_me are separate keys, each stored exactly as received;
         * nothing here derives one from the other.
         */
        @SerializedName("is_block")
        @Expose
        private Integer is_block;

        /**
         * Member order has no effect: Gson binds is_block_from_me through the annotated field
         * declared below, not through this getter.
         */
        public Integer getIs_block_from_me() {
            return is_block_from_me;
        }

        public void setIs_block_from_me(Integer is_block_from_me) {
            this.is_block_from_me = is_block_from_me;
        }

        @SerializedName("is_block_from_me")
        @Expose
        private Integer is_block_from_me;

        public Integer getIs_block() {
            return is_block;
        }

        public void setIs_block(Integer is_block) {
            this.is_block = is_block;
        }

        /**
         * Starts as null rather than an empty list, so a response without a messages key makes
         * getMessages return null, and callers must check before iterating.
         */
        @SerializedName("messages")
        @Expose
        private List<Message> messages = null;

        public Integer getConvId() {
            return convId;
        }

        public void setConvId(Integer convId) {
            this.convId = convId;
        }

        public OtherUser getOtherUser() {
            return otherUser;
        }

        public void setOtherUser(OtherUser otherUser) {
            this.otherUser = otherUser;
        }

        public ConvUserOne getConvUserOne() {
            return convUserOne;
        }

        public void setConvUserOne(ConvUserOne convUserOne) {
            this.convUserOne = convUserOne;
        }

        public ConvUserTwo getConvUserTwo() {
            return convUserTwo;
        }

        public void setConvUserTwo(ConvUserTwo convUserTwo) {
            this.convUserTwo = convUserTwo;
        }

        public ConvStartDate getConvStartDate() {
            return convStartDate;
        }

        public void setConvStartDate(ConvStartDate convStartDate) {
            this.convStartDate = convStartDate;
        }

        public ConvLastMsgDate getConvLastMsgDate() {
            return convLastMsgDate;
        }

        public void setConvLastMsgDate(ConvLastMsgDate convLastMsgDate) {
            this.convLastMsgDate = convLastMsgDate;
        }

        public Integer getConvOpenedOne() {
            return convOpenedOne;
        }

        public void setConvOpenedOne(Integer convOpenedOne) {
            this.convOpenedOne = convOpenedOne;
        }

        public Integer getConvOpenedTwo() {
            return convOpenedTwo;
        }

        public void setConvOpenedTwo(Integer convOpenedTwo) {
            this.convOpenedTwo = convOpenedTwo;
        }

        public Integer getNewMessage() {
            return newMessage;
        }

        public void setNewMessage(Integer newMessage) {
            this.newMessage = newMessage;
        }

        public List<Message> getMessages() {
            return messages;
        }

        /**
         * Stores the caller's list reference as it is, so later changes to that list show through
         * getMessages.
         */
        public void setMessages(List<Message> messages) {
            this.messages = messages;
        }

    }
