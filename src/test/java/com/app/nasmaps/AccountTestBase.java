package com.app.nasmaps;

import android.app.Application;

import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.repository.Repository;
import com.app.nasmaps.repository.network.AuthManager;

import org.robolectric.RuntimeEnvironment;

/** Account jobs' tests: normal users and suspended accounts, made through the app's Repository. */
public abstract class AccountTestBase extends BackendTestBase {

    /** Three other users report the target, which the backend answers by suspending it; signs nobody in. */
    protected static void suspendByReports(UserModel target) {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 3; i++) {
            AuthManager.getInstance().saveCurrentUser(app, registerNormal("Reporter", "reporter" + i + "." + target.getUser_email()));
            Repository.getInstance(app).reportUser("spam", String.valueOf(target.getId())).blockingFirst();
        }
        AuthManager.getInstance().clearSession(app);
    }
}
