package com.app.nasmaps.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.app.nasmaps.Base.BaseActivity;
import com.app.nasmaps.R;
import com.app.nasmaps.databinding.ActivitySpslashBinding;
import com.app.nasmaps.modelview.MainMV;
import com.app.nasmaps.repository.local.LocalModule;

/**
 * The launcher. Loads the app's metadata (skills, categories, countries, settings, terms) into
 * LocalModule.metaData, where the other screens read it, then opens the home screen. Offline,
 * MainMV shows its toast and the splash stays.
 */
public class SpslashActivity extends BaseActivity<ActivitySpslashBinding, MainMV> {

    @Override
    public MainMV getViewModel() {
        return ViewModelProviders.of(this).get(MainMV.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainMV viewModel = getViewModel();

        viewModel.getMetaDataMutableLiveData().observe(this, metaData -> {
            LocalModule.metaData.setValue(metaData.getMetaDataModel());
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
        viewModel.getMetaData();
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_spslash;
    }
}
