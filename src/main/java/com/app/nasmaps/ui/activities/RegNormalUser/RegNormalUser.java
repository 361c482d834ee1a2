/*
 * Sign-up screen for a normal user. A tap on sign-up checks name, email and password, builds a
 * BaseUserModelRequest with user type "normal" and hands it to RegUserMV.registerNormalUser. The
 * view model reports back through this activity as a LoginNavigator. openHomeMain saves the
 * returned user as the current user and closes the screen, while handleError shows the server
 * message as a toast.
 */
package com.app.nasmaps.ui.activities.RegNormalUser;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.app.nasmaps.Base.BaseActivity;
import com.app.nasmaps.R;
import com.app.nasmaps.databinding.ActivityRegNormalUserBinding;
import com.app.nasmaps.repository.Models.BaseUserModelRequest;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.repository.network.AuthManager;
import com.app.nasmaps.ui.Navigators.LoginNavigator;
import com.app.nasmaps.utils.CommonUtils;
import com.app.nasmaps.utils.util;

public class RegNormalUser extends BaseActivity<ActivityRegNormalUserBinding, RegUserMV> implements LoginNavigator {

    @Override
    public RegUserMV getViewModel() {
        return ViewModelProviders.of(RegNormalUser.this).get(RegUserMV.class);
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reg_normal_user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRegNormalUserBinding binding = getViewDataBinding();
        RegUserMV regUserMV=getViewModel();
        // Registered before the click handler can fire, so the view model's replies reach this
        // activity.
        regUserMV.setNavigator(this);

        // Mirrors the back arrow in right-to-left layouts and resets it to 0 otherwise.
        if(CommonUtils.isRtl(this)){
            binding.toolbar.btnBack.setRotationY(180);
        }else {

            binding.toolbar.btnBack.setRotationY(0);
        }

        binding.toolbar.btnBack.setOnClickListener(v -> {
            finish();
        });
        binding
                .btnSignUp
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String email = binding.edEmail.getText().toString();
                        String name = binding.edName.getText().toString();
                        String password = binding.edPassword.getText().toString();

                        // Checks run in the order name, email, password. The first failure shows
                        // its toast and returns, so only one error appears per tap. A name made
                        // only of spaces is not empty and passes this check.
                        if (name.isEmpty()) {
                            Toast.makeText(RegNormalUser.this, getString(R.string.err_invalid_name), Toast.LENGTH_SHORT).show();
                            return;

                        }
                        if (!util.isValidEmail(email)) {
                            Toast.makeText(RegNormalUser.this, getString(R.string.err_invalid_email), Toast.LENGTH_SHORT).show();
                            return;

                        }
                        // Passwords under six characters are refused. For example, "abc12" has
                        // length 5 and fails, while "abc123" passes.
                        if (password.isEmpty() || password.length() < 6) {
                            Toast.makeText(RegNormalUser.this, getString(R.string.err_invalid_password), Toast.LENGTH_SHORT).show();
                            return;

                        }
                        BaseUserModelRequest regReq = new BaseUserModelRequest();
                        regReq.setUser_email(email);
                        regReq.setUser_name(name);
                        regReq.setUser_password(password);
                        regReq.setUserType("normal");


                        regUserMV.registerNormalUser(regReq);

                    }
                });

    }

    @Override
    public void handleSuccess(String message) {

    }

    @Override
    public void handleError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openHomeMain(UserModel userModel) {
        // Persists the returned user as the current user through AuthManager, then closes the
        // screen.
        AuthManager.getInstance().saveCurrentUser(RegNormalUser.this, userModel);
        finish();
    }


}
