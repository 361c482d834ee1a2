/*
 * Reads the terms once, in onCreate, from LocalModule.metaData, which the splash screen fills.
 * Nothing observes that value, so terms that arrive later are not shown until the screen opens
 * again.
 */
package com.app.nasmaps.ui.activities;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.app.nasmaps.Base.BaseActivity;
import com.app.nasmaps.R;
import com.app.nasmaps.databinding.ActivityTermsBinding;
import com.app.nasmaps.modelview.MainMV;
import com.app.nasmaps.repository.Models.MetaDataModel;
import com.app.nasmaps.repository.Models.Terms;
import com.app.nasmaps.repository.local.LocalModule;
import com.app.nasmaps.utils.CommonUtils;

/**
 * Shows the terms entries of the cached metadata, one paragraph each, in Arabic or English by
 * layout direction. Without metadata the text stays empty.
 */
public class TermsActivity extends BaseActivity<ActivityTermsBinding, MainMV> {

    @Override
    public MainMV getViewModel() {
        return ViewModelProviders.of(this).get(MainMV.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTermsBinding termsBinding = getViewDataBinding();

        // One right-to-left check both picks the language and flips the back arrow, so the two
        // always agree.
        boolean arabic = CommonUtils.isRtl(this);
        termsBinding.toolbar.btnBack.setRotationY(arabic ? 180 : 0);
        termsBinding.toolbar.btnBack.setOnClickListener(v -> finish());

        // LiveData.getValue returns the last value set, or null if none has been set yet.
        MetaDataModel metaData = LocalModule.metaData.getValue();
        if (metaData != null && metaData.getTerms() != null) {
            StringBuilder text = new StringBuilder();
            for (Terms terms : metaData.getTerms()) {
                // The blank-line separator goes only between entries: terms A, B and C give A,
                // blank line, B, blank line, C, with nothing before the first.
                if (text.length() > 0) {
                    text.append("\n\n");
                }
                text.append(arabic ? terms.getTerm_text_ar() : terms.getTerm_text_en());
            }
            termsBinding.tvTerms.setText(text);
        }
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_terms;
    }
}
