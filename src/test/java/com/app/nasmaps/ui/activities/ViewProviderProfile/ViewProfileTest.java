/*
 * Exercises ViewProviderProfileActivity against providers made by ProfileTestBase. open builds the
 * screen and waits for the name; each test then taps buttons and checks texts, icon resource ids,
 * toasts, dialogs and started intents. Effects on the server side are checked by reloading the
 * provider through the repository. Who is signed in (signInNormal, signOut) decides whether votes,
 * favourites, reports and chat work, so each test sets it before opening. The last test drives
 * ViewProfileMV directly with no network.
 */
package com.app.nasmaps.ui.activities.ViewProviderProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.app.nasmaps.R;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.repository.local.prefs.SharedPrefs;
import com.app.nasmaps.ui.activities.Chats.ChatMessageActivity;
import com.app.nasmaps.ui.activities.ProfileTestBase;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J18 to J22: a user views a provider's profile and acts on it. */
public class ViewProfileTest extends ProfileTestBase {

    /**
     * Builds the profile screen from the provider model and waits until the name is shown, which
     * the tests take as the profile having loaded.
     */
    private static ViewProviderProfileActivity open(UserModel provider) {
        ViewProviderProfileActivity activity = Robolectric.buildActivity(ViewProviderProfileActivity.class,
                ViewProviderProfileActivity.getIntent(app(), provider)).setup().get();
        await(() -> provider.getUser_name().equals(activity.viewDataBinding.tvNAme.getText().toString()));
        return activity;
    }

    /**
     * Robolectric records the resource a drawable was created from, so comparing those ids tells
     * which vote or star icon is showing.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Taps the view and waits for the toast the reply shows. */
    private static void tapAndAwait(View view, String toast) {
        // Clearing earlier toasts keeps an identical earlier message from satisfying the wait.
        ShadowToast.reset();
        view.performClick();
        await(() -> ShadowToast.showedToast(toast));
    }

    /**
     * Fetches the stored user again, so assertions see the server's counters and the current
     * viewer's vote and favourite flags rather than the model the test holds.
     */
    private static UserModel reload(UserModel user) {
        return repository().getUser(String.valueOf(user.getId())).blockingFirst().getUserModel();
    }

    @Test
    public void viewingAProfileShowsItsDetailsPhotosStatusAndContacts() {
        UserModel provider = provider("Huda Driver", "huda.j18@example.com");
        FirebaseDatabase.getInstance().getReference().child("users").child(String.valueOf(provider.getId()))
                .child("user_status").setValue(true);
        repository().changeTracking(true).blockingFirst(); // the provider turns live tracking on (J9)
        signInNormal("Viewer", "viewer.j18@example.com");

        ViewProviderProfileActivity activity = open(provider);
        assertEquals("Saudi", activity.viewDataBinding.tvNationality.getText().toString());
        assertEquals("Driver", activity.viewDataBinding.tvSkillService.getText().toString());
        assertEquals("Airport trips", activity.viewDataBinding.tvSkillServiceDetail.getText().toString());
        // The viewer's single open counts as one view.
        assertEquals("1", activity.viewDataBinding.tvViews.getText().toString());
        // With user_status set true the map button shows; the Arabic test, which writes no status,
        // expects it GONE.
        assertEquals(View.VISIBLE, activity.viewDataBinding.btnMap.getVisibility());

        // The provider's one photo must load into the stories list; tapping it opens a dialog that
        // holds img_photo.
        await(() -> activity.viewDataBinding.recyclerStories.getChildCount() == 1);
        activity.viewDataBinding.recyclerStories.getChildAt(0).performClick();
        Dialog photo = ShadowDialog.getLatestDialog();
        assertTrue(photo.isShowing());
        assertNotNull(photo.findViewById(R.id.img_photo));

        activity.viewDataBinding.btnAT.performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mailto address of the intent is the provider's contact email from the fixture.
        assertEquals("huda@mail.example", mail.getData().getSchemeSpecificPart());

        activity.viewDataBinding.btnWhatsapp.performClick();
        // Item 0 of the contact choice dialog is expected to start a dial intent with the
        // provider's number.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("501234567", dial.getData().getSchemeSpecificPart());
    }

    @Test
    public void arabicShowsTheArabicNationalityAndSkillAndNoStatusHidesTheMap() {
        UserModel provider = provider("Huda Arabic", "huda.ar.j18@example.com");
        // Setting the language before opening makes nationality and skill use their Arabic names.
        SharedPrefs.setLanguage(app(), "ar");
        ViewProviderProfileActivity activity = open(provider);
        assertEquals("سعودي", activity.viewDataBinding.tvNationality.getText().toString());
        assertEquals("سائق", activity.viewDataBinding.tvSkillService.getText().toString());
        // No user_status was written for this provider, so the map button is hidden.
        assertEquals(View.GONE, activity.viewDataBinding.btnMap.getVisibility());
    }

