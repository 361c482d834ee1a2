/*
 * Shows one service provider's profile, starting from a UserModel carried in the launching Intent
 * and then refreshing it through ViewProfileMV. onCreate stores the passed model in the view
 * model's shared userModel field and asks for the fresh user. When that LiveData emits, updateData
 * fills the views and requests photos, whose LiveData feeds setAdapter. Button clicks route
 * through onClick: likes, dislikes and favourites update local counters and icons at once and send
 * the change through the view model, while the contact, share and chat buttons launch other
 * screens. A Firebase status listener shows or hides the map button, and conv_id, reset in
 * onResume, lets the chat observer open the chat screen once per visit.
 */
package com.app.nasmaps.ui.activities.ViewProviderProfile;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.nasmaps.Base.BaseActivity;
import com.app.nasmaps.FirebaseUtils;
import com.app.nasmaps.R;
import com.app.nasmaps.databinding.ActivityViewProviderProfileBinding;
import com.app.nasmaps.repository.Models.GetPhoto;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.repository.local.prefs.SharedPrefs;
import com.app.nasmaps.repository.network.AuthManager;
import com.app.nasmaps.ui.Navigators.BaseNavigator;
import com.app.nasmaps.ui.activities.Chats.ChatMessageActivity;
import com.app.nasmaps.ui.activities.TrackUserMovmentActivity;
import com.app.nasmaps.ui.adapters.MediaAdapter;
import com.app.nasmaps.utils.CommonUtils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import java.util.List;

public class ViewProviderProfileActivity extends BaseActivity<ActivityViewProviderProfileBinding, ViewProfileMV> implements View.OnClickListener, BaseNavigator {
    private static final String TAG = "ViewProviderProfileActi";
    ActivityViewProviderProfileBinding viewDataBinding;
    ViewProfileMV viewModel;
    /**
     * Local copies of the counts, seeded from the model in updateData and adjusted by the like and
     * dislike clicks so the labels change without waiting for a reload.
     */
    int numberOfDislikes, numberOflikes;
    private MediaAdapter mediaAdapter;
    /**
     * Extra key under which the launching Intent carries the Parcelable UserModel; onCreate reads
     * it back with getParcelableExtra.
     */
    public static final String USER_KEY = "user";

    /**
     * Builds the launch Intent with the model stored under USER_KEY.
     */
    public static Intent getIntent(Context context, UserModel model) {
        Intent intent = new Intent(context, ViewProviderProfileActivity.class);
        intent.putExtra(USER_KEY, model);
        return intent;
    }

    /**
     * Builds the same Intent as getIntent, with the same single extra.
     */
    public static Intent getIntent_(Context context, UserModel model) {
        Intent intent = new Intent(context, ViewProviderProfileActivity.class);
        intent.putExtra(USER_KEY, model);
        return intent;
    }

    /**
     * Set once in onCreate from the saved language; picks the Arabic or English names for
     * nationality and skill in updateData.
     */
    boolean isArabic;

