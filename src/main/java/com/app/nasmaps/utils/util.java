package com.app.nasmaps.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.app.nasmaps.R;
import com.app.nasmaps.repository.Models.BaseModle;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import java.io.IOException;
import java.util.regex.Pattern;

/**
 * Static helpers: input checks, avatar drawables, map markers, and the message shown when a
 * request fails.
 */
public class util {

    private static final String TAG = "util";

    private static final Pattern TWITTER_URL =
            Pattern.compile("^(https?://)?(www\\.|mobile\\.)?twitter\\.com/[A-Za-z0-9_]{1,15}/?$");
    private static final Pattern INSTAGRAM_URL =
            Pattern.compile("^(https?://)?(www\\.)?instagram\\.com/[A-Za-z0-9_.]{1,30}/?$");
    private static final Pattern LINKEDIN_URL =
            Pattern.compile("^(https?://)?([a-z]{2,3}\\.)?linkedin\\.com/(in|pub|company)/[A-Za-z0-9_.%-]+/?$");

    /**
     * Shows why a request failed as a toast: the "message" of an HTTP error's JSON body, the
     * no-connection text for a network failure, else the error's own message.
     */
    public static void parseError(Context context, Throwable throwable) {
        Log.d(TAG, "parseError: " + throwable);
        String message = throwable.getMessage();
        if (throwable instanceof HttpException) {
            try {
                retrofit2.Response<?> response = ((HttpException) throwable).response();
                if (response != null && response.errorBody() != null) {
                    BaseModle modle = new Gson().fromJson(response.errorBody().string(), BaseModle.class);
                    if (modle != null && !TextUtils.isEmpty(modle.getMessage())) {
                        message = modle.getMessage();
                    }
                }
            } catch (IOException | RuntimeException e) {
                Log.d(TAG, "parseError: no message in the error body " + e);
            }
        } else if (throwable instanceof IOException) {
            message = context.getString(R.string.no_internt_connection);
        }
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean isValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * A profile link such as "twitter.com/name" or "https://www.twitter.com/name".
     */
    public static boolean isValidTwitterURL(String url) {
        return url != null && TWITTER_URL.matcher(url.trim()).matches();
    }

    /**
     * A profile link such as "instagram.com/name" or "https://www.instagram.com/name/".
     */
    public static boolean isValidInstagramURL(String url) {
        return url != null && INSTAGRAM_URL.matcher(url.trim()).matches();
    }

    /**
     * A profile or company link such as "linkedin.com/in/name" or
     * "https://www.linkedin.com/company/name".
     */
    public static boolean isValidLinkedinURL(String url) {
        return url != null && LINKEDIN_URL.matcher(url.trim()).matches();
    }

    /**
     * The drawable of an avatar key as AvatarAdapter offers them ("male_1", "male_2", "female_1",
     * "female_2"); any other key, or none, gives the plain avatar.
     */
    @DrawableRes
    public static int getAvatar(String avatar) {
        if (avatar == null) {
            return R.drawable.avatar;
        }
        switch (avatar) {
            case "male_1":
                return R.drawable.male_i;
            case "male_2":
                return R.drawable.male_ii;
            case "female_1":
                return R.drawable.female_i;
            case "female_2":
                return R.drawable.female_ii;
            default:
                return R.drawable.avatar;
        }
    }

    /**
     * Draws the drawable into a bitmap of its own size (48 dp square when it has none) for use as
     * a map marker icon.
     */
    public static BitmapDescriptor bitmapDescriptorFromImage(Context context, @DrawableRes int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        int fallback = Math.round(48 * context.getResources().getDisplayMetrics().density);
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : fallback;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : fallback;
        drawable.setBounds(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * "lat,lng", the form user_location and currentLocation are kept in.
     */
    public static String convertLatLngToString(LatLng latLng) {
        return latLng.latitude + "," + latLng.longitude;
    }

    /**
     * The point of a "lat,lng" string, or null when the string is missing or not two numbers.
     */
    public static LatLng convertStringToLatLng(String location) {
        if (location == null) {
            return null;
        }
        String[] parts = location.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Hides a password as asterisks instead of dots.
     */
    public static class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {

        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new PasswordCharSequence(source);
        }

        private static class PasswordCharSequence implements CharSequence {
            private final CharSequence source;

            PasswordCharSequence(CharSequence source) {
                this.source = source;
            }

            @Override
            public char charAt(int index) {
                return '*';
            }

            @Override
            public int length() {
                return source.length();
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return new PasswordCharSequence(source.subSequence(start, end));
            }

            @Override
            public String toString() {
                char[] stars = new char[length()];
                java.util.Arrays.fill(stars, '*');
                return new String(stars);
            }
        }
    }
}
