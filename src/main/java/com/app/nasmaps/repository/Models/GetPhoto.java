/*
 * Reads the photo reply in two levels. The outer "data" object becomes the nested Data class,
 * whose own "data" array becomes PhotoData entries. A caller reaches the photos with
 * getData().getPhotoList(), and either level can be null when its key is missing.
 */
package com.app.nasmaps.repository.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of users/{id}/media: "data" wraps the user's photos in its own "data" list.
 */
public class GetPhoto extends BaseModle {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Logging chains down: Data.toString prints its list, and each PhotoData prints its own four
     * fields.
     */
    @Override
    public String toString() {
        return "GetPhoto{" +
                "data=" + data +
                ", status='" + status + '\'' +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * Mirrors the inner object of the reply. Its list is read from the key "data", not
     * "photoList".
     */
    public static class Data {

        @SerializedName("data")
        @Expose
        private List<PhotoData> photoList;

        public List<PhotoData> getPhotoList() {
            return photoList;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "photoList=" + photoList +
                    '}';
        }
    }

    /**
     * One photo. has_active_story is 0 while the photo is not in a story; story_id is that story's
     * id, 0 when there is none.
     */
    public static class PhotoData {

        @SerializedName("id")
        @Expose
        private int id;

        @SerializedName("url")
        @Expose
        private String url;

        /**
         * Both story fields are ints, so a missing key reads as 0, the same value as having no
         * story.
         */
        @SerializedName("has_active_story")
        @Expose
        private int has_active_story;

        @SerializedName("story_id")
        @Expose
        private int story_id;

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public int getHas_active_story() {
            return has_active_story;
        }

        public int getStory_id() {
            return story_id;
        }

        @Override
        public String toString() {
            return "PhotoData{" +
                    "id=" + id +
                    ", url='" + url + '\'' +
                    ", has_active_story=" + has_active_story +
                    ", story_id=" + story_id +
                    '}';
        }
    }
}
