/*
 * Seeds three providers, then follows the real launch path from SpslashActivity to MainActivity.
 * For each screen it prints every visible text and saves a screenshot. Graphics run in native mode
 * at 360x640 dp xhdpi, which is 720x1280 pixels, so the saved PNGs show the real layout. The loop
 * at the end lists each home marker's title and position.
 */
package com.app.nasmaps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.nasmaps.ui.activities.MainActivity;
import com.app.nasmaps.ui.activities.SpslashActivity;
import com.app.nasmaps.ui.fragments.Home.HomeFragment;
import com.google.android.gms.maps.model.Marker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): seeds the backend replacement with a few users, launches the launcher
 * activity as the app's host would, follows it to the home screen and shows each screen: its
 * visible texts on stdout and a PNG under target/screens/. Left out of the test run; run with
 * -Dtest=StartApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends BackendTestBase {

    @Test
    public void start() throws IOException {
        // Skill ids 3, 10 and 6 and locations in two countries give the map markers that are
        // spread apart.
        registerProvider("Sami Al-Harbi", "sami@example.com", 3, "24.7136,46.6753", "SA");
        registerProvider("Mona Tutor", "mona@example.com", 10, "24.7200,46.6900", "SA");
        registerProvider("Omar Plumber", "omar@example.com", 6, "25.2048,55.2708", "AE");

        Activity splash = Robolectric.buildActivity(SpslashActivity.class).setup().get();
        show("01-splash", splash);
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);

        // Building MainActivity from the splash's own intent gives it whatever extras the splash
        // put there.
        Activity home = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        await(() -> HomeFragment.targets != null && !HomeFragment.targets.isEmpty());
        show("02-home", home);
        for (Marker marker : HomeFragment.targets) {
            System.out.println("  marker: " + marker.getTitle() + " at " + marker.getPosition().latitude
                    + "," + marker.getPosition().longitude);
        }
    }

    /**
     * Prints the texts first, then draws the decor view into a bitmap the size of the view and
     * writes it as target/screens/<name>.png, relative to the working directory.
     */
    private static void show(String name, Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        printTexts(root);
        // createBitmap throws on a width or height of zero, so the activity must already be laid
        // out; setup() and the await before each call provide that.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens on the first run so the FileOutputStream can open the file.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A GONE or INVISIBLE view stops the walk for its whole subtree, so hidden texts are never
        // printed.
        if (view.getVisibility() != View.VISIBLE) return;
        // Walks depth first and prints only non-empty TextView texts, in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
