/*
 * Holds the list of StoryModel items found under the JSON key "data" and carries it through a
 * Parcel as a typed list. writeToParcel and the parcel constructor pair up: writeTypedList writes
 * a length and then each item, and createTypedArrayList reads them back using StoryModel.CREATOR.
 */
package com.app.nasmaps.repository.Models.storeisModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StoriesData implements Parcelable {
    @Expose
    @SerializedName("data")
    private ArrayList<StoryModel> storyModels;

    protected StoriesData(Parcel in) {
        // A null list written by writeTypedList is stored as length -1 and comes back here as
        // null.
        storyModels = in.createTypedArrayList(StoryModel.CREATOR);
    }

    public ArrayList<StoryModel> getStoryModels() {
        return storyModels;
    }

    public void setStoryModels(ArrayList<StoryModel> storyModels) {
        this.storyModels = storyModels;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(storyModels);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StoriesData> CREATOR = new Creator<StoriesData>() {
        @Override
        public StoriesData createFromParcel(Parcel in) {
            return new StoriesData(in);
        }

        @Override
        public StoriesData[] newArray(int size) {
            return new StoriesData[size];
        }
    };
}
