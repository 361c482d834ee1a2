/*
 * Runs one pick from start to result: onCreate reads the option and opens the camera or the
 * gallery through startPicker, and onActivityResult finds the picked picture and passes it to
 * saveImage. saveImage decodes the picture, applies the optional crop and scale, and writes a new
 * JPEG made by newCacheFile. cameraFile is the only state shared across calls; it is saved in
 * onSaveInstanceState so a camera result still finds its file after the activity is recreated.
 * Every failure path ends in setResultCancelled, so the caller always gets a result and the
 * activity finishes.
 */
package com.app.nasmaps.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.app.nasmaps.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Takes one picture with the camera ("image_picker_option" 0) or picks one from the gallery (1),
 * and returns it as a file Uri under "path" in the result. With "lock_aspect_ratio" the picture is
 * cropped around its centre to aspect_ratio_x : aspect_ratio_Y; with "set_bitmap_max_width_height"
 * it is scaled down to fit max_width x max_height. The returned file is in the cache directory.
 */
public class ImagePickerActivity extends AppCompatActivity {

    private static final String TAG = "ImagePickerActivity";
    /**
     * The request codes are also the values of the "image_picker_option" extra, so onCreate
     * compares the option against them directly.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 0;
    private static final int REQUEST_GALLERY_IMAGE = 1;
    private static final String KEY_CAMERA_FILE = "camera_file";

    /**
     * Set only by takeCameraImage; the camera writes into this file rather than returning the
     * picture in its result intent.
     */
    private File cameraFile;

    public interface PickerOptionListener {
        void onTakeCameraSelected();

        void onChooseGallerySelected();

        void onChooseFromProfile();
    }

