/*
 * Base screen for the app's activities. A subclass supplies a layout, a binding variable id and a
 * view model, and onCreate wires them together before anything else runs. The view model's loading
 * flag drives a single progress dialog through consumeResponse, showLoading and hideLoading. A
 * main-thread Handler carries a self-reposting status refresh. onResume starts it and onPause
 * cancels it, so at most one refresh loop runs at a time. The remaining methods are small helpers
 * for the keyboard, network and runtime permission checks.
 */
package com.app.nasmaps.Base;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.repository.network.AuthManager;
import com.app.nasmaps.utils.CommonUtils;
import com.app.nasmaps.utils.NetworkUtils;

/**
 * Inflates the layout through data binding and binds the view model. Shows or hides the loading
 * dialog from the view model's isLoading. Polls refreshStatus while a user is signed in and the
 * screen is in front.
 */
public abstract class BaseActivity<T extends ViewDataBinding, V extends BaseViewModel> extends AppCompatActivity implements BaseFragment.Callback {

    private static final String TAG = "BaseActivity";
    private T mViewDataBinding;
    private V mViewModel;
    private ProgressDialog mProgressDialog;
    /**
     * Created in onCreate on the main thread, so every runnable posted to it runs on the main
     * looper.
     */
    Handler mHandler;
    /**
     * Replaced on each onResume that finds a signed-in user. The runnable reposts itself through
     * this field, so removeCallbacks on it stops the whole loop.
     */
    Runnable mRunnable;

    public abstract int getBindingVariable();

    @LayoutRes
    public abstract int getLayoutId();

    public abstract V getViewModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mViewDataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        // The field is still null on a first onCreate, so getViewModel supplies it. If a subclass
        // returns null, binding the variable and observing the loading flag are both skipped.
        this.mViewModel = mViewModel == null ? getViewModel() : mViewModel;
        if (mViewModel != null) {
            mViewDataBinding.setVariable(getBindingVariable(), mViewModel);
            // Forces the binding to apply now instead of on the next frame, so the views already
            // show view-model values when onCreate returns.
            mViewDataBinding.executePendingBindings();
            // Observed with this activity as lifecycle owner, so values arrive only while it is
            // started and observation ends when it is destroyed.
            mViewModel.getIsLoading().observe(this, this::consumeResponse);
        }

        mHandler = new Handler();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Drops any loop left from an earlier resume before the field is replaced. Otherwise the
        // old runnable would keep reposting with no reference left to cancel it.
        mHandler.removeCallbacks(mRunnable);
        UserModel user = AuthManager.getInstance().getCurrentUser(this);
        Log.d(TAG, "onResume: " + user);
        if (user != null) {
            // Refresh the user's status with the server every two minutes.
            mRunnable = () -> {
                if (mViewModel != null) {
                    mViewModel.refreshStatus();
                    mHandler.postDelayed(mRunnable, 120000L);
                }
            };

            // The first refresh runs at once, and each run schedules the next one 120000 ms later.
            // With no signed-in user nothing is posted.
            mHandler.post(mRunnable);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The refresh stops while the screen is away; onResume starts it again.
        mHandler.removeCallbacks(mRunnable);
    }

    private void consumeResponse(Object response) {
        // Only Boolean values act. Null or any other type leaves the dialog as it is.
        if (response instanceof Boolean) {
            if ((boolean) response) showLoading();
            else hideLoading();
        }
    }

    public T getViewDataBinding() {
        return mViewDataBinding;
    }

    public boolean hasPermission(String permission) {
        // Below API 23 permissions are granted at install, so this returns true without checking.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onFragmentAttached() {

    }

    @Override
    public void onFragmentDetached(String tag) {

    }

    public void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
    }

    public void showLoading() {
        // Cancels a dialog still showing before the field is overwritten, so at most one stays on
        // screen and none loses its reference.
        hideLoading();
        mProgressDialog = CommonUtils.showLoadingDialog(this);
    }


    public boolean isNetworkConnected() {
        return NetworkUtils.isNetworkConnected(getApplication());
    }

    public void requestPermissionsSafely(String[] permissions, int requestCode) {
        // On older versions nothing is requested and no permission result callback follows.
        // hasPermission reports true there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, requestCode);
        }
    }

}
