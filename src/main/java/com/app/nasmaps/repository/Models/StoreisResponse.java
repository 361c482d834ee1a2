/*
 * Wraps the stories payload found under the JSON key "data" so that Gson can decode it next to
 * whatever BaseResponse declares, and lets the response cross Android components as a Parcelable.
 * Of the fields declared here, only getStoriesData is written to and read from the Parcel.
 */
package com.app.nasmaps.repository.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.nasmaps.repository.Models.base.BaseResponse;
import com.app.nasmaps.repository.Models.storeisModel.GetStoriesData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreisResponse extends BaseResponse implements Parcelable {


    @SerializedName("data")
    @Expose
    private GetStoriesData getStoriesData;

    /**
     * Rebuilds the response from a Parcel. readParcelable needs the GetStoriesData class loader to
     * create the nested object, and it yields null when writeToParcel wrote a null value.
     */
    protected StoreisResponse(Parcel in) {
        getStoriesData = in.readParcelable(GetStoriesData.class.getClassLoader());
    }

    public static final Creator<StoreisResponse> CREATOR = new Creator<StoreisResponse>() {
        @Override
        public StoreisResponse createFromParcel(Parcel in) {
            return new StoreisResponse(in);
        }

        @Override
        public StoreisResponse[] newArray(int size) {
            return new StoreisResponse[size];
        }
    };

    public GetStoriesData getGetStoriesData() {
        return getStoriesData;
    }

    public void setGetStoriesData(GetStoriesData getStoriesData) {
        this.getStoriesData = getStoriesData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getStoriesData, flags);
    }
}
