/*
 * The update button validates the form, builds a BaseUserModelRequest and hands it to
 * RegUserMV.updateNormalUserProfile. RegUserMV answers through the LoginNavigator methods, so
 * onCreate registers this activity as its navigator before any click can happen. Of those
 * callbacks, openHomeMain stores the given user as the current one and closes the screen, while
 * handleSuccess and handleError only toast their message.
 */
package com.app.nasmaps.ui.activities;

import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.app.nasmaps.Base.BaseActivity;
import com.app.nasmaps.R;
import com.app.nasmaps.databinding.ActivityUpdateProfileBinding;
import com.app.nasmaps.repository.Models.BaseUserModelRequest;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.repository.network.AuthManager;
import com.app.nasmaps.ui.Navigators.LoginNavigator;
import com.app.nasmaps.ui.activities.RegNormalUser.RegUserMV;
import com.app.nasmaps.utils.CommonUtils;
import com.app.nasmaps.utils.util;

/**
 * Updates a normal user's name, email and, when one is typed, password. The form starts from the
 * signed-in user; the saved user follows the server's reply.
 */
public class UpdateNormalProfileActivity extends BaseActivity<ActivityUpdateProfileBinding, RegUserMV> implements LoginNavigator {

    @Override
    public RegUserMV getViewModel() {
        return ViewModelProviders.of(UpdateNormalProfileActivity.this).get(RegUserMV.class);
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUpdateProfileBinding binding = getViewDataBinding();
        RegUserMV regUserMV = getViewModel();
        regUserMV.setNavigator(this);

        binding.toolbar.btnBack.setRotationY(CommonUtils.isRtl(this) ? 180 : 0);
        binding.toolbar.btnBack.setOnClickListener(v -> finish());

        // With no signed-in user the fields start empty, and the user must type the name and
        // email.
        UserModel currentUser = AuthManager.getInstance().getCurrentUser(this);
        if (currentUser != null) {
            binding.edName.setText(currentUser.getUser_name());
            binding.edEmail.setText(currentUser.getUser_email());
        }

        binding.btnUpdate.setOnClickListener(v -> {
            String email = binding.edEmail.getText().toString();
            String name = binding.edName.getText().toString();
            String password = binding.edPassword.getText().toString();

            // The checks run in order and stop at the first failure, so only one toast shows:
            // name, then email, then password.
            if (name.isEmpty()) {
                Toast.makeText(this, getString(R.string.err_invalid_name), Toast.LENGTH_SHORT).show();
                return;
            }
            if (!util.isValidEmail(email)) {
                Toast.makeText(this, getString(R.string.err_invalid_email), Toast.LENGTH_SHORT).show();
                return;
            }
            // An empty password passes; any other needs at least six characters, so "abc" fails
            // and "abcdef" passes.
            if (!password.isEmpty() && password.length() < 6) {
                Toast.makeText(this, getString(R.string.err_invalid_password), Toast.LENGTH_SHORT).show();
                return;
            }
            BaseUserModelRequest updateReq = new BaseUserModelRequest();
            updateReq.setUser_email(email);
            updateReq.setUser_name(name);
            // Set only when the field is not empty, matching the check above that lets an empty
            // field through.
            if (!password.isEmpty()) {
                updateReq.setUser_password(password);
            }
            updateReq.setUserType("normal");
            regUserMV.updateNormalUserProfile(updateReq);
        });
    }

    @Override
    public void handleSuccess(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void handleError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openHomeMain(UserModel userModel) {
        // The user passed in is saved as the current user before the screen closes.
        AuthManager.getInstance().saveCurrentUser(this, userModel);
        finish();
    }
}
