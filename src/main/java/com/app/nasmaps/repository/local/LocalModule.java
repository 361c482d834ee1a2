/*
 * Holds one static MutableLiveData of MetaDataModel shared by every observer in the process.
 */
package com.app.nasmaps.repository.local;

import androidx.lifecycle.MutableLiveData;

import com.app.nasmaps.repository.Models.MetaDataModel;

public class LocalModule {

    public static final MutableLiveData<MetaDataModel> metaData = new MutableLiveData<>();
}
