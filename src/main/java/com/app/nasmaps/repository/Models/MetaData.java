/*
 * Wraps a MetaDataModel under the JSON key data, together with BaseModle's shared response fields;
 * Repository.getMetaDataApp emits it.
 */
package com.app.nasmaps.repository.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MetaData extends BaseModle {

    @SerializedName("data")
    @Expose
    MetaDataModel metaDataModel;

    public MetaDataModel getMetaDataModel() {
        return metaDataModel;
    }

    public void setMetaDataModel(MetaDataModel metaDataModel) {
        this.metaDataModel = metaDataModel;
    }
}