    @Test
    public void likeAndDislikeToggleTheVoteIconsAndCounters() {
        UserModel provider = provider("Huda Likes", "huda.j19@example.com");
        signInNormal("Voter", "voter.j19@example.com");
        ViewProviderProfileActivity activity = open(provider);

        // Traced votes: like gives likes 1 and is_like 1; dislike then gives likes 0, dislikes 1,
        // is_like -1 and swaps both icons; a second dislike removes the rating, giving dislikes 0
        // and is_like 0.
        tapAndAwait(activity.viewDataBinding.btnLike, "Liked");
        assertEquals("1", activity.viewDataBinding.tvLikes.getText().toString());
        assertEquals(R.drawable.ic_thumb_up, icon(activity.viewDataBinding.btnLike));
        assertEquals(1, reload(provider).getIs_like());

        tapAndAwait(activity.viewDataBinding.btnDisLike, "Disliked");
        assertEquals("0", activity.viewDataBinding.tvLikes.getText().toString());
        assertEquals("1", activity.viewDataBinding.tvDisLikes.getText().toString());
        assertEquals(R.drawable.ic_thumbs_o_up, icon(activity.viewDataBinding.btnLike));
        assertEquals(R.drawable.ic_thumbs_down, icon(activity.viewDataBinding.btnDisLike));
        UserModel voted = reload(provider);
        assertEquals(-1, voted.getIs_like());
        assertEquals(0, voted.getLikes());
        assertEquals(1, voted.getDislikes());

        tapAndAwait(activity.viewDataBinding.btnDisLike, "Rating removed");
        assertEquals("0", activity.viewDataBinding.tvDisLikes.getText().toString());
        assertEquals(0, reload(provider).getIs_like());
    }

    @Test
    public void theStarAddsToAndTakesOutOfTheFavourites() {
        UserModel provider = provider("Huda Star", "huda.j20@example.com");
        signInNormal("Fan", "fan.j20@example.com");
        ViewProviderProfileActivity activity = open(provider);
        // The icon before any tap is the not-favourite one; after adding it must differ, and after
        // removing it must match again.
        int notFavourite = icon(activity.viewDataBinding.btnStar);

        tapAndAwait(activity.viewDataBinding.btnStar, "Added to favourites");
        assertEquals(1, reload(provider).getIs_favorite());
        assertTrue(icon(activity.viewDataBinding.btnStar) != notFavourite);

        tapAndAwait(activity.viewDataBinding.btnStar, "Removed from favourites");
        assertEquals(0, reload(provider).getIs_favorite());
        assertEquals(notFavourite, icon(activity.viewDataBinding.btnStar));
    }

    @Test
    public void guestsMustSignInToVoteFavouriteReportOrChat() {
        UserModel provider = provider("Huda Guest", "huda.guest@example.com");
        signOut();
        ViewProviderProfileActivity activity = open(provider);
        String loginFirst = activity.getString(R.string.login_first);
        // Cleared so that the null check after the loop sees only dialogs these taps might open.
        ShadowAlertDialog.reset();
        // Each of the five actions must only show the login-first toast: no vote is counted, no
        // dialog opens and no screen starts.
        for (View button : new View[]{activity.viewDataBinding.btnLike, activity.viewDataBinding.btnDisLike,
                activity.viewDataBinding.btnStar, activity.viewDataBinding.btnReport, activity.viewDataBinding.btnChats}) {
            ShadowToast.reset();
            button.performClick();
            assertEquals(loginFirst, ShadowToast.getTextOfLatestToast());
        }
        assertEquals("0", activity.viewDataBinding.tvLikes.getText().toString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aReportNeedsATextAndThenIsSent() {
        UserModel provider = provider("Huda Report", "huda.j21@example.com");
        signInNormal("Reporter", "reporter.j21@example.com");
        ViewProviderProfileActivity activity = open(provider);

        activity.viewDataBinding.btnReport.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Submitting the report dialog with no text shows the empty-message toast.
        tapAndAwait(dialog.getButton(DialogInterface.BUTTON_POSITIVE), activity.getString(R.string.empty_message));

        activity.viewDataBinding.btnReport.performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Rude driver");
        tapAndAwait(dialog.getButton(DialogInterface.BUTTON_POSITIVE), activity.getString(R.string.report_message));
    }

    @Test
    public void chatOpensTheConversationWithTheProviderButNotWithMyself() {
        UserModel provider = provider("Huda Chat", "huda.j22@example.com");
        // Before a normal user signs in, tapping chat must start nothing; the main looper is idled
        // so that any posted work runs before that check.
        ViewProviderProfileActivity own = open(provider);
        own.viewDataBinding.btnChats.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(own).getNextStartedActivity());

        signInNormal("Chatter", "chatter.j22@example.com");
        ViewProviderProfileActivity activity = open(provider);
        activity.viewDataBinding.btnChats.performClick();
        // A one-slot array lets the polling lambda store the intent it finds.
        Intent[] chat = new Intent[1];
        await(() -> (chat[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(ChatMessageActivity.class.getName(), chat[0].getComponent().getClassName());
        // The chat intent carries the provider's id and a conversation id above 0, which must
        // equal the conversation the repository returns for messages with that provider.
        assertEquals(provider.getId(), chat[0].getIntExtra("user_id", 0));
        int convId = chat[0].getIntExtra("conv_id", -1);
        assertTrue(convId > 0);
        assertEquals(convId, (int) repository().getMessages(provider.getId()).blockingFirst()
                .getData().getConversation().getConvId());
    }

    @Test
    public void theIntentWithTheModelAsTextOpensTheProfileToo() {
        UserModel provider = provider("Huda Text", "huda.text@example.com");
        // getIntent_ builds the intent another way; it must still lead to the name being shown.
        ViewProviderProfileActivity activity = Robolectric.buildActivity(ViewProviderProfileActivity.class,
                ViewProviderProfileActivity.getIntent_(app(), provider)).setup().get();
        await(() -> "Huda Text".equals(activity.viewDataBinding.tvNAme.getText().toString()));
    }

    @Test
    public void photosAskedForOfflineLeaveNoLoaderOn() {
        ViewProfileMV viewModel = new ViewProfileMV(app());
        // Clearing the active network makes the device look offline before photos are requested.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        viewModel.getPhotos(true, 1);
        // assertNotEquals against TRUE accepts both false and null, so only a loader left on
        // fails.
        assertNotEquals(Boolean.TRUE, viewModel.getIsLoading().getValue());
    }
}
