/*
 * Reads the visits reply in the same two levels as the photo reply. The outer "data" object is
 * Data, and its inner "data" array holds Datum entries, each pairing a UserFrom with its view_date
 * text. Callers walk getData().getData() and then call getUserFrom() on each entry, and any level
 * can be null when its key is absent. Each toString delegates to the level below, so logging a
 * Visitor prints every visit.
 */
package com.app.nasmaps.repository.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of users/visits: "data" wraps the visits of the signed-in user's profile in its own "data"
 * list, newest first.
 */
public class Visitor extends BaseModle {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    @Override
    public String toString() {
        return "Visitor{" +
                "data=" + data +
                ", status='" + status + '\'' +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * Only wraps the inner list. Visitor.getData() returns this Data, and Data.getData() returns
     * the list, so the two calls with the same name chain.
     */
    public static class Data {

        @SerializedName("data")
        @Expose
        private List<Datum> data = null;

        public List<Datum> getData() {
            return data;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "data=" + data +
                    '}';
        }
    }

    /**
     * One visit: who visited ("user_from") and when ("view_date").
     */
    public static class Datum {

        @SerializedName("user_from")
        @Expose
        private UserFrom userFrom;

        /**
         * Kept as the server's text; nothing here parses it into a date.
         */
        @SerializedName("view_date")
        @Expose
        private String viewDate;

        public UserFrom getUserFrom() {
            return userFrom;
        }

        public String getViewDate() {
            return viewDate;
        }

        @Override
        public String toString() {
            return "Datum{" +
                    "userFrom=" + userFrom +
                    ", viewDate='" + viewDate + '\'' +
                    '}';
        }
    }

    /**
     * The visitor. "type" is "guest" for a visitor who was not signed in (no id then), otherwise
     * the user's type, "normal" or "provider".
     */
    public static class UserFrom {

        /**
         * An Integer, not an int, so a missing id stays null instead of becoming 0. Callers must
         * check for null before unboxing, or they get a NullPointerException.
         */
        @SerializedName("user_id")
        @Expose
        private Integer userId;

        @SerializedName("user_name")
        @Expose
        private String userName;

        @SerializedName("user_avatar")
        @Expose
        private String userAvatar;

        @SerializedName("type")
        @Expose
        private String type;

        public Integer getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getType() {
            return type;
        }

        @Override
        public String toString() {
            return "UserFrom{" +
                    "userId=" + userId +
                    ", userName='" + userName + '\'' +
                    ", userAvatar='" + userAvatar + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }
    }
}
