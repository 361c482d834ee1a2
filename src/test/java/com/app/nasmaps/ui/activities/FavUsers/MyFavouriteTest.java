/*
 * Tests the favourites screen against the test backend. Providers are created and a normal user
 * signs in and adds them through the repository, before MyFavouriteActivity is built and its rows,
 * row clicks and remove dialog are driven. open waits for an exact number of rows, and for an
 * empty list it also waits for the empty text. removeFirstRow clears earlier toasts so that it
 * waits on the toast from its own removal. The server's list is read back to confirm what the
 * screen removed.
 */
package com.app.nasmaps.ui.activities.FavUsers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.nasmaps.R;
import com.app.nasmaps.repository.Models.FavUsers;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.ui.activities.ProfileTestBase;
import com.app.nasmaps.ui.activities.ViewProviderProfile.ViewProviderProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** J24: my favourites: the list, opening one, removing one after another, and the empty text. */
public class MyFavouriteTest extends ProfileTestBase {

    private static MyFavouriteActivity open(int rows) {
        MyFavouriteActivity activity = Robolectric.buildActivity(MyFavouriteActivity.class).setup().get();
        // With no rows, a child count of 0 already matches before loading ends, so the empty text
        // must also be visible.
        await(() -> activity.getViewDataBinding().rvItems.getChildCount() == rows
                && (rows > 0 || activity.getViewDataBinding().tvEmpty.getVisibility() == View.VISIBLE));
        return activity;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tvuserName)).getText().toString();
    }

    private static void removeFirstRow(MyFavouriteActivity activity) {
        // Earlier toasts are cleared, so the removal toast awaited below has to come from this
        // removal.
        ShadowToast.reset();
        // Always targets the first child row's remove button; the positive button of the dialog it
        // opens carries out the removal.
        activity.getViewDataBinding().rvItems.getChildAt(0).findViewById(R.id.btnRemove).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> ShadowToast.showedToast("Removed from favourites"));
    }

    private static List<String> favouritesOnTheServer() {
        List<String> names = new ArrayList<>();
        // Each favourite entry's provider gives the name compared in the test.
        for (FavUsers f : repository().getuserFavourite().blockingFirst().getUserModels())
            names.add(f.getProvider().getUser_name());
        return names;
    }

    @Test
    public void favouritesListOpenAndRemoveOneAfterAnother() {
        UserModel[] providers = {provider("Fav One", "fav1.j24@example.com"),
                provider("Fav Two", "fav2.j24@example.com"), provider("Fav Three", "fav3.j24@example.com")};
        signInNormal("Collector", "collector.j24@example.com");
        // Providers are added by id in the order One, Two, Three, and the first row then shows Fav
        // One.
        for (UserModel p : providers) repository().addFavorite(String.valueOf(p.getId())).blockingFirst();

        MyFavouriteActivity activity = open(3);
        assertEquals("Fav One", name(activity.getViewDataBinding().rvItems.getChildAt(0)));
        // Clicking the second row starts the profile screen with the second provider as a
        // parcelable under USER_KEY.
        activity.getViewDataBinding().rvItems.getChildAt(1).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewProviderProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(providers[1].getId(), ((UserModel) profile.getParcelableExtra(ViewProviderProfileActivity.USER_KEY)).getId());

        removeFirstRow(activity);
        await(() -> activity.getViewDataBinding().rvItems.getChildCount() == 2);
        assertEquals("Fav Two", name(activity.getViewDataBinding().rvItems.getChildAt(0)));
        removeFirstRow(activity);
        // The server is checked right after the second removal's toast, before the screen is
        // awaited at one row.
        assertEquals(List.of("Fav Three"), favouritesOnTheServer());
        await(() -> activity.getViewDataBinding().rvItems.getChildCount() == 1);
        assertEquals("Fav Three", name(activity.getViewDataBinding().rvItems.getChildAt(0)));
    }

    @Test
    public void noFavouritesShowsTheEmptyText() {
        signInNormal("Nobody", "nobody.j24@example.com");
        MyFavouriteActivity activity = open(0);
        assertEquals(View.VISIBLE, activity.getViewDataBinding().tvEmpty.getVisibility());
    }

    @Test
    public void aRotationShowsEachFavouriteOnce() {
        UserModel provider = provider("Fav Turn", "fav.turn.j24@example.com");
        signInNormal("Turner", "turner.j24@example.com");
        repository().addFavorite(String.valueOf(provider.getId())).blockingFirst();
        ActivityController<MyFavouriteActivity> controller = Robolectric.buildActivity(MyFavouriteActivity.class).setup();
        await(() -> controller.get().favUsersList.size() == 1);
        // recreate rebuilds the activity. Once its loading value turns false, the list still holds
        // exactly one entry, not that entry loaded a second time.
        controller.recreate();
        await(() -> !controller.get().viewModel.getIsLoading().getValue());
        assertEquals(1, controller.get().favUsersList.size());
    }
}
