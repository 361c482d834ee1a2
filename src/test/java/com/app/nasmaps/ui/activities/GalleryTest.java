/*
 * Tests the provider gallery against the test backend, with native graphics so real PNG files can
 * be written and decoded. A provider is registered and signed in, and photos reach the server
 * either through the repository or by tapping a slot. A tap opens the slot dialog,
 * ImagePickerActivity and its chooser, whose results are fed back in order to GalleryActivity.
 * Slot views are then checked against the server's photo list. The last two tests drive
 * ImagePickerActivity by itself to check how it crops camera pictures and how it handles an
 * unreadable file.
 */
package com.app.nasmaps.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;

import com.app.nasmaps.BackendTestBase;
import com.app.nasmaps.R;
import com.app.nasmaps.databinding.ActivityGalleryBinding;
import com.app.nasmaps.modelview.MainMV;
import com.app.nasmaps.repository.Models.GetPhoto;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.repository.Repository;
import com.app.nasmaps.repository.network.AuthManager;
import com.app.nasmaps.ui.activities.ViewProviderProfile.ViewProviderProfileActivity;
import com.app.nasmaps.utils.ImagePickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** J30: the gallery's five slots, a photo picked and uploaded, put in the story, deleted. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest extends BackendTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    private UserModel signIn(String email) {
        // The account is registered as a provider, with the fixed values passed here, logged in
        // and saved as the current user.
        registerProvider("Gallery Owner", email, 3, "24.71,46.67", "SA");
        UserModel user = Repository.getInstance(app).login(email, "secret1").blockingFirst().getUserModel();
        AuthManager.getInstance().saveCurrentUser(app, user);
        return user;
    }

    private List<GetPhoto.PhotoData> photosOf(UserModel user) {
        return Repository.getInstance(app).getPhotos(user.getId()).blockingFirst().getData().getPhotoList();
    }

    /** A width x height red PNG in the cache directory. */
    static File png(File file, int width, int height) throws Exception {
        // An ARGB_8888 bitmap is filled with red. PNG is lossless, so the quality of 100 has no
        // effect.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // The parent directory is created first, because the picker's image_picker folder under
        // the cache may not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static MultipartBody.Part part(File file) {
        return MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
    }

    private GalleryActivity openGallery() {
        // Camera and storage permissions are granted before the activity is built, so its
        // permission checks pass.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(GalleryActivity.class).setup().get();
    }

    private static AlertDialog latestDialog() {
        // Waits until a dialog exists and is showing, then casts it to the appcompat AlertDialog.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void pickPhotoFromGalleryUploadPutInStoryDeleteStoryAndPhoto() throws Exception {
        UserModel user = signIn("gallery.j30@example.com");
        GalleryActivity gallery = openGallery();
        ActivityGalleryBinding b = gallery.getViewDataBinding();

        // Slot one receives a 40 by 30 red PNG through the full pick flow.
        pickFromGallery(gallery, b.imgUploadFirst, png(new File(app.getCacheDir(), "red.png"), 40, 30));
        await(() -> b.imgCancelFirst.getVisibility() == View.VISIBLE);
        assertEquals(1, photosOf(user).size());
        // A filled slot's upload view is disabled, so that slot cannot be picked again.
        assertFalse(b.imgUploadFirst.isEnabled());

        b.tvAddToStoryFir.performClick();
        await(() -> b.tvDeleteStoryFir.getVisibility() == View.VISIBLE);
        // has_active_story is 1 on the server after adding the photo to the story and 0 after
        // deleting the story.
        assertEquals(1, photosOf(user).get(0).getHas_active_story());

        b.tvDeleteStoryFir.performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> b.tvAddToStoryFir.getVisibility() == View.VISIBLE);
        assertEquals(0, photosOf(user).get(0).getHas_active_story());

        // The cancel icon deletes the photo. Afterwards the server list is empty and the slot can
        // take a new pick.
        b.imgCancelFirst.performClick();
        await(() -> b.imgCancelFirst.getVisibility() != View.VISIBLE);
        assertTrue(photosOf(user).isEmpty());
        assertTrue(b.imgUploadFirst.isEnabled());

        // btnHere starts the provider profile screen.
        b.btnHere.performClick();
        Intent profile = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ViewProviderProfileActivity.class.getName(), profile.getComponent().getClassName());
    }

    @Test
    public void storyAndDeleteTapsOfflineLeaveNoLoaderOn() throws Exception {
        signIn("gallery.offline.j30@example.com");
        GalleryActivity gallery = openGallery();
        ActivityGalleryBinding b = gallery.getViewDataBinding();
        pickFromGallery(gallery, b.imgUploadFirst, png(new File(app.getCacheDir(), "red.png"), 40, 30));
        await(() -> b.imgCancelFirst.getVisibility() == View.VISIBLE);

        // With no active network, both the story tap and the delete tap must leave the loading
        // value not true. A value that is null or false passes.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        b.tvAddToStoryFir.performClick();
        assertFalse(Boolean.TRUE.equals(gallery.getViewModel().getIsLoading().getValue()));
        b.imgCancelFirst.performClick();
        assertFalse(Boolean.TRUE.equals(gallery.getViewModel().getIsLoading().getValue()));
    }

    /** Taps an empty slot and picks the file from the gallery, as the user does. */
    private static void pickFromGallery(GalleryActivity gallery, View slot, File photo) {
        slot.performClick();
        // Item 1 of the slot dialog leads to the gallery chooser; item 0, used in the camera test,
        // leads to the camera.
        latestDialog().getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(ImagePickerActivity.class.getName(), pick.getComponent().getClassName());
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick).setup().get();
        Intent chooser = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        // The picker first receives the chooser's result with the file URI. Its own result code
        // and intent are then passed back to the gallery as the answer to the gallery's request.
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(gallery).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void aLaterDeleteEmptiesOnlyItsOwnSlot() throws Exception {
        UserModel user = signIn("gallery.later@example.com");
        // Five uploads fill all five slots before the screen opens.
        for (int i = 0; i < 5; i++)
            Repository.getInstance(app).addPhotos(part(png(new File(app.getCacheDir(), i + ".png"), 20, 20))).blockingFirst();
        GalleryActivity gallery = openGallery();
        ActivityGalleryBinding b = gallery.getViewDataBinding();
        // The view model is taken from the activity's own provider, so it is the instance whose
        // loading value the screen sets.
        MainMV viewModel = ViewModelProviders.of(gallery).get(MainMV.class);
        await(() -> b.imgCancelFifth.getVisibility() == View.VISIBLE);

        // Slot five is emptied and filled again, so its photo is now newer on the server than
        // those in slots one to four.
        b.imgCancelFifth.performClick();
        await(() -> b.imgCancelFifth.getVisibility() != View.VISIBLE);
        pickFromGallery(gallery, b.imgFifth, png(new File(app.getCacheDir(), "again.png"), 20, 20));
        await(() -> b.imgCancelFifth.getVisibility() == View.VISIBLE);

        // The reply to this delete empties slot 1 alone: slot 5's photo is still on the server.
        b.imgCancelFirst.performClick();
        assertEquals(View.VISIBLE, b.imgCancelFirst.getVisibility()); // not before its own reply
        // Once loading ends, four photos remain on the server. Slot one is INVISIBLE, while slot
        // five keeps its photo and stays disabled.
        await(() -> !viewModel.getIsLoading().getValue());
        assertEquals(4, photosOf(user).size());
        assertEquals(View.INVISIBLE, b.imgCancelFirst.getVisibility());
        assertEquals(View.VISIBLE, b.imgCancelFifth.getVisibility());
        assertFalse(b.imgFifth.isEnabled());
    }

    @Test
    public void slotsPastTheEndOfAShorterListAreEmptied() throws Exception {
        UserModel user = signIn("gallery.shorter@example.com");
        Repository repository = Repository.getInstance(app);
        repository.addPhotos(part(png(new File(app.getCacheDir(), "one.png"), 20, 20))).blockingFirst();
        repository.addPhotos(part(png(new File(app.getCacheDir(), "two.png"), 20, 20))).blockingFirst();
        // The id of the second photo is kept, because after the first photo is deleted that photo
        // moves to index 0.
        int second = photosOf(user).get(1).getId();
        GalleryActivity gallery = openGallery();
        ActivityGalleryBinding b = gallery.getViewDataBinding();
        await(() -> b.imgCancelSec.getVisibility() == View.VISIBLE);

        b.imgCancelFirst.performClick();
        await(() -> b.imgCancelFirst.getVisibility() != View.VISIBLE);
        // Putting the second photo in the story reloads the list, now one photo long.
        b.tvAddToStorySec.performClick();
        // The first slot's delete-story action showing means slot one now holds the second photo,
        // with an active story.
        await(() -> b.tvDeleteStoryFir.getVisibility() == View.VISIBLE);
        assertEquals(second, photosOf(user).get(0).getId());
        // Slot two lies past the end of the one-photo list, so its cancel icon is INVISIBLE, its
        // story actions are GONE and its picker is enabled again.
        assertEquals(View.INVISIBLE, b.imgCancelSec.getVisibility());
        assertEquals(View.GONE, b.tvAddToStorySec.getVisibility());
        assertEquals(View.GONE, b.tvDeleteStorySec.getVisibility());
        assertTrue(b.imgSec.isEnabled());
    }

    @Test
    public void cameraPictureIsCroppedSquareAndScaledDown() throws Exception {
        signIn("gallery.camera@example.com");
        GalleryActivity gallery = openGallery();
        gallery.getViewDataBinding().imgSec.performClick();
        // Item 0 of the slot dialog starts the picker in camera mode.
        latestDialog().getListView().performItemClick(null, 0, 0);
        Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick).setup().get();
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera app writes into the file behind EXTRA_OUTPUT.
        Uri output = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // A 3000 by 2000 PNG is written under cache/image_picker, named by the last path segment
        // of the output URI, so it is the file the picker reads back.
        png(new File(new File(app.getCacheDir(), "image_picker"), output.getLastPathSegment()), 3000, 2000);
        // The camera reply has RESULT_OK and no data, so the picture can only come from the output
        // file.
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);

        // The picker returns the processed file's URI under the extra named path.
        Uri result = shadowOf(picker).getResultIntent().getParcelableExtra("path");
        Bitmap picked = BitmapFactory.decodeFile(result.getPath());
        // The 3000 by 2000 picture comes back as a 1000 by 1000 square, so it was cropped square
        // and then scaled down.
        assertEquals(1000, picked.getWidth());
        assertEquals(1000, picked.getHeight());
    }

    @Test
    public void anUnreadablePictureCancelsThePicker() throws Exception {
        // The picker is built directly with option 1, the mode that starts the chooser the gallery
        // flow uses, and its first started intent is that chooser.
        Intent pick = new Intent(app, ImagePickerActivity.class).putExtra("image_picker_option", 1);
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick).setup().get();
        Intent chooser = shadowOf(picker).getNextStartedActivityForResult().intent;
        File notAnImage = new File(app.getCacheDir(), "note.png");
        // A file named note.png holds plain text, so it cannot be decoded as an image.
        java.nio.file.Files.write(notAnImage.toPath(), "text".getBytes());
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notAnImage)));
        // The picker then sets RESULT_CANCELED and shows the picker_failed toast.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertEquals(app.getString(R.string.picker_failed), ShadowToast.getTextOfLatestToast());
    }
}
