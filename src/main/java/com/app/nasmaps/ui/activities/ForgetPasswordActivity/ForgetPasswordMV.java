/*
 * View model that sends the password-reset request through the data manager and reports the
 * outcome to a BaseNavigator. The request runs on an IO thread and its reply is handled on the
 * main thread. A status of exactly "Success" goes to handleSuccess, and any other status goes to
 * handleError.
 */
package com.app.nasmaps.ui.activities.ForgetPasswordActivity;

import android.app.Application;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.app.nasmaps.Base.BaseViewModel;
import com.app.nasmaps.R;
import com.app.nasmaps.ui.Navigators.BaseNavigator;
import com.app.nasmaps.utils.util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ForgetPasswordMV extends BaseViewModel<BaseNavigator> {


    public ForgetPasswordMV(@NonNull Application application) {
        super(application);
    }
    public void login(){

    }

    public void forgetPassword(String email) {
        // Without a network connection it only shows a toast, and the loading flag is never
        // raised.
        if (isNetworkConnected()) {
            setIsLoading(true);

            getCompositeDisposable().add(getDataManager().forgetPasswrod(email)

                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(modle -> {
                        if(modle.getStatus().equals("Success")){
                            getNavigator().handleSuccess(modle.getMessage());

                        }else {
                            getNavigator().handleError(modle.getMessage());
                        }

                        // The loading flag is cleared in both the reply and error branches, so it
                        // does not stay set after the call ends.
                        setIsLoading(false);
                    }, throwable -> {

                       util.parseError(getApplication(),throwable);
                        setIsLoading(false);
                    }));
        } else {
            Toast.makeText(getApplication(), getApplication().getString(R.string.no_internt_connection),
                    Toast.LENGTH_LONG).show();
        }
    }

}
