/*
 * Lists the user's favourite providers in a vertical RecyclerView backed by FavUsersMV. onCreate
 * wires the back button, the adapter over favUsersList, the delete and open actions, and an
 * observer on the users LiveData, then asks for the load; the observer copies each loaded list
 * into favUsersList, which the adapter reads. Deleting asks for confirmation first, and tapping a
 * row opens that provider's profile. Both handler methods show the view model's messages as
 * toasts.
 */
package com.app.nasmaps.ui.activities.FavUsers;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.nasmaps.Base.BaseActivity;
import com.app.nasmaps.R;
import com.app.nasmaps.databinding.ActivityMyFavouriteBinding;
import com.app.nasmaps.repository.Models.FavUsers;
import com.app.nasmaps.ui.Navigators.BaseNavigator;
import com.app.nasmaps.ui.activities.ViewProviderProfile.ViewProviderProfileActivity;
import com.app.nasmaps.ui.adapters.FavUsersAdapter;
import com.app.nasmaps.utils.CommonUtils;

import java.util.ArrayList;

public class MyFavouriteActivity extends BaseActivity<ActivityMyFavouriteBinding, FavUsersMV> implements BaseNavigator {
    FavUsersMV viewModel;
    ArrayList<FavUsers> favUsersList;
    private static final String TAG = "MyFavouriteActivity";

    @Override
    public FavUsersMV getViewModel() {
        // ViewModelProviders keeps one FavUsersMV per activity across configuration changes, so
        // each call here returns that same instance.
        return ViewModelProviders.of(this).get(FavUsersMV.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMyFavouriteBinding viewDataBinding = getViewDataBinding();
        // In right-to-left layouts the back arrow is mirrored by a 180 degree Y rotation; the else
        // branch resets it to 0.
        if (CommonUtils.isRtl(this)) {
            viewDataBinding.toolbar.btnBack.setRotationY(180);

        } else {
            viewDataBinding.toolbar.btnBack.setRotationY(0);
        }
        viewDataBinding.toolbar.btnBack.setOnClickListener(view -> finish());
        viewModel = getViewModel();
        viewDataBinding.rvItems.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Set before getuserFavourite runs below, because the view model's callbacks call
        // getNavigator to report their results.
        viewModel.setNavigator(this);
        favUsersList = new ArrayList<>();
        FavUsersAdapter usersAdapter = new FavUsersAdapter(this, favUsersList);
        usersAdapter.setActions(new FavUsersAdapter.Actions() {
            @Override
            public void onDelete(int position, FavUsers item) {
                DialogInterface.OnClickListener listener = (dialog, which) -> {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            // The id is the provider's user_id turned into a String by
                            // concatenation, e.g. 42 becomes "42". The row is then removed at
                            // once, at the position captured when the dialog opened, without
                            // waiting for the server's answer.
                            viewModel.deleteuserFavourite(item.getProvider().getUser_id()+"");
                            favUsersList.remove(position);
                            usersAdapter.notifyItemRemoved(position);
                            // Shows the empty label here because no new users value arrives after
                            // a delete to trigger the observer.
                            if (favUsersList.isEmpty()){
                                viewDataBinding.tvEmpty.setVisibility(View.VISIBLE);
                            }
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            break;
                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(MyFavouriteActivity.this);
                builder.setMessage(getString(R.string.do_you_want)).setPositiveButton(getString(R.string.yes), listener)
                        .setNegativeButton(getString(R.string.no), listener).show();
            }

            @Override
            public void onClick(int position, FavUsers model) {
                startActivity(ViewProviderProfileActivity.getIntent(getBaseContext(), model.getProvider()));
            }
        });
        viewDataBinding.rvItems.setAdapter(usersAdapter);


        // Each emission replaces favUsersList: after a rotation the kept value is redelivered and
        // the list is fetched again, and each favourite still shows once.
        viewModel.getUsers().observe(this, favUsers -> {
            Log.d(TAG, "onCreate: " + (favUsers != null ? favUsers.size() : 0));
            // A null or empty list shows the empty label and returns before the clear, so
            // favUsersList keeps the rows it already held.
            if (favUsers == null || favUsers.isEmpty()) {
                viewDataBinding.tvEmpty.setVisibility(View.VISIBLE);
                return;
            }
            viewDataBinding.tvEmpty.setVisibility(View.GONE);
            favUsersList.clear();
            favUsersList.addAll(favUsers);
            usersAdapter.notifyDataSetChanged();
        });
        viewModel.getuserFavourite();
    }

    @Override
    public void handleError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void handleSuccess(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_favourite;
    }
}
