/*
 * Runs the sign-in screen: the sign-in button checks that both fields are filled and hands them to
 * RegUserMV.login, and the outcome comes back through the LoginNavigator callbacks, because
 * onCreate registers this activity as the view model's navigator. openHomeMain stores the user and
 * opens MainActivity for an active account, or shows a suspension notice otherwise. Other buttons
 * close the screen, open password recovery, or offer a choice between the two registration flows.
 */
package com.app.nasmaps.ui.activities.UserLoign;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.app.nasmaps.Base.BaseActivity;
import com.app.nasmaps.R;
import com.app.nasmaps.databinding.ActivitySignInBinding;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.repository.network.AuthManager;
import com.app.nasmaps.ui.Navigators.LoginNavigator;
import com.app.nasmaps.ui.activities.ForgetPasswordActivity.ForgetPasswordActivity;
import com.app.nasmaps.ui.activities.MainActivity;
import com.app.nasmaps.ui.activities.RegNormalUser.RegNormalUser;
import com.app.nasmaps.ui.activities.RegNormalUser.RegUserMV;
import com.app.nasmaps.ui.activities.RegProvider.RegProviderActivity;
import com.app.nasmaps.utils.CommonUtils;

public class SignInActivity extends BaseActivity<ActivitySignInBinding, RegUserMV> implements LoginNavigator {

    private static final String TAG = "SignInActivity";

    /**
     * ViewModelProviders returns the same RegUserMV for this activity on every call, so onCreate
     * and any later caller share one instance and its navigator.
     */
    @Override
    public RegUserMV getViewModel() {
        return ViewModelProviders.of(this).get(RegUserMV.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySignInBinding binding = getViewDataBinding();
        RegUserMV model = getViewModel();
        // Must run before any login request, since the results are delivered to this navigator.
        model.setNavigator(this);

        // In right-to-left layouts the back arrow is flipped 180 degrees about its vertical axis
        // so that it points the other way.
        if (CommonUtils.isRtl(this)) {
            binding.toolbar.btnBack.setRotationY(180);
        } else {
            binding.toolbar.btnBack.setRotationY(0);
        }

        binding.toolbar.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Typing in a field hides the error that a failed sign-in attempt left on it.
        binding.edEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                binding.tiEmail.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        binding.edPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                binding.tiPassword.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Only emptiness is checked here; the first empty field stops the attempt, so with both
        // fields empty only the email error appears.
        binding.btnSignIn.setOnClickListener((View view) -> {
            String email = binding.edEmail.getText().toString();
            String password = binding.edPassword.getText().toString();

            if (email.isEmpty()) {
                binding.tiEmail.setError(getString(R.string.err_invalid_email));
                binding.tiEmail.setErrorEnabled(true);
                return;
            }
            if (password.isEmpty()) {
                binding.tiPassword.setError(getString(R.string.err_invalid_password));
                binding.tiPassword.setErrorEnabled(true);
                return;
            }
            model.login(email, password);

        });

        binding.btnForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SignInActivity.this, ForgetPasswordActivity.class));
            }
        });

        binding.btnNotHaveAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The indices map to the switch below: 0 opens normal-user registration, 1 opens
                // provider registration, and 2 (cancel) matches no case and only dismisses the
                // dialog.
                final String[] items = {getString(R.string.normal_user), getString(R.string.service_provider_user), getString(R.string.cancel)};
                AlertDialog.Builder builder = new AlertDialog.Builder(SignInActivity.this);
                builder.setTitle(getString(R.string.reg_message));
                builder.setItems(items, (dialog, item) -> {
                    switch (item) {
                        case 0:
                            startActivity(new Intent(SignInActivity.this, RegNormalUser.class));
                            // Finishing here means pressing back in the registration screen does
                            // not return to sign-in.
                            finish();
                            break;
                        case 1:
                            startActivity(new Intent(SignInActivity.this, RegProviderActivity.class));
                            finish();
                            break;
                    }
                    dialog.dismiss();
                });
                builder.show();
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so only the close button dismisses it, and the user stays on
     * the sign-in screen.
     */
    private void showSuspendDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage(R.string.suspend);
        builder.setCancelable(false);
        builder.setPositiveButton(
                R.string.close_,
                (dialog, id) -> dialog.dismiss());
        androidx.appcompat.app.AlertDialog alert11 = builder.create();
        alert11.show();
    }

    @Override
    public void openHomeMain(UserModel model) {

        // An is_active value of 0 marks a suspended account; any other value counts as active.
        if (model.getIs_active() != 0) {
            Log.d(TAG, "openHomeMain: " + model);
            // The user is saved before MainActivity starts and this screen finishes.
            AuthManager.getInstance().saveCurrentUser(SignInActivity.this, model);
            startActivity(new Intent(SignInActivity.this, MainActivity.class));
            Log.v("ttt", "open home");
            finish();
        } else {
            showSuspendDialog();
        }

    }

    @Override
    public void handleError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void handleSuccess(String meg) {
        // Only logs; navigation after a successful login goes through openHomeMain.
        Log.v("ttt", "success");

    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in;
    }
}
