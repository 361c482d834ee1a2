/*
 * Screen that asks for an email and requests a password reset. On create it registers itself as
 * the view model's navigator, mirrors the back button for right-to-left layouts and checks the
 * email locally before calling ForgetPasswordMV.forgetPassword. Server replies come back on the
 * main thread through handleError or handleSuccess.
 */
package com.app.nasmaps.ui.activities.ForgetPasswordActivity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.app.nasmaps.Base.BaseActivity;
import com.app.nasmaps.R;
import com.app.nasmaps.databinding.ActivityForgetPasswordBinding;
import com.app.nasmaps.ui.Navigators.BaseNavigator;
import com.app.nasmaps.utils.CommonUtils;
import com.app.nasmaps.utils.util;

public class ForgetPasswordActivity extends BaseActivity<ActivityForgetPasswordBinding, ForgetPasswordMV>
        implements BaseNavigator {


    @Override
    public ForgetPasswordMV getViewModel() {
        return ViewModelProviders.of(this).get(ForgetPasswordMV.class);
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityForgetPasswordBinding binding=getViewDataBinding();
        ForgetPasswordMV mv=getViewModel();
        // The navigator must be set before any click, because the view model reports results
        // through getNavigator().
        mv.setNavigator(this);

        // Flips the back arrow horizontally in right-to-left locales. The else branch resets the
        // rotation to 0 for other locales.
        if(CommonUtils.isRtl(this)){
            binding.toolbar.btnBack.setRotationY(180);
        }else {

            binding.toolbar.btnBack.setRotationY(0);
        }

        binding.toolbar.btnBack.setOnClickListener(v -> {
            finish();
        });
        binding.btnRestPassword.setOnClickListener(v -> {
            String email=binding.edEmail.getText().toString();
            // An invalid email stops here with a toast, so no request is sent.
            if (!util.isValidEmail(email)){
                Toast.makeText(ForgetPasswordActivity.this, getString(R.string.err_invalid_email), Toast.LENGTH_SHORT).show();
                return;
            }
            mv.forgetPassword(email);
        });

    }

    @Override
    public void handleError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void handleSuccess(String message) {
        // Closes the screen first, then shows the server message as a toast.
        finish();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

    }
}
