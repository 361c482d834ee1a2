/*
 * Gson model of a conversation header: the id, the other user, both participant objects, the start
 * and last-message dates, and the new-message and two opened values, each bound to its snake_case
 * JSON key. Unlike the ChatModel class of the same name, it has no message list or block flags,
 * and Data in this package refers to this version. Accessors only read and replace fields, and any
 * key absent from the JSON leaves its field null.
 */
package com.app.nasmaps.ui.activities.Chats.ConversationModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Conversation {

        @SerializedName("conv_id")
        @Expose
        private Integer convId;
        /**
         * otherUser, convUserOne and convUserTwo are objects from this package, parsed from nested
         * JSON objects under their keys; a missing key or a JSON null leaves the field null.
         */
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
        @SerializedName("new_message")
        @Expose
        private Integer newMessage;
        @SerializedName("conv_opened_one")
        @Expose
        private Integer convOpenedOne;
        @SerializedName("conv_opened_two")
        @Expose
        private Integer convOpenedTwo;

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

        public Integer getNewMessage() {
            return newMessage;
        }

        public void setNewMessage(Integer newMessage) {
            this.newMessage = newMessage;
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

    }
