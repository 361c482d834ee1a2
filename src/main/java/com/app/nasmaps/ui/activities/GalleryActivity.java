/*
 * Manages five photo slots for the stored user. It loads the user's photos through MainMV and
 * fills slot i from entry i of each response. A filled slot can be deleted, added to a story, or
 * have its story removed. Tapping an empty, enabled slot asks for camera and storage permission,
 * opens ImagePickerActivity by camera or gallery, and uploads the returned file as a multipart
 * part. Replies to uploads, deletes and add-from-gallery calls start a new getPhotos, whose
 * observer redraws every slot. photoList is therefore the shared state that all click listeners
 * read by index at the moment of the tap.
 */
package com.app.nasmaps.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;

import com.app.nasmaps.Base.BaseActivity;
import com.app.nasmaps.R;
import com.app.nasmaps.databinding.ActivityGalleryBinding;
import com.app.nasmaps.modelview.MainMV;
import com.app.nasmaps.repository.Models.GetPhoto;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.repository.local.prefs.SharedPrefs;
import com.app.nasmaps.ui.activities.ViewProviderProfile.ViewProviderProfileActivity;
import com.app.nasmaps.utils.CommonUtils;
import com.app.nasmaps.utils.ImagePickerActivity;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class GalleryActivity extends BaseActivity<ActivityGalleryBinding, MainMV> {

    private static final String TAG = "GalleryActivity";
    /**
     * Request code that onActivityResult matches to accept only the picker's result.
     */
    public final static int REQUEST_IMAGE = 100;
    MainMV viewModel;
    /**
     * Refilled by every photo response; the delete and story listeners index into it when tapped,
     * not when they are set up.
     */
    ArrayList<GetPhoto.PhotoData> photoList;
    /**
     * Read once from SharedPrefs in onCreate; every refetch after a change uses its id.
     */
    UserModel userData;
    /**
     * Slot number "1" to "5" of the most recently tapped slot.
     */
    private String clickedId;

    private ActivityGalleryBinding galleryBinding;


    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gallery;
    }

    @Override
    public MainMV getViewModel() {
        return ViewModelProviders.of(this).get(MainMV.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        galleryBinding = getViewDataBinding();
        viewModel = getViewModel();

        if (CommonUtils.isRtl(this)) {
            galleryBinding.toolbar.btnBack.setRotationY(180);
        } else {
            galleryBinding.toolbar.btnBack.setRotationY(0);
        }

        galleryBinding.toolbar.btnBack.setOnClickListener(view -> finish());
        galleryBinding.fab.setOnClickListener(view -> finish());
        photoList = new ArrayList<>();

        // Photos are loaded at first only when a user with a non-zero id is stored; the first load
        // passes true to getPhotos, and the refetches after changes pass false.
        userData = SharedPrefs.getUserData(this);

        if (userData != null && userData.getId() != 0) {
            viewModel.getPhotos(true, userData.getId());
        }

        // Every response clears the list and refills it from the server. photo.getData() must be
        // non-null. Only the first five entries are shown, and a slot with no entry is emptied.
        viewModel.getPhotoMutableLiveData().observe(this, photo -> {
            Log.d(TAG, "onCreate: response >>>>>>>>>> " + new Gson().toJson(photo));
            photoList.clear();
            photoList.addAll(photo.getData().getPhotoList());
            // Resets the slots that the new list does not reach: with 3 photos, the slots at index
            // 3 and 4 are emptied; with 7 photos, the loop starts at 7, which is past the last
            // slot, so none are emptied.
            emptySlotsFrom(photoList.size());
            Log.d(TAG, "onCreate: " + photoList.size());
            if (photoList != null && photoList.size() > 0) {

                // Entries past index 4 match no branch and are ignored; a null entry leaves its
                // slot as emptySlotsFrom or the previous response left it.
                for (int i = 0; i < photoList.size(); i++) {

                    if (photoList.get(i) != null && i == 0) {
                        Log.d(TAG, "onCreate:1 " + photoList.get(0).getHas_active_story());
                        // Disabling the filled slot stops a tap from opening the picker over an
                        // existing photo; emptySlotsFrom and deletePhoto enable it again.
                        galleryBinding.imgUploadFirst.setEnabled(false);
                        Picasso.get().load(photoList.get(0).getUrl() + "/200").into(galleryBinding.imgUploadFirst);
                        galleryBinding.imgCancelFirst.setVisibility(View.VISIBLE);

                        // The listener reads photoList.get(0) at tap time, so it deletes whichever
                        // photo fills this slot after the latest refresh.
                        galleryBinding.imgCancelFirst.setOnClickListener(view -> deletePhoto(galleryBinding.imgUploadFirst, galleryBinding.imgCancelFirst, photoList.get(0).getId()));

                        // A has_active_story of 0 shows the add-to-story button; any other value
                        // shows the delete-story button instead.
                        if (photoList.get(0).getHas_active_story() == 0) {
                            galleryBinding.tvAddToStoryFir.setVisibility(View.VISIBLE);
                            galleryBinding.tvDeleteStoryFir.setVisibility(View.GONE);
                        } else {
                            galleryBinding.tvAddToStoryFir.setVisibility(View.GONE);
                            galleryBinding.tvDeleteStoryFir.setVisibility(View.VISIBLE);
                        }


                    } else if (photoList.get(i) != null && i == 1) {

                        Log.d(TAG, "onCreate:2 " + photoList.get(1).getHas_active_story());
                        galleryBinding.imgSec.setEnabled(false);
                        Picasso.get().load(photoList.get(1).getUrl() + "/200").into(galleryBinding.imgSec);

                        if (photoList.get(1).getHas_active_story() == 0) {
                            galleryBinding.tvAddToStorySec.setVisibility(View.VISIBLE);
                            galleryBinding.tvDeleteStorySec.setVisibility(View.GONE);
                        } else {
                            galleryBinding.tvAddToStorySec.setVisibility(View.GONE);
                            galleryBinding.tvDeleteStorySec.setVisibility(View.VISIBLE);
                        }

                        galleryBinding.imgCancelSec.setVisibility(View.VISIBLE);
                        galleryBinding.imgCancelSec.setOnClickListener(view -> deletePhoto(galleryBinding.imgSec, galleryBinding.imgCancelSec, photoList.get(1).getId()));


                    } else if (photoList.get(i) != null && i == 2) {


                        Log.d(TAG, "onCreate:3 " + photoList.get(2).getHas_active_story());
                        galleryBinding.imgThird.setEnabled(false);

                        Picasso.get().load(photoList.get(2).getUrl() + "/200").into(galleryBinding.imgThird);

                        if (photoList.get(2).getHas_active_story() == 0) {
                            galleryBinding.tvAddToStoryThird.setVisibility(View.VISIBLE);
                            galleryBinding.tvDeleteStoryThird.setVisibility(View.GONE);
                        } else {
                            galleryBinding.tvAddToStoryThird.setVisibility(View.GONE);
                            galleryBinding.tvDeleteStoryThird.setVisibility(View.VISIBLE);
                        }

                        galleryBinding.imgCancelThird.setVisibility(View.VISIBLE);
                        galleryBinding.imgCancelThird.setOnClickListener(view -> deletePhoto(galleryBinding.imgThird, galleryBinding.imgCancelThird, photoList.get(2).getId()));


                    } else if (photoList.get(i) != null && i == 3) {


                        Log.d(TAG, "onCreate:4 " + photoList.get(3).getHas_active_story());
                        galleryBinding.imgUploadForth.setEnabled(false);

                        Picasso.get().load(photoList.get(3).getUrl() + "/200").into(galleryBinding.imgUploadForth);

                        if (photoList.get(3).getHas_active_story() == 0) {
                            galleryBinding.tvAddToStoryFour.setVisibility(View.VISIBLE);
                            galleryBinding.tvDeleteStoryFour.setVisibility(View.GONE);
                        } else {
                            galleryBinding.tvAddToStoryFour.setVisibility(View.GONE);
                            galleryBinding.tvDeleteStoryFour.setVisibility(View.VISIBLE);
                        }


                        galleryBinding.imgCancelForth.setVisibility(View.VISIBLE);
                        galleryBinding.imgCancelForth.setOnClickListener(view -> deletePhoto(galleryBinding.imgUploadForth, galleryBinding.imgCancelForth, photoList.get(3).getId()));


                    } else if (photoList.get(i) != null && i == 4) {


                        Log.d(TAG, "onCreate:5 " + photoList.get(4).getHas_active_story());
                        galleryBinding.imgFifth.setEnabled(false);

                        Picasso.get().load(photoList.get(4).getUrl() + "/200").into(galleryBinding.imgFifth);

                        if (photoList.get(4).getHas_active_story() == 0) {
                            galleryBinding.tvAddToStoryFifth.setVisibility(View.VISIBLE);
                            galleryBinding.tvDeleteStoryFifth.setVisibility(View.GONE);
                        } else {
                            galleryBinding.tvAddToStoryFifth.setVisibility(View.GONE);
                            galleryBinding.tvDeleteStoryFifth.setVisibility(View.VISIBLE);
                        }

                        galleryBinding.imgCancelFifth.setVisibility(View.VISIBLE);
                        galleryBinding.imgCancelFifth.setOnClickListener(view -> deletePhoto(galleryBinding.imgFifth, galleryBinding.imgCancelFifth, photoList.get(4).getId()));


                    }

                }
            }
        });

        // Each reply triggers a refetch and shows its message; a null message is shown as the text
        // "null" because of the string concatenation.
        viewModel.getDeleteResponse().observe(this, response -> {
            viewModel.getPhotos(false, userData.getId());
            Toast.makeText(GalleryActivity.this, "" + response.getMessage(), Toast.LENGTH_SHORT).show();

        });

        // Only an enabled slot passes the tap on, so only slots without a photo reach the picker;
        // the string records which slot was tapped.
        galleryBinding.imgUploadFirst.setOnClickListener(view -> onProfileImageClick("1"));
        galleryBinding.imgSec.setOnClickListener(view -> onProfileImageClick("2"));
        galleryBinding.imgThird.setOnClickListener(view -> onProfileImageClick("3"));
        galleryBinding.imgUploadForth.setOnClickListener(view -> onProfileImageClick("4"));
        galleryBinding.imgFifth.setOnClickListener(view -> onProfileImageClick("5"));

        // The story buttons are wired once here; they read photoList when tapped, and
        // emptySlotsFrom hides them for slots the current list does not reach.
        galleryBinding.tvAddToStoryFir.setOnClickListener(view -> addToStory(photoList.get(0).getId()));
        galleryBinding.tvDeleteStoryFir.setOnClickListener(view -> deleteStory(photoList.get(0).getStory_id()));

        galleryBinding.tvAddToStorySec.setOnClickListener(view -> addToStory(photoList.get(1).getId()));
        galleryBinding.tvDeleteStorySec.setOnClickListener(view -> deleteStory(photoList.get(1).getStory_id()));

        galleryBinding.tvAddToStoryThird.setOnClickListener(view -> addToStory(photoList.get(2).getId()));
        galleryBinding.tvDeleteStoryThird.setOnClickListener(view -> deleteStory(photoList.get(2).getStory_id()));

        galleryBinding.tvAddToStoryFour.setOnClickListener(view -> addToStory(photoList.get(3).getId()));
        galleryBinding.tvDeleteStoryFour.setOnClickListener(view -> deleteStory(photoList.get(3).getStory_id()));

        galleryBinding.tvAddToStoryFifth.setOnClickListener(view -> addToStory(photoList.get(4).getId()));
        galleryBinding.tvDeleteStoryFifth.setOnClickListener(view -> deleteStory(photoList.get(4).getStory_id()));


        // Opens the provider profile screen for the stored user; nothing happens when no user is
        // stored.
        galleryBinding.btnHere.setOnClickListener(view -> {
            if (userData != null)
                startActivity(ViewProviderProfileActivity.getIntent(GalleryActivity.this, userData));
        });

        // Only a reply whose status is exactly "Success" triggers a refetch, and getStatus() must
        // not be null.
        viewModel.getUploadPhotoMutableLiveData().observe(GalleryActivity.this, photo -> {
            if (photo.getStatus().equals("Success")) {
                Log.d(TAG, "onCreate: done");
                viewModel.getPhotos(false, userData.getId());

            }
        });

        // Refetches the photos and shows the reply's message after a photo is added to the story.
        viewModel.getAddFromGallaryMutableLiveData().observe(this, response -> {
            viewModel.getPhotos(false, userData.getId());
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
        });
    }


    //Adds the photo to the story
    private void addToStory(int id) {
        // An id of 0 is treated as no photo, and no request is sent.
        if (id != 0) {
            viewModel.addMediaToStory(id);
        }
    }

    //Asks for confirmation before deleting the story
    private void deleteStory(int id) {

        // A story id of 0 means there is no story to delete, so no dialog is shown.
        if (id != 0) {


            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setMessage(R.string.delete_story);
            // The dialog cannot be cancelled with back or an outside tap, so the user must answer
            // yes or no.
            alert.setCancelable(false);
            alert.setPositiveButton(R.string.yes, (dialog, which) -> {
                viewModel.deleteStory(id);
            });
            alert.setNegativeButton(R.string.no, (dialog, which) -> {
                dialog.dismiss();
            });
            AlertDialog dailog = alert.create();
            dailog.show();
        }
    }


    /**
     * The slot is reset only once the server reports "Success". It then shows the add-image
     * placeholder and is enabled again so a tap opens the picker. Only the slot of the latest tap
     * follows the reply, and only the reply to that tap: the earlier reply is cleared first.
     */
    private void deletePhoto(ImageView image, ImageView cancel, int id) {

        if (id != 0) {
            // The request is sent first. The old observers are then removed and the stored value
            // set to null before the new observer is added. LiveData hands its current value to a
            // new observer, so without clearing it the previous "Success" reply would reset this
            // slot at once; the null that is delivered instead fails the check.
            viewModel.deletePhoto(true, id);
            viewModel.getDeletePhotoMutableLiveData().removeObservers(this);
            viewModel.getDeletePhotoMutableLiveData().setValue(null);
            viewModel.getDeletePhotoMutableLiveData().observe(this, photo -> {
                Log.d(TAG, "deletePhoto: deleteddddd");
                if (photo != null && photo.getStatus().equals("Success")) {
                    cancel.setVisibility(View.INVISIBLE);
                    image.setImageDrawable(null);
                    image.setImageResource(R.drawable.add_image);
                    image.setEnabled(true);
                }
            });
        }
    }


    /**
     * Empties the slots from index first on (add-image placeholder, enabled, no X, no story
     * buttons), so a slot past the end of a shorter list neither shows a photo that is gone nor
     * keeps listeners that read past the end of photoList.
     */
    private void emptySlotsFrom(int first) {
        // The four arrays run in parallel: index i in each one is the same slot, in the same order
        // as the five branches of the photo observer.
        ImageView[] images = {galleryBinding.imgUploadFirst, galleryBinding.imgSec, galleryBinding.imgThird, galleryBinding.imgUploadForth, galleryBinding.imgFifth};
        ImageView[] cancels = {galleryBinding.imgCancelFirst, galleryBinding.imgCancelSec, galleryBinding.imgCancelThird, galleryBinding.imgCancelForth, galleryBinding.imgCancelFifth};
        View[] addToStory = {galleryBinding.tvAddToStoryFir, galleryBinding.tvAddToStorySec, galleryBinding.tvAddToStoryThird, galleryBinding.tvAddToStoryFour, galleryBinding.tvAddToStoryFifth};
        View[] deleteStory = {galleryBinding.tvDeleteStoryFir, galleryBinding.tvDeleteStorySec, galleryBinding.tvDeleteStoryThird, galleryBinding.tvDeleteStoryFour, galleryBinding.tvDeleteStoryFifth};
        for (int i = first; i < images.length; i++) {
            // Cancelling the pending load stops a Picasso request that is still running from
            // painting a removed photo over the placeholder.
            Picasso.get().cancelRequest(images[i]);
            images[i].setImageResource(R.drawable.add_image);
            images[i].setEnabled(true);
            cancels[i].setVisibility(View.INVISIBLE);
            // Removing the listener keeps a tap on a hidden X from reading an index past the end
            // of photoList.
            cancels[i].setOnClickListener(null);
            addToStory[i].setVisibility(View.GONE);
            deleteStory[i].setVisibility(View.GONE);
        }
    }


    /**
     * Requests CAMERA and WRITE_EXTERNAL_STORAGE together. The picker opens only if both are
     * granted, and the settings dialog opens if either is permanently denied. A plain denial does
     * neither, so the tap has no visible effect.
     */
    void onProfileImageClick(String id) {


        //Permission
        clickedId = id;
        Dexter.withActivity(this).withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    showImagePickerOptions();

                }

                if (report.isAnyPermissionPermanentlyDenied()) {
                    showSettingsDialog();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continues straight to the system prompt without showing a rationale of its own.
                token.continuePermissionRequest();
            }
        }).check();
    }

    private void showImagePickerOptions() {
        // Choosing the profile option does nothing on this screen.
        ImagePickerActivity.showImagePickerOptions(this, new ImagePickerActivity.PickerOptionListener() {
            @Override
            public void onTakeCameraSelected() {
                launchCameraIntent();
            }

            @Override
            public void onChooseGallerySelected() {
                launchGalleryIntent();
            }

            @Override
            public void onChooseFromProfile() {

            }
        });
    }


    /**
     * Option 0 asks the picker for the camera, with a 1:1 crop lock and the bitmap capped at 1000
     * by 1000 pixels.
     */
    private void launchCameraIntent() {

        Intent intent = new Intent(GalleryActivity.this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 0);
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);

        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);
        startActivityForResult(intent, REQUEST_IMAGE);
    }


    /**
     * Option 1 asks the picker for the gallery with the same 1:1 crop lock, but no size cap is
     * passed.
     */
    private void launchGalleryIntent() {
        Intent intent = new Intent(GalleryActivity.this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 1);
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        builder.setPositiveButton(getString(R.string.go_to_settings), (dialog, which) -> {
            dialog.cancel();
            openSettings();
        });
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
        builder.show();

    }

    /**
     * Opens this app's system settings page so a permanently denied permission can be granted by
     * hand; request code 101 is not handled in onActivityResult.
     */
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    private void loadProfile(String url, ImageView image, ImageView cancel) {
        Log.d(TAG, "Image cache path: " + url);
        image.setImageDrawable(null);
        Picasso.get().load(url).into(image);
        cancel.setVisibility(View.VISIBLE);
        cancel.setOnClickListener(view -> deletePhoto(image, cancel, 1));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            if (data != null) {
                Uri uri = data.getParcelableExtra("path");
                File imgFile = new File(uri.getPath());


                Log.d(TAG, "onActivityResult: " + uri.getPath());
                Log.d(TAG, "onActivityResult: " + imgFile);
                Log.d(TAG, "onActivityResult: " + imgFile.getAbsolutePath());
                MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", imgFile.getName(), RequestBody.create(MediaType.parse("image/*"), imgFile));


                viewModel.addPhotos(filePart);

            }
        }
    }
}