    /**
     * Asks whether the picture comes from the camera or the gallery.
     */
    public static void showImagePickerOptions(Context context, PickerOptionListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.picker_title);
        String[] options = {context.getString(R.string.picker_take_camera), context.getString(R.string.picker_choose_gallery)};
        // which is the index into options: 0 is the camera, and any other index goes to the
        // gallery.
        builder.setItems(options, (dialog, which) -> {
            if (which == 0) {
                listener.onTakeCameraSelected();
            } else {
                listener.onChooseGallerySelected();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Recreated while the camera or gallery app is open: its result still comes here.
        if (savedInstanceState != null) {
            String cameraPath = savedInstanceState.getString(KEY_CAMERA_FILE);
            if (cameraPath != null) cameraFile = new File(cameraPath);
            // Returning here keeps a recreated activity from opening the camera or gallery a
            // second time.
            return;
        }

        // A missing extra reads as -1, which matches neither request code, so the caller gets a
        // cancelled result.
        int option = getIntent().getIntExtra("image_picker_option", -1);
        if (option == REQUEST_IMAGE_CAPTURE) {
            takeCameraImage();
        } else if (option == REQUEST_GALLERY_IMAGE) {
            chooseImageFromGallery();
        } else {
            setResultCancelled();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) outState.putString(KEY_CAMERA_FILE, cameraFile.getAbsolutePath());
    }

    private void takeCameraImage() {
        cameraFile = newCacheFile("camera_");
        // The camera app writes the full picture into our cache file through FileProvider.
        Uri output = FileProvider.getUriForFile(this, getPackageName() + ".imagepicker", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // The flags let the camera app read and write the FileProvider Uri; getUriForFile throws
        // if no provider is declared with the packageName + ".imagepicker" authority.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startPicker(intent, REQUEST_IMAGE_CAPTURE);
    }

    private void chooseImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startPicker(intent, REQUEST_GALLERY_IMAGE);
    }

    private void startPicker(Intent intent, int requestCode) {
        try {
            // With no app to handle the intent, the user sees a toast and the caller gets a
            // cancelled result instead of a crash.
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.picker_no_app, Toast.LENGTH_SHORT).show();
            setResultCancelled();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including the user backing out, cancels.
        if (resultCode != RESULT_OK) {
            setResultCancelled();
            return;
        }

        Uri source = null;
        // The camera's result data is not read because the picture is already in cameraFile
        // through EXTRA_OUTPUT.
        if (requestCode == REQUEST_IMAGE_CAPTURE && cameraFile != null) {
            source = Uri.fromFile(cameraFile);
        } else if (requestCode == REQUEST_GALLERY_IMAGE && data != null) {
            source = data.getData();
        }

        // source stays null when the request code is unknown or the gallery returned no data, and
        // both cases report a failure.
        File picked = source == null ? null : saveImage(source);
        if (picked == null) {
            Toast.makeText(this, R.string.picker_failed, Toast.LENGTH_SHORT).show();
            setResultCancelled();
            return;
        }

        Intent result = new Intent();
        // The Uri points at the processed copy in the cache, never at the source picture.
        result.putExtra("path", Uri.fromFile(picked));
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Reads the picture, crops and scales it as the caller asked, and writes it as a JPEG file in
     * the cache directory. Returns null when the picture cannot be read or written.
     */
    private File saveImage(Uri source) {
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            Log.d(TAG, "saveImage: " + e);
            return null;
        }
        // decodeStream returns null for content that is not a decodable image.
        if (bitmap == null) return null;

        Intent intent = getIntent();
        if (intent.getBooleanExtra("lock_aspect_ratio", false)) {
            // Without the ratio extras the crop is square (1:1); the Y key is spelled
            // "aspect_ratio_Y" exactly as read here.
            bitmap = cropToRatio(bitmap, intent.getIntExtra("aspect_ratio_x", 1), intent.getIntExtra("aspect_ratio_Y", 1));
        }
        if (intent.getBooleanExtra("set_bitmap_max_width_height", false)) {
            // A missing max extra defaults to the bitmap's own size, so that axis sets no limit.
            bitmap = scaleToFit(bitmap, intent.getIntExtra("max_width", bitmap.getWidth()), intent.getIntExtra("max_height", bitmap.getHeight()));
        }

        File file = newCacheFile("picked_");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.d(TAG, "saveImage: " + e);
            return null;
        }
        return file;
    }

    private static Bitmap cropToRatio(Bitmap bitmap, int ratioX, int ratioY) {
        if (ratioX <= 0 || ratioY <= 0) return bitmap;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The widest ratioX:ratioY box that fits, centred.
        int cropWidth = Math.min(width, (int) ((long) height * ratioX / ratioY));
        // For example, 4000x3000 at 16:9 gives cropWidth min(4000, 5333) = 4000 and cropHeight
        // min(3000, 2250) = 2250, taken at offset (0, 375). The long casts keep height * ratioX
        // from overflowing an int.
        int cropHeight = Math.min(height, (int) ((long) cropWidth * ratioY / ratioX));
        // A picture that already has the ratio is returned as it is, with no copy.
        if (cropWidth <= 0 || cropHeight <= 0 || (cropWidth == width && cropHeight == height)) return bitmap;
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }

    private static Bitmap scaleToFit(Bitmap bitmap, int maxWidth, int maxHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (maxWidth <= 0 || maxHeight <= 0 || (width <= maxWidth && height <= maxHeight)) return bitmap;
        // For example, 4000x2250 into 1080x1080 gives scale min(0.27, 0.48) = 0.27 and a 1080x608
        // result, since 607.5 rounds up; Math.max keeps each side at least 1 pixel.
        float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
    }

    private File newCacheFile(String prefix) {
        File dir = new File(getCacheDir(), "image_picker");
        if (!dir.exists()) dir.mkdirs();
        String stamp = new SimpleDateFormat(AppConstants.TIMESTAMP_FORMAT, Locale.US).format(new Date());
        // The nanoTime suffix keeps names apart when two files are made within one timestamp.
        return new File(dir, prefix + stamp + "_" + System.nanoTime() + ".jpg");
    }

    private void setResultCancelled() {
        // An empty intent goes back with the cancel, so the caller never finds a "path" extra.
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }
}
