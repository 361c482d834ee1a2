package com.app.nasmaps;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.nasmaps.repository.Models.BaseUserModelRequest;
import com.app.nasmaps.repository.Models.ProfileResponse;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.repository.Models.UserModelRequest;
import com.app.nasmaps.repository.Repository;
import com.app.nasmaps.ui.fragments.Home.HomeFragment;
import com.app.nasmaps.utils.GpsLocationTracker;
import com.squareup.picasso.Picasso;

import androidx.lifecycle.ViewModelProvider;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.Backend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app under Robolectric against the backend replacement, started once on a free
 * loopback port; ApiClient reaches it through the nasmaps.baseUrl setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {
    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        if (System.getProperty("nasmaps.log") != null) org.robolectric.shadows.ShadowLog.stream = System.out;
        if (backend == null) {
            backend = Backend.start(0);
            System.setProperty("nasmaps.baseUrl", backend.baseUrl());
        }
    }

    /**
     * Robolectric gives each test a new Application but keeps the app's statics from earlier tests
     * in the same JVM: the view-model factory and ApiClient's interceptor hold an earlier
     * Application, and the location fix and tracker carry over. Each test starts as a fresh process.
     * Robolectric starts no content providers, so PicassoProvider never hands Picasso its context:
     * it gets one here.
     */
    @Before
    public void freshProcess() throws ReflectiveOperationException {
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        new Repository(RuntimeEnvironment.getApplication());
        HomeFragment.currentLocation = null;
        GpsLocationTracker.instance = null;
        GpsLocationTracker.isStart = false;
        try {
            Picasso.get();
        } catch (IllegalStateException e) {
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build());
        }
    }

    /** Runs the main looper until the condition holds, while network calls finish on their threads. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Registers a provider through the app's Repository, as the registration screen does. */
    protected static UserModel registerProvider(String name, String email, int skillId, String location, String country) {
        UserModelRequest request = new UserModelRequest();
        request.setUser_name(name);
        request.setUser_email(email);
        request.setUser_password("secret1");
        request.setUserType("provider");
        request.setSkillID(skillId);
        request.setUser_location(location);
        request.setCountryCode(country);
        request.setUser_avatar("male_1");
        request.setIs_available(1);
        request.setIs_active(1);
        request.setIs_verified(1);
        ProfileResponse response = Repository.getInstance(RuntimeEnvironment.getApplication())
                .registerProviderUser(request).blockingFirst();
        if (!"Success".equals(response.getStatus())) throw new AssertionError(response.getMessage());
        return response.getUserModel();
    }

    /** Registers a normal user through the app's Repository, with password "secret1". */
    protected static UserModel registerNormal(String name, String email) {
        BaseUserModelRequest request = new BaseUserModelRequest();
        request.setUser_name(name);
        request.setUser_email(email);
        request.setUser_password("secret1");
        request.setUserType("normal");
        ProfileResponse response = Repository.getInstance(RuntimeEnvironment.getApplication())
                .registerNormalUser(request).blockingFirst();
        if (!"Success".equals(response.getStatus())) throw new AssertionError(response.getMessage());
        return response.getUserModel();
    }
}
