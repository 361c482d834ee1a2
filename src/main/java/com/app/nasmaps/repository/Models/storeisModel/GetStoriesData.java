/*
 * Wraps the list found under the JSON key "data" as StoryDataArray items, so a Gson reader that
 * keeps only @Expose fields fills it. It also implements Parcelable, with CREATOR building
 * instances through the parcel constructor.
 */
package com.app.nasmaps.repository.Models.storeisModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetStoriesData implements Parcelable {
    @Expose
    @SerializedName("data")
    private ArrayList<StoryDataArray> storyDataArrays;

    protected GetStoriesData(Parcel in) {
    }

    public ArrayList<StoryDataArray> getStoryDataArrays() {
        return storyDataArrays;
    }

    /**
     * Stores the given reference without copying, so later changes to the passed list show through
     * the getter.
     */
    public void setStoryDataArrays(ArrayList<StoryDataArray> storyDataArrays) {
        this.storyDataArrays = storyDataArrays;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<GetStoriesData> CREATOR = new Creator<GetStoriesData>() {
        @Override
        public GetStoriesData createFromParcel(Parcel in) {
            return new GetStoriesData(in);
        }

        @Override
        public GetStoriesData[] newArray(int size) {
            return new GetStoriesData[size];
        }
    };
}
