/*
 * Shows an about text and a contact link read from cached metadata in LocalModule. It picks the
 * Arabic or English fields depending on whether the layout runs right to left. Tapping the link
 * opens it in a browser, and an http scheme is added first when the link has none. The back arrow
 * is mirrored for right-to-left layouts and closes the screen.
 */
package com.app.nasmaps.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.app.nasmaps.Base.BaseActivity;
import com.app.nasmaps.R;
import com.app.nasmaps.databinding.ActivityAboutUsBinding;
import com.app.nasmaps.modelview.MainMV;
import com.app.nasmaps.repository.local.LocalModule;
import com.app.nasmaps.utils.CommonUtils;

public class AboutUsActivity extends BaseActivity<ActivityAboutUsBinding, MainMV> {

    MainMV viewModel;


    @Override
    public MainMV getViewModel() {
        // ViewModelProviders returns the same MainMV instance for this activity on every call and
        // keeps it across configuration changes.
        return ViewModelProviders.of(this).get(MainMV.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAboutUsBinding aboutUsBinding = getViewDataBinding();
        viewModel = getViewModel();
        aboutUsBinding.tvTag.setClickable(true);
        // LinkMovementMethod makes link spans inside the text respond to taps.
        aboutUsBinding.tvTag.setMovementMethod(LinkMovementMethod.getInstance());

        String contactLink;
        // LocalModule.metaData must already hold a value with settings when this screen opens,
        // because getValue() is dereferenced directly in both branches.
        if (CommonUtils.isRtl(this)) {
            // Rotating 180 degrees around the Y axis mirrors the back arrow so it points the right
            // way in right-to-left layouts.
            aboutUsBinding.toolbar.btnBack.setRotationY(180);
            aboutUsBinding.tvAboutUs.setText(LocalModule.metaData.getValue().getSettings().getAbout_text_ar());
            contactLink = LocalModule.metaData.getValue().getSettings().getContact_link_ar();
        } else {
            aboutUsBinding.toolbar.btnBack.setRotationY(0);
            aboutUsBinding.tvAboutUs.setText(LocalModule.metaData.getValue().getSettings().getAbout_text_en());
            contactLink = LocalModule.metaData.getValue().getSettings().getContact_link_en();
        }

        aboutUsBinding.toolbar.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        aboutUsBinding.tvTag.setText(contactLink);
        aboutUsBinding.tvTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lambda can capture contactLink because it is assigned exactly once in the if
                // or the else branch, which makes it effectively final.
                openURl(contactLink);
            }
        });

    }


    private void openURl(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            url = "http://" + url;
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }


}