    /**
     * ViewModelProviders returns the same instance for this activity's scope, so every call in
     * this class reaches the one object whose userModel field the methods share.
     */
    @Override
    public ViewProfileMV getViewModel() {
        return ViewModelProviders.of(this).get(ViewProfileMV.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDataBinding = getViewDataBinding();
        viewModel = getViewModel();
        viewModel.setNavigator(this);
        // In right-to-left layouts the back arrow is mirrored around its vertical axis so it
        // points the right way.
        if (CommonUtils.isRtl(this)) {
            viewDataBinding.toolbar.btnBack.setRotationY(180);
        } else {
            viewDataBinding.toolbar.btnBack.setRotationY(0);
        }
        viewDataBinding.toolbar.btnBack.setOnClickListener((view) -> {
            finish();
        });
        viewDataBinding.btnStar.setOnClickListener(this::onClick);
        viewDataBinding.btnLike.setOnClickListener(this::onClick);
        viewDataBinding.btnDisLike.setOnClickListener(this::onClick);
        viewDataBinding.btnTwitter.setOnClickListener(this::onClick);
        viewDataBinding.btnWhatsapp.setOnClickListener(this::onClick);
        viewDataBinding.btnAT.setOnClickListener(this::onClick);
        viewDataBinding.btnShare.setOnClickListener(this::onClick);
        viewDataBinding.btnLinkedIn.setOnClickListener(this::onClick);
        viewDataBinding.btnInstagram.setOnClickListener(this::onClick);
        viewDataBinding.btnChats.setOnClickListener(this::onClick);
        // Must be set before updateData runs, which happens later when the user LiveData emits.
        isArabic = SharedPrefs.getLanguage(this).equals("ar");
        // Has to be assigned before getUser and getUserStatus below, since both read its id; a
        // missing extra leaves it null and those calls throw NullPointerException.
        getViewModel().userModel = getIntent().getParcelableExtra(USER_KEY);


        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(ViewProviderProfileActivity.this, LinearLayoutManager.HORIZONTAL, false);
        viewDataBinding.recyclerStories.setLayoutManager(horizontalLayoutManager);

        // Each photo response replaces the adapter; setAdapter ignores a null or empty list.
        viewModel.getPhotoMutableLiveData().observe(ViewProviderProfileActivity.this, getPhoto -> {
            setAdapter(getPhoto.getData().getPhotoList());

        });

        // Reporting needs a signed-in user; otherwise a toast asks to log in and no dialog opens.
        viewDataBinding.btnReport.setOnClickListener(view -> {
            if (AuthManager.getInstance().getCurrentUser(this) == null) {
                Toast.makeText(this, getString(R.string.login_first), Toast.LENGTH_SHORT).show();
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(ViewProviderProfileActivity.this);
            builder.setTitle(getString(R.string.report));

            final EditText input = new EditText(ViewProviderProfileActivity.this);

            builder.setView(input);


            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    // An AlertDialog button dismisses the dialog after its listener runs, so empty
                    // text just shows the toast and the report must be started again.
                    if (input.getText().toString().isEmpty()) {
                        Toast.makeText(ViewProviderProfileActivity.this, getString(R.string.empty_message), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    viewModel.reportUser(input.getText().toString(), String.valueOf(getViewModel().userModel.getId()));
                }
            });
            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            builder.show();
        });

        // Every emission re-runs updateData, which also replaces the view model's userModel with
        // the fresh copy; null emissions are skipped.
        viewModel.getUserModelMutableLiveData().observe(this, userModel -> {

            if (userModel == null) {
                return;
            }
            Log.d(TAG, "onCreate: " + userModel.getId());
            updateData(userModel);
        });
        // Starts the fetch whose result arrives through the observer registered just above.
        viewModel.getUser(String.valueOf(getViewModel().userModel.getId()));


        // The snapshot is read as a Boolean; null or false hides the map button, true shows it. A
        // cancelled read leaves the visibility as it was.
        FirebaseUtils.getUserStatus(getViewModel().userModel, new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Log.d(TAG, "onDataChange:getUserStatus " + dataSnapshot);
                Boolean value = dataSnapshot.getValue(Boolean.class);
                Log.d(TAG, "onDataChange:getUserStatus " + value);
                if (value != null && value) {
                    viewDataBinding.btnMap.setVisibility(View.VISIBLE);
                } else {
                    viewDataBinding.btnMap.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });


    }

    /**
     * Builds a new MediaAdapter for each non-empty list and makes the horizontal list visible; for
     * null or empty input the list keeps whatever visibility it already had.
     */
    private void setAdapter(List<GetPhoto.PhotoData> photoData) {
        if (photoData != null && photoData.size() > 0) {
            Log.d(TAG, "size: " + photoData.size());
            mediaAdapter = new MediaAdapter(ViewProviderProfileActivity.this, photoData);
            viewDataBinding.recyclerStories.setAdapter(mediaAdapter);
            viewDataBinding.recyclerStories.setHasFixedSize(true);
            viewDataBinding.recyclerStories.setNestedScrollingEnabled(false);
            viewDataBinding.recyclerStories.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the fresh model, wires the map button to the tracking screen with this model,
     * requests photos for its id, then fills each label and button from the model.
     */
    private void updateData(final UserModel userModel) {
        Log.d(TAG, "updateData: " + userModel.getUser_name());
        getViewModel().userModel = userModel;
        viewDataBinding.btnMap.setOnClickListener(view -> {
            startActivity(TrackUserMovmentActivity.getIntent(ViewProviderProfileActivity.this, userModel));
        });
        Log.d(TAG, "updateData:11 " + userModel.getUser_name());
        viewModel.getPhotos(false, userModel.getId());
        // Only hides the map button here; the Firebase status listener in onCreate also sets it,
        // and whichever runs last decides.
        if (!userModel.isUser_status()) {
            viewDataBinding.btnMap.setVisibility(View.GONE);
        }
        Log.d(TAG, "updateData:222333222" + userModel.getUser_name());
        CommonUtils.setUserStatus(ViewProviderProfileActivity.this,userModel, viewDataBinding.toolbar.userStatus);

        Log.d(TAG, "updateData:2222" + userModel.getUser_name());
        viewDataBinding.toolbar.tvTitleToolbar.setText(userModel.getUser_name());
        // Reseeding here means later like or dislike clicks count from the server's values, not
        // from earlier local changes.
        numberOfDislikes = userModel.getDislikes();
        numberOflikes = userModel.getLikes();
        Log.d(TAG, "updateData: 22 " + userModel.getUser_name());
        viewDataBinding.tvNAme.setText(userModel.getUser_name());
        if (userModel.getUser_nash() != null)
            viewDataBinding.tvNationality.setText(isArabic ? userModel.getUser_nash().getCountry_arNationality() : userModel.getUser_nash().getCountry_enNationality());
        if (userModel.getUser_skill() != null)
            viewDataBinding.tvSkillService.setText(isArabic ? userModel.getUser_skill().getSkill_name_ar() : userModel.getUser_skill().getSkill_name_en());
        viewDataBinding.tvSkillServiceDetail.setText(userModel.getUser_summary());
        // The empty-string prefix turns the int into text; passing the int itself to setText would
        // be taken as a string resource id.
        viewDataBinding.tvUserId.setText("" + userModel.getId());
        viewDataBinding.tvLikes.setText("" + userModel.getLikes());
        viewDataBinding.tvDisLikes.setText("" + userModel.getDislikes());
        viewDataBinding.tvViews.setText("" + userModel.getViews());


        // is_like is 1 for liked and -1 for disliked, with any other value meaning neither; for
        // example -1 shows the outlined thumb-up and the filled thumb-down.
        viewDataBinding.btnLike.setImageResource(userModel.getIs_like() == 1 ? R.drawable.ic_thumb_up : R.drawable.ic_thumbs_o_up);
        viewDataBinding.btnDisLike.setImageResource(userModel.getIs_like() == -1 ? R.drawable.ic_thumbs_down : R.drawable.ic_thumbs_o_down);
        Log.d(TAG, "updateData: " + userModel.getIs_favorite());
        // is_favorite of 0 shows the black star and any other value the outlined star.
        viewDataBinding.btnStar.setImageResource(userModel.getIs_favorite() == 0 ? R.drawable.ic_star_black : R.drawable.ic_star_border);

        // Each contact button is visible only when its value is non-null and non-empty; onClick
        // checks the same condition before acting.
        if (userModel.getContact_whatsapp() != null && !userModel.getContact_whatsapp().isEmpty()) {
            viewDataBinding.btnWhatsapp.setVisibility(View.VISIBLE);
        } else {
            viewDataBinding.btnWhatsapp.setVisibility(View.GONE);
        }


        if (userModel.getContact_twitter() != null && !userModel.getContact_twitter().isEmpty()) {
            viewDataBinding.btnTwitter.setVisibility(View.VISIBLE);
        } else {
            viewDataBinding.btnTwitter.setVisibility(View.GONE);
        }


        if (userModel.getContact_instagram() != null && !userModel.getContact_instagram().isEmpty()) {
            viewDataBinding.btnInstagram.setVisibility(View.VISIBLE);
        } else {
            viewDataBinding.btnInstagram.setVisibility(View.GONE);
        }


        if (userModel.getContact_linkedin() != null && !userModel.getContact_linkedin().isEmpty()) {
            viewDataBinding.btnLinkedIn.setVisibility(View.VISIBLE);
        } else {
            viewDataBinding.btnLinkedIn.setVisibility(View.GONE);
        }

        if (userModel.getContact_email() != null && !userModel.getContact_email().isEmpty()) {
            Log.d(TAG, "updateData: " + userModel.getContact_email());
            viewDataBinding.btnAT.setVisibility(View.VISIBLE);
        } else {
            viewDataBinding.btnAT.setVisibility(View.GONE);
        }
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_view_provider_profile;
    }


    /**
     * Routes each registered button by view id; the report and back buttons have their own
     * listeners set in onCreate.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnStar:
                // Adding to favourites needs a signed-in user.
                if (AuthManager.getInstance().getCurrentUser(this) == null) {
                    Toast.makeText(this, getString(R.string.login_first), Toast.LENGTH_SHORT).show();
                    return;
                }
                viewModel.addToFavourite(getViewModel().userModel.getId() + "");
                // The flag is not changed here, and the icon uses the inverse of the test in
                // updateData, so after a load the first click shows the flipped star.
                viewDataBinding.btnStar.setImageResource(getViewModel().userModel.getIs_favorite() != 0 ? R.drawable.ic_star_black : R.drawable.ic_star_border);
                break;
            case R.id.btnLike:
                if (AuthManager.getInstance().getCurrentUser(this) == null) {
                    Toast.makeText(this, getString(R.string.login_first), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reads is_like before it is overwritten below: leaving a dislike takes one off
                // the dislike count. Example: likes 5, dislikes 2, is_like -1 gives dislikes 1,
                // is_like 1, likes 6; a second click sets is_like 0 and likes back to 5.
                numberOfDislikes += getViewModel().userModel.getIs_like() == -1 ? -1 : 0;
                viewDataBinding.tvDisLikes.setText(numberOfDislikes + "");
                if (getViewModel().userModel.getIs_like() != 1) {
                    viewModel.likeProvider(getViewModel().userModel.getId() + "", 1);
                    getViewModel().userModel.setIs_like(1);
                    viewDataBinding.btnLike.setImageResource(R.drawable.ic_thumb_up);
                    viewDataBinding.btnDisLike.setImageResource(R.drawable.ic_thumbs_o_down);
                } else {
                    getViewModel().userModel.setIs_like(0);
                    viewDataBinding.btnLike.setImageResource(R.drawable.ic_thumbs_o_up);
                    viewModel.likeProvider(getViewModel().userModel.getId() + "", 0);
                }
                // Runs after is_like is updated, so a new like adds one and an undone like
                // subtracts one.
                numberOflikes = numberOflikes + (getViewModel().userModel.getIs_like() != 1 ? -1 : 1);
                viewDataBinding.tvLikes.setText(numberOflikes + "");
                break;
            case R.id.btnDisLike:

                if (AuthManager.getInstance().getCurrentUser(this) == null) {
                    Toast.makeText(this, getString(R.string.login_first), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Mirror of the like branch: leaving a like first takes one off the like count.
                // Example: likes 5, dislikes 2, is_like 1 gives likes 4, is_like -1, dislikes 3.
                numberOflikes += getViewModel().userModel.getIs_like() == 1 ? -1 : 0;
                viewDataBinding.tvLikes.setText(numberOflikes + "");
                if (getViewModel().userModel.getIs_like() != -1) {
                    viewModel.likeProvider(getViewModel().userModel.getId() + "", -1);
                    getViewModel().userModel.setIs_like(-1);
                    viewDataBinding.btnDisLike.setImageResource(R.drawable.ic_thumbs_down);
                    viewDataBinding.btnLike.setImageResource(R.drawable.ic_thumbs_o_up);
                } else {
                    getViewModel().userModel.setIs_like(0);
                    viewDataBinding.btnDisLike.setImageResource(R.drawable.ic_thumbs_o_down);
                    viewModel.likeProvider(getViewModel().userModel.getId() + "", 0);
                }
                // Runs after is_like is updated, so a new dislike adds one and an undone dislike
                // subtracts one.
                numberOfDislikes = numberOfDislikes + (getViewModel().userModel.getIs_like() != -1 ? -1 : 1);
                viewDataBinding.tvDisLikes.setText(numberOfDislikes + "");

                break;

            case R.id.btnAT:
                if (getViewModel().userModel != null && getViewModel().userModel.getContact_email() != null && !getViewModel().userModel.getContact_email().isEmpty()) {
                    // ACTION_SENDTO with a mailto URI limits the chooser to email apps; if none is
                    // installed startActivity throws ActivityNotFoundException, which shows a
                    // toast instead.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                            Uri.fromParts("mailto", getViewModel().userModel.getContact_email(), null));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "Body");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, getViewModel().userModel.getContact_email());

                    try {
                        startActivity(emailIntent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(ViewProviderProfileActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            case R.id.btnTwitter:
                // The three social profile buttons share openURl, which adds a scheme when the
                // stored value lacks one.
                if (getViewModel().userModel != null && getViewModel().userModel.getContact_twitter() != null && !getViewModel().userModel.getContact_twitter().isEmpty()) {
                    openURl(getViewModel().userModel.getContact_twitter());
                }
                break;
            case R.id.btnLinkedIn:
                if (getViewModel().userModel != null && getViewModel().userModel.getContact_linkedin() != null && !getViewModel().userModel.getContact_linkedin().isEmpty()) {
                    openURl(getViewModel().userModel.getContact_linkedin());
                }
                break;
            case R.id.btnInstagram:
                if (getViewModel().userModel != null && getViewModel().userModel.getContact_instagram() != null && !getViewModel().userModel.getContact_instagram().isEmpty()) {
                    openURl(getViewModel().userModel.getContact_instagram());
                }
                break;
            case R.id.btnShare:
                // The loading indicator stays up until the short-link task completes, and the
                // completion listener hides it on both success and failure.
                showLoading();
                // The long link is built locally from the provider id, then sent to Firebase to be
                // shortened; only the short link is shared.
                Uri deeplink = Uri.parse("https://www.provider-app.example/" + getViewModel().userModel.getId());
                Uri dynamicLinkUri = FirebaseDynamicLinks.getInstance()
                        .createDynamicLink()
                        .setLink(deeplink)
                        .setDynamicLinkDomain("links.provider-app.example")
                        // Open links with this app on Android
                        .setAndroidParameters(new DynamicLink.AndroidParameters.Builder().build())
                        .buildDynamicLink()
                        .getUri();
                FirebaseDynamicLinks.getInstance()
                        .createDynamicLink()
                        .setLongLink(dynamicLinkUri)
                        .setNavigationInfoParameters(new DynamicLink.NavigationInfoParameters.Builder().build())
                        .buildShortDynamicLink()
                        .addOnCompleteListener(task -> {
                            hideLoading();
                            // On success the short link is shared as plain text through the system
                            // share sheet; on failure it is only logged and nothing is shown to
                            // the user.
                            if (task.isSuccessful()) {
                                // Short link created
                                Uri shortLink = task.getResult().getShortLink();

                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("text/plain");

                                share.putExtra(Intent.EXTRA_TEXT, "Checkout this service provider on NasMaps: " + shortLink);

                                startActivity(share);


                            } else {
                                Log.d(TAG, "onComplete:error " + task.getException().getMessage());

                            }
                        });


                break;
            case R.id.btnWhatsapp:
                if (getViewModel().userModel != null && getViewModel().userModel.getContact_whatsapp() != null && !getViewModel().userModel.getContact_whatsapp().isEmpty()) {
                    String mobile = getViewModel().userModel.getContact_whatsapp();

                    // Offers two ways to reach the number; the dialog item index selects the
                    // branch below.
                    CharSequence[] charSequences = {getString(R.string.call), getString(R.string.whats_app)};
                    AlertDialog.Builder builder = new AlertDialog.Builder(ViewProviderProfileActivity.this);

                    builder.setTitle(getString(R.string.choose_com_way));

                    builder.setItems(charSequences, (dialogInterface, i) -> {
                        switch (i) {
                            case 0:
                                // ACTION_DIAL opens the dialer with the number filled in but does
                                // not place the call.
                                Intent call = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", mobile, null));
                                startActivity(call);
                                break;
                            case 1:

                                // Numbers without a country code are taken as Saudi numbers
                                String phone = mobile;
                                // A number with a plus sign anywhere is used as it stands;
                                // otherwise the prefix is added, so "5551234" becomes
                                // "+9665551234".
                                if (!mobile.contains("+")) {
                                    phone = "+966" + mobile;
                                }
                                String url = "https://api.whatsapp.com/send?phone=" + phone;

                                try {
                                    PackageManager pm = getPackageManager();
                                    // getPackageInfo throws NameNotFoundException when the
                                    // messaging app is absent, which skips the launch and shows
                                    // the toast.
                                    pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                                    Intent i1 = new Intent(Intent.ACTION_VIEW);
                                    i1.setData(Uri.parse(url));
                                    startActivity(i1);
                                } catch (PackageManager.NameNotFoundException e) {
                                    Toast.makeText(this, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT)
                                            .show();
                                    e.printStackTrace();
                                }
                                break;
                        }
                        dialogInterface.dismiss();
                    });
                    builder.show();

                }
                break;
            case R.id.btnChats:

                // Chat needs a signed-in user and does nothing when the profile belongs to that
                // same user.
                if (AuthManager.getInstance().getCurrentUser(this) == null) {
                    Toast.makeText(this, getString(R.string.login_first), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (AuthManager.getInstance().getCurrentUser(this).getUser_id() == getViewModel().userModel.getUser_id())
                    return;

                Log.d(TAG, "onClick: 55 " + getViewModel().userModel.getUser_id());

                // The request and the observer are set up on each click; the conv_id gate below
                // decides whether an emission opens the chat screen.
                viewModel.getMessage(getViewModel().userModel.getUser_id());
                viewModel.messageMutableLiveData.observe(ViewProviderProfileActivity.this, conversationResponse -> {
                    Log.d(TAG, "onClick: 22" + conversationResponse);
                    // Only the first emission after a resume opens the chat; conv_id takes the
                    // server id when one is present and otherwise stays -1 and is passed as -1.
                    if (conv_id == -1) {
                        if (conversationResponse.getData().getConversation().getConvId() != null)
                            conv_id = conversationResponse.getData().getConversation().getConvId();
                        Intent i = new Intent(ViewProviderProfileActivity.this, ChatMessageActivity.class);
                        i.putExtra("conv_id", conv_id);
                        i.putExtra("user_id", getViewModel().userModel.getUser_id());
                        i.putExtra("name", getViewModel().userModel.getUser_name());
                        i.putExtra("avatar", getViewModel().userModel.getUser_avatar());
                        startActivity(i);
                    }
                });

                break;
        }

    }

    private void openURl(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    /**
     * Navigator callback the view model uses to report a failure; the message is shown as a toast.
     */
    @Override
    public void handleError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Navigator callback for success messages, shown the same way as errors.
     */
    @Override
    public void handleSuccess(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * -1 means no chat screen has been opened from this profile since the last resume.
     */
    private int conv_id = -1;

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here lets the chat observer open the chat screen again after the user comes
        // back from it.
        conv_id = -1;
    }
}
