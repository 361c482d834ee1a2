package com.app.nasmaps;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.app.nasmaps.repository.Models.BaseUserModelRequest;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.repository.Repository;
import com.app.nasmaps.repository.network.AuthManager;

import java.lang.reflect.Field;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * Account jobs' tests. Robolectric gives each test a new Application but keeps static singletons
 * built by earlier tests in the same JVM: the view-model factory and ApiClient's interceptor would
 * still write the signed-in user into an earlier test's preferences. Each test starts with both
 * built on its own Application, as in a fresh process.
 */
public abstract class AccountTestBase extends BackendTestBase {

    @Before
    public void freshProcessSingletons() throws ReflectiveOperationException {
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        new Repository(RuntimeEnvironment.getApplication());
    }

    /** Registers a normal user through the app's Repository, with password "secret1". */
    protected static UserModel registerNormal(String name, String email) {
        BaseUserModelRequest request = new BaseUserModelRequest();
        request.setUser_name(name);
        request.setUser_email(email);
        request.setUser_password("secret1");
        request.setUserType("normal");
        return Repository.getInstance(RuntimeEnvironment.getApplication()).registerNormalUser(request)
                .blockingFirst().getMetaDataModel();
    }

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
