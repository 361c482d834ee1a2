package com.app.nasmaps.ui.activities;

import android.app.Application;

import com.app.nasmaps.BackendTestBase;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.repository.Models.UserModelRequest;
import com.app.nasmaps.repository.Repository;
import com.app.nasmaps.repository.network.AuthManager;

import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Users for the profile jobs (J18 to J25), made through the app's Repository as its screens make them. */
public abstract class ProfileTestBase extends BackendTestBase {

    private static final byte[] PNG = android.util.Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0);

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static Repository repository() {
        return Repository.getInstance(app());
    }

    /** A driver with a summary, a nationality and contacts, signed in while it uploads one photo; it stays signed in. */
    protected static UserModel provider(String name, String email) {
        UserModelRequest request = new UserModelRequest();
        request.setUser_name(name);
        request.setUser_email(email);
        request.setUser_password("secret1");
        request.setUserType("provider");
        request.setSkillID(3);
        request.setUser_location("24.71,46.67");
        request.setCountryCode("SA");
        request.setUser_nash("SA");
        request.setUser_summary("Airport trips");
        request.setContact_email("huda@mail.example");
        request.setContact_whatsapp("501234567");
        request.setUser_avatar("female_1");
        UserModel provider = repository().registerProviderUser(request).blockingFirst().getUserModel();
        AuthManager.getInstance().saveCurrentUser(app(), provider);
        repository().addPhotos(MultipartBody.Part.createFormData("file", "p.png",
                RequestBody.create(MediaType.parse("image/png"), PNG))).blockingFirst();
        return provider;
    }

    /** Registers a normal user and signs them in as the sign-in screen does. */
    protected static UserModel signInNormal(String name, String email) {
        registerNormal(name, email);
        UserModel user = repository().login(email, "secret1").blockingFirst().getUserModel();
        AuthManager.getInstance().saveCurrentUser(app(), user);
        return user;
    }

    protected static void signOut() {
        AuthManager.getInstance().clearSession(app());
    }
}
