/*
 * Common view-model base holding the shared Repository, a CompositeDisposable for RxJava
 * subscriptions, the loading flag the hosting activity observes, and a weakly held navigator of
 * type N. refreshStatus runs the repository's status call on an io thread and delivers the result
 * on the main thread. On a 404 or 403 reply it clears the session and restarts at MainActivity.
 * Subscriptions added to the composite are disposed together in onCleared, when the view model is
 * discarded.
 */
package com.app.nasmaps.Base;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.app.nasmaps.repository.Repository;
import com.app.nasmaps.repository.network.AuthManager;
import com.app.nasmaps.ui.activities.MainActivity;
import com.app.nasmaps.utils.NetworkUtils;
import com.app.nasmaps.utils.util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public abstract class BaseViewModel<N> extends AndroidViewModel {

    private static final String TAG = "BaseViewModel";
    private final MutableLiveData<Boolean> mIsLoading = new MutableLiveData<>();
    private CompositeDisposable mCompositeDisposable;
    /**
     * Held weakly so the view model does not keep the navigator alive. getNavigator can return
     * null once it has been collected.
     */
    private WeakReference<N> mNavigator;
    private final Repository mDataManager;

    public BaseViewModel(@NonNull Application application) {
        super(application);
        mCompositeDisposable = new CompositeDisposable();
        mDataManager = Repository.getInstance(application.getApplicationContext());
    }


    @Override
    protected void onCleared() {
        // Disposing cuts every pending subscription, so no callback such as the refreshStatus
        // logout runs after the view model is gone. A disposed composite also disposes anything
        // added to it later.
        mCompositeDisposable.dispose();
        super.onCleared();
    }

    public CompositeDisposable getCompositeDisposable() {
        return mCompositeDisposable;
    }

    public Repository getDataManager() {
        return mDataManager;
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return mIsLoading;
    }

    public void setIsLoading(boolean isLoading) {
        // setValue must run on the main thread. The activity's observer shows the dialog on true
        // and hides it on false.
        mIsLoading.setValue(isLoading);

    }

    public N getNavigator() {
        // setNavigator must be called first, because until then the field is null.
        return mNavigator.get();
    }

    public void setNavigator(N navigator) {
        this.mNavigator = new WeakReference<>(navigator);
    }

    public boolean isNetworkConnected() {
        return NetworkUtils.isNetworkConnected(getApplication());
    }



    public void refreshStatus() {
        getCompositeDisposable().add(getDataManager().refreshStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modle -> {
                }, e -> {
                    // A 404 or 403 from the server means the session is no longer valid.
                    if (e.getMessage() != null)
                        if (e.getMessage().equalsIgnoreCase("HTTP 404 Not Found") ||
                                e.getMessage().contains("HTTP 403")) {

                            Log.d(TAG, "refreshStatus: doneeeeeeeeeeeeee11111" + e.getMessage());
                            doLogoutCurrentUser();
                        }
                    // Runs for every failure, including the 404 and 403 cases that have already
                    // logged out.
                    util.parseError(getApplication(), e);
                }));
    }

    private void doLogoutCurrentUser() {
        AuthManager.getInstance()
                .clearSession(getApplication());
        Intent logOutIntent = new Intent(getApplication(), MainActivity.class);
        // Required because the activity is started from the application context, not from an
        // activity.
        logOutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(logOutIntent);
        // Delivery is on the main thread and the new start is asynchronous, so this static field
        // still points to the instance that was running before, and only that instance is
        // finished.
        if (MainActivity.mainActivity != null)
            MainActivity.mainActivity.finish();

    }

    public void showErrorLog(String logMsg) {
        Log.d(TAG, "showErrorLog: " + logMsg);
    }

    public void showSuccessLog(String logMsg) {
        Log.d(TAG, "showSuccessLog: " + logMsg);
    }
}
