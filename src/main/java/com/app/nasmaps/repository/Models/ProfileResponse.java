package com.app.nasmaps.repository.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * "data" holds a UserModel. toString prints only that field and leaves out the inherited status
 * and message.
 */
public class ProfileResponse extends BaseModle {

    @SerializedName("data")
    @Expose
    UserModel metaDataModel;

    public UserModel getMetaDataModel() {
        return metaDataModel;
    }

    public void setMetaDataModel(UserModel metaDataModel) {
        this.metaDataModel = metaDataModel;
    }

    @Override
    public String toString() {
        return "ProfileResponse{" +
                "metaDataModel=" + metaDataModel +
                '}';
    }
}
