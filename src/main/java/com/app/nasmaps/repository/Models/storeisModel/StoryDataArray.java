/*
 * Carries one story-row user both from JSON, through Gson and the @SerializedName keys, and
 * between screens, through Parcelable. The Parcel constructor and writeToParcel must keep the same
 * field order and types, since a Parcel stores no field names. CREATOR is the entry point Android
 * uses to rebuild instances, and its newArray makes typed arrays of them.
 */
package com.app.nasmaps.repository.Models.storeisModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One user of the stories row: who posted, how far away (km, as text) and that user's stories
 * under "stories". Parcelable, since a story page receives it as an argument.
 */
public class StoryDataArray implements Parcelable {
    @Expose
    @SerializedName("user_id")
    private int user_id;
    @Expose
    @SerializedName("user_name")
    private String user_name;
    @Expose
    @SerializedName("user_new")
    private int user_new;
    @Expose
    @SerializedName("user_location")
    private String user_location;
    /**
     * Arrives as text, so any arithmetic on the distance needs parsing first.
     */
    @Expose
    @SerializedName("distance")
    private String distance;
    @Expose
    @SerializedName("stories")
    private StoriesData storiesData;

    /**
     * Reads in the order writeToParcel writes: user_id, user_name, user_new, user_location,
     * distance, storiesData.
     */
    protected StoryDataArray(Parcel in) {
        user_id = in.readInt();
        user_name = in.readString();
        user_new = in.readInt();
        user_location = in.readString();
        distance = in.readString();
        // Read with StoriesData's class loader so the nested Parcelable type can be resolved. A
        // null written by writeParcelable comes back as null.
        storiesData = in.readParcelable(StoriesData.class.getClassLoader());
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getUser_new() {
        return user_new;
    }

    public String getUser_location() {
        return user_location;
    }

    public String getDistance() {
        return distance;
    }

    public StoriesData getStoriesData() {
        return storiesData;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(user_id);
        dest.writeString(user_name);
        dest.writeInt(user_new);
        dest.writeString(user_location);
        dest.writeString(distance);
        // The flags are passed on so the nested StoriesData is written under the same rules as
        // this object.
        dest.writeParcelable(storiesData, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StoryDataArray> CREATOR = new Creator<StoryDataArray>() {
        @Override
        public StoryDataArray createFromParcel(Parcel in) {
            return new StoryDataArray(in);
        }

        @Override
        public StoryDataArray[] newArray(int size) {
            return new StoryDataArray[size];
        }
    };
}
