/*
 * Checks VisitorsActivity, which lists who viewed the current user's profile. Visits are made by
 * fetching the provider through the repository, once as a guest and once as a signed-in user. The
 * provider is then made current and the list is awaited. Rows show a prefixed name or a guest
 * label, and tapping a user row opens that user's profile.
 */
package com.app.nasmaps.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.nasmaps.R;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.repository.network.AuthManager;
import com.app.nasmaps.ui.activities.ViewProviderProfile.ViewProviderProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J25: the users who viewed my profile, guests as guest rows; tapping a user opens their profile. */
public class VisitorsTest extends ProfileTestBase {

    /**
     * Reads the tv_name text of one visitor row.
     */
    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void visitorsListsUsersAndGuestsAndOpensAVisitor() {
        UserModel provider = provider("Huda Visited", "huda.j25@example.com");
        // Each getUser call counts a visit: first as a guest after signing out, then as Nora; the
        // provider is then made current so the screen lists its own visitors.
        signOut();
        repository().getUser(String.valueOf(provider.getId())).blockingFirst();
        UserModel visitor = signInNormal("Nora Visitor", "nora.j25@example.com");
        repository().getUser(String.valueOf(provider.getId())).blockingFirst();
        AuthManager.getInstance().saveCurrentUser(app(), provider);

        VisitorsActivity activity = Robolectric.buildActivity(VisitorsActivity.class).setup().get();
        // Two rows are expected, Nora in row 0 and the guest in row 1.
        await(() -> activity.getViewDataBinding().rvVisitors.getChildCount() == 2);
        View userRow = activity.getViewDataBinding().rvVisitors.getChildAt(0);
        View guestRow = activity.getViewDataBinding().rvVisitors.getChildAt(1);
        assertEquals(activity.getString(R.string.visited_by_normal) + " Nora Visitor", text(userRow));
        assertEquals(activity.getString(R.string.visited_by_guest), text(guestRow));
        // A guest row hides the id field.
        assertEquals(View.GONE, guestRow.findViewById(R.id.tv_id).getVisibility());

        userRow.performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewProviderProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The profile intent carries the visitor's model under USER_KEY.
        assertEquals(visitor.getId(), ((UserModel) profile.getParcelableExtra(ViewProviderProfileActivity.USER_KEY)).getId());
    }

    @Test
    public void aNameWithRepeatedSpacesShowsAsTheTextCollapsesIt() {
        UserModel provider = provider("Huda Spaced", "huda.spaced.j25@example.com");
        // The three spaces in the registered name must show as one in the row.
        signInNormal("Nora   Spaced", "nora.spaced.j25@example.com");
        repository().getUser(String.valueOf(provider.getId())).blockingFirst();
        AuthManager.getInstance().saveCurrentUser(app(), provider);

        VisitorsActivity activity = Robolectric.buildActivity(VisitorsActivity.class).setup().get();
        await(() -> activity.getViewDataBinding().rvVisitors.getChildCount() == 1);
        assertEquals(activity.getString(R.string.visited_by_normal) + " Nora Spaced", text(activity.getViewDataBinding().rvVisitors.getChildAt(0)));
    }
}
