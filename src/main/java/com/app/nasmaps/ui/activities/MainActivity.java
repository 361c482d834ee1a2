/*
 * Hosts the map home screen and wires its toolbar, search box, bottom bar and navigation drawer to
 * the MainMV view model and to the static HomeFragment instance it shows. onCreate sets listeners
 * and loads users. onResume rebuilds the drawer menu from the session's user type (guest, normal
 * or provider) and requests chats, and a LiveData observer turns the chat count into a launcher
 * badge and a drawer counter. For providers with a live-movement skill, onStart mirrors the
 * server's user_status into prefs and the view model, while location tracking runs in
 * BackgroundService, started and bound through the application. The tracking flag in SharedPrefs
 * decides whether Back and leaving the app offer picture-in-picture, and onDestroy clears it when
 * online.
 */
package com.app.nasmaps.ui.activities;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PictureInPictureParams;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Rational;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.app.nasmaps.Base.BaseActivity;
import com.app.nasmaps.FirebaseUtils;
import com.app.nasmaps.R;
import com.app.nasmaps.databinding.ActivityMainBinding;
import com.app.nasmaps.modelview.MainMV;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.repository.local.prefs.SharedPrefs;
import com.app.nasmaps.repository.network.AuthManager;
import com.app.nasmaps.ui.Navigators.MainNavigator;
import com.app.nasmaps.ui.activities.Chats.ChatConversationActivity;
import com.app.nasmaps.ui.activities.FavUsers.MyFavouriteActivity;
import com.app.nasmaps.ui.activities.RegNormalUser.RegNormalUser;
import com.app.nasmaps.ui.activities.RegProvider.RegProviderActivity;
import com.app.nasmaps.ui.activities.UserLoign.SignInActivity;
import com.app.nasmaps.ui.fragments.Home.HomeFragment;
import com.app.nasmaps.utils.AppConstants;
import com.app.nasmaps.utils.BackgroundService;
import com.app.nasmaps.utils.CommonUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.ornach.nobobutton.NoboButton;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Acts as the MainNavigator that onCreate hands to the view model through setNavigator. Its
 * navigator overrides here are onMenuClicked, startTraking, login, handleError and handleSuccess.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding, MainMV> implements MainNavigator {
    private static final String TAG = "MainActivity";
    ActivityMainBinding binding;
    MainMV viewModel;
    /**
     * Static reference to this activity, assigned in onCreate.
     */
    public static MainActivity mainActivity;
    ActionBarDrawerToggle mDrawerToggle;
    /**
     * Copy of the stored tracking flag, read once in onCreate. Later changes are written to
     * SharedPrefs, not to this field.
     */
    public boolean mTracking = false;

    /**
     * Set by serviceConnection once the bind completes and reset to null when the service
     * disconnects. It is null before that, so every use in this class checks it first.
     */
    public BackgroundService gpsService;
    /**
     * This reference and userStatusListener are created in onStart only for live-movement users.
     * onStop detaches them, and the non-null listener is what tells onStop there is something to
     * remove.
     */
    private DatabaseReference userStatusReference;
    private ValueEventListener userStatusListener;
    TextView nav_header;
    /**
     * Both items show the same availability icon. The bar item is looked up in onCreate, but the
     * drawer item is assigned only when setupDrawer builds a provider menu.
     */
    MenuItem drawerAvailabilityItem, barAvailabilityItem;
    FrameLayout relative;
    RelativeLayout relativePIP;
    View headerView;
    boolean isLive = false;
    String selectedId=null;

    @Override
    public MainMV getViewModel() {
        // ViewModelProviders scopes the model to this activity, so the call at the end of onCreate
        // gets the same instance stored in viewModel.
        return ViewModelProviders.of(this).get(MainMV.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lookups run after super.onCreate, so they rely on the content view already being
        // set by then. onPictureInPictureModeChanged later toggles between these two containers.
        relative = findViewById(R.id.relative);
        relativePIP = findViewById(R.id.relativePIP);
        binding = getViewDataBinding();
        viewModel = getViewModel();
        viewModel.setNavigator(this);
        // Cached because setupDrawer and the availability dialog replace its icon directly.
        barAvailabilityItem = binding.customBottomBar.getMenu().findItem(R.id.itemAvailability);

        // The selection is made before the listener below is attached, so it does not trigger any
        // of the feature checks.
        binding.customBottomBar.setSelectedItemId(R.id.invisible);

        mainActivity = this;
        binding.edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false lets the default editor action still run after the keyboard is
                // hidden.
                hideKeyboard();
                return false;

            }
        });
        // The user is fetched on every tap, so a login or logout since onCreate is reflected. Chat
        // needs any logged-in user. Gallery, refresh and availability need a user whose type
        // equals "provider", ignoring case; other logged-in users get the upgrade toast and guests
        // get the login toast.
        binding.customBottomBar.setOnNavigationItemSelectedListener(item -> {
            UserModel userModel=AuthManager.getInstance().getCurrentUser(MainActivity.this);
            switch (item.getItemId()) {
                case R.id.itemChat:
                    if (userModel!=null){
                        startActivity(new Intent(this, ChatConversationActivity.class));
                    }else {
                        Toast.makeText(this, R.string.login_first, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.itemGallery:
                    if (userModel!=null){
                        if (userModel.getUserType().equalsIgnoreCase("provider")){
                            startActivity(new Intent(this, GalleryActivity.class));
                        }else {
                            Toast.makeText(this, "Upgrade to use this feature ", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(this, R.string.login_first, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.itemRefresh:
                    if (userModel!=null){
                        if (userModel.getUserType().equalsIgnoreCase("provider")){
                            // Refresh does not navigate. It posts true to the view model's
                            // isEnableUpdateLocation LiveData, the same signal the drawer's
                            // update-location item sends.
                            viewModel.isEnableUpdateLocation.postValue(true);
                        }else {
                            Toast.makeText(this, "Upgrade to use this feature ", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(this, R.string.login_first, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.itemAvailability:

                    if (userModel!=null){
                        if (userModel.getUserType().equalsIgnoreCase("provider")){
                            // The MenuItem is looked up again rather than using
                            // barAvailabilityItem, but it is the same item. The dialog changes the
                            // icons of both the bar and drawer copies.
                            showAlertDialogButtonClicked(binding.customBottomBar.getMenu().findItem(R.id.itemAvailability));
                        }else {
                            Toast.makeText(this, "Upgrade to use this feature ", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(this, R.string.login_first, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
            // Returning true for every id, including unmatched ones, marks the tapped item as the
            // selected one.
            return true;
        });

        binding.fab.setOnClickListener(v -> {
            // Both buttons delegate to the static HomeFragment.homeFragment. They assume the
            // fragment that showFragment installs at the end of onCreate has already set that
            // field.
            HomeFragment.homeFragment.viewDataBinding.btnMyLocation.performClick();
        });


        binding.btnFilter.setOnClickListener(v -> {
            HomeFragment.homeFragment.showFilterDialog();
        });

        binding.edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke re-filters the map markers and stores the query on the fragment,
                // so the fragment can reapply it later.
                HomeFragment.homeFragment.filterMarker(s.toString());
                HomeFragment.homeFragment.filter = s.toString();
                // The search button doubles as a clear button. For example, typing "ab" gives
                // length 2, so the clear icon appears in gray and the button is enabled. Once the
                // box is emptied, the search icon returns in black and the button is disabled.
                if (s.toString().length() > 0) {
                    binding.btnSearch.setImageResource(R.drawable.ic_reverse_type);
                    binding.btnSearch.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.gray));
                    binding.btnSearch.setEnabled(true);
                } else {
                    binding.btnSearch.setImageResource(R.drawable.ic_search);
                    binding.btnSearch.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorBlack));
                    binding.btnSearch.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        binding.btnSearch.setOnClickListener(v -> {
            // Clearing the text fires onTextChanged with an empty string. That resets the marker
            // filter and the button state above.
            binding.edSearch.setText("");
        });


        mTracking = SharedPrefs.getTrakingStatus(this);

        // The toolbar must be the support action bar because onPictureInPictureModeChanged hides
        // and shows it through getSupportActionBar.
        setSupportActionBar(binding.toolbar);


        binding.btnMenu.setOnClickListener(v -> {
            onMenuClicked();
        });

        // Manual refresh drops the fragment's cached targets and spins the button (fillAfter keeps
        // the final frame). It then reloads users, and reloads stories around the device location
        // as a "lat,lng" string. The availability dialog triggers this same path through
        // callOnClick.
        binding.btnRefresh.setOnClickListener(v -> {
            if (HomeFragment.targets!=null){
                HomeFragment.targets=null;
            }

            Animation rotate = AnimationUtils.loadAnimation(MainActivity.this, R.anim.rotate_2);
            rotate.setFillAfter(true);
            v.startAnimation(rotate);

            viewModel.getUsers(false,null,null,null);

            if (HomeFragment.currentLocation!=null){
                viewModel.getStories(HomeFragment.currentLocation.getLatitude()+","+HomeFragment.currentLocation.getLongitude());
            }else {
                // Used when HomeFragment has no currentLocation yet; a fixed "lat,lng" string is
                // sent instead.
                viewModel.getStories("24.161068628807808,45.461980998516076");
            }

        });

        // The chat observer is registered once here, tied to this activity's lifecycle. The
        // getChats requests in onResume then only have to refresh the data.
        getChatsForBadger();

        viewModel.getUsers(false,null,null,null);
        // Not added to the back stack, so Back reaches onKeyDown instead of popping the fragment.
        showFragment(HomeFragment.getInstance(null), false);
        // If the service is bound, the status is applied to it directly: true starts tracking, and
        // false or null stops it. Without a bound service, only true is acted on, through
        // viewModel.getStartingTrack; false or null is ignored because nothing is running.
        getViewModel().getChangeStatus().observe(this, chngStatus->{
            if (gpsService!=null){
                if (chngStatus!=null&&chngStatus)
                gpsService.startTracking();
                else
                    gpsService.stopTracking();
            }else {
                if (chngStatus!=null&&chngStatus)
                    viewModel.getStartingTrack();
            }
        });

    }

    /**
     * For a live-movement user, the server's user_status is mirrored into the view model, the
     * cached user object and prefs. A null or false value counts as off. Cancellation is ignored.
     * The listener is added on each onStart and removed on onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();

        UserModel userData = AuthManager.getInstance().getCurrentUser(MainActivity.this);
        if (userData != null) {
            if (isLiveMovement()) {
                // The listener watches the single boolean at users/<id>/user_status. A null
                // snapshot value goes to the else branch, so a missing node is treated as tracking
                // off.
                userStatusReference = FirebaseDatabase.getInstance().getReference("users/" + userData.getId() + "/user_status");
                userStatusListener = userStatusReference.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        Boolean status = snapshot.getValue(Boolean.class);

                        if (status != null && status) {
                            viewModel.changeTracking(true);
                            userData.setUser_status(true);
                            SharedPrefs.setTrakingStatus(getApplicationContext(), true);
                        } else {
                            viewModel.changeTracking(false);
                            userData.setUser_status(false);
                            SharedPrefs.setTrakingStatus(getApplicationContext(), false);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        // The drawer is rebuilt on every resume, so returning from sign-in, profile or
        // registration screens shows the menu for the current session.
        setupDrawer();
        if (viewModel!=null) {
            // Guarded because the field is only assigned in onCreate.
            viewModel.getChats(false);
        }


    }

    private void setupDrawer() {
        // A new toggle replaces the previous one on each resume, and setDrawerListener below swaps
        // the old listener out.
        mDrawerToggle = new ActionBarDrawerToggle(this,
                binding.drawerLayout,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close) {

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Triggered once the drawer opens
                invalidateOptionsMenu();
                // Closing the keyboard keeps it from covering the drawer while the search box
                // still has focus.
                hideKeyboard();
            }

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                // Triggered once the drawer closes
                invalidateOptionsMenu();
            }
        };

        mDrawerToggle.setDrawerIndicatorEnabled(true);
        binding.drawerLayout.setDrawerListener(mDrawerToggle);
        binding.drawerLayout.clearFocus();

        UserModel userModel=AuthManager.getInstance().getCurrentUser(MainActivity.this);
        // Clearing first is required because inflateMenu adds items to the existing menu; without
        // it, each resume would duplicate every entry.
        if (binding.nav.getMenu()!=null)
            binding.nav.getMenu().clear();
        // No session means guest mode. The guest menu is shown, all notifications are cancelled
        // and BackgroundService is stopped, so nothing keeps tracking after a logout.
        if (userModel==null){
            binding.nav.inflateMenu(R.menu.guest_menu);
            // The login icon is chosen by layout direction, with separate drawables for
            // right-to-left and left-to-right.
            binding.nav.getMenu().findItem(R.id.btnLogin).setIcon(getResources().getDrawable(CommonUtils.isRtl(getApplicationContext())?R.drawable.login:R.drawable.ic_login));
            // Removing the view's tint list keeps each icon's own colors. Only the explicit color
            // filters below then change them.
            binding.nav.setItemIconTintList(null);

            // Every item except the change-language one is dimmed. The item is matched by its
            // localized title, so the flag icon keeps its real colors.
            for (int i = 0; i < binding.nav.getMenu().size(); i++) {
                MenuItem item = binding.nav.getMenu().getItem(i);
                if (!item.getTitle().toString().equalsIgnoreCase(getString(R.string.change_language))) {
                    item.getIcon().setColorFilter(getResources().getColor(R.color.dark_gray_light), PorterDuff.Mode.SRC_ATOP);
                }
            }

            binding.nav.getMenu().findItem(R.id.btnChangeLanguage).setIcon(getResources().getDrawable(CommonUtils.isRtl(getApplicationContext())?R.drawable.saudi_flag:R.drawable.flag_united_states_of_america));
            NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            nMgr.cancelAll();
            stopService(new Intent(getApplication(), BackgroundService.class));
        }else {
            // The type is compared ignoring case. A type other than "normal" or "provider" leaves
            // the drawer empty, because the menu was already cleared.
            if (userModel.getUserType().equalsIgnoreCase("normal")){
                binding.nav.inflateMenu(R.menu.normal_menu);
                binding.nav.setItemIconTintList(null);

                for (int i = 0; i < binding.nav.getMenu().size(); i++) {
                    MenuItem item = binding.nav.getMenu().getItem(i);
                    if (!item.getTitle().toString().equalsIgnoreCase(getString(R.string.change_language))) {
                        item.getIcon().setColorFilter(getResources().getColor(R.color.dark_gray_light), PorterDuff.Mode.SRC_ATOP);
                    }
                }

                binding.nav.getMenu().findItem(R.id.btnChangeLanguage).setIcon(getResources().getDrawable(CommonUtils.isRtl(getApplicationContext())?R.drawable.saudi_flag:R.drawable.flag_united_states_of_america));
            }else if (userModel.getUserType().equalsIgnoreCase("provider")){
                binding.nav.inflateMenu(R.menu.provider_menu);
                binding.nav.setItemIconTintList(null);
                // The header shows a profile address built from the user id.
                nav_header = binding.nav.getHeaderView(0).findViewById(R.id.nav_header);
                nav_header.setText("ShareHub.example/" + userModel.getId());

                // A precondition for showAlertDialogButtonClicked, which writes to this item.
                drawerAvailabilityItem = binding.nav.getMenu().findItem(R.id.btnIsAvailable);

                for (int i = 0; i < binding.nav.getMenu().size(); i++) {
                    MenuItem item = binding.nav.getMenu().getItem(i);
                    if (!item.getTitle().toString().equalsIgnoreCase(getString(R.string.change_language))) {
                        item.getIcon().setColorFilter(getResources().getColor(R.color.dark_gray_light), PorterDuff.Mode.SRC_ATOP);
                    }
                }

                binding.nav.getMenu().findItem(R.id.btnChangeLanguage).setIcon(getResources().getDrawable(CommonUtils.isRtl(getApplicationContext())?R.drawable.saudi_flag:R.drawable.flag_united_states_of_america));
                MenuItem item = binding.nav.getMenu().findItem(R.id.btnHideProfile);

                // is_available is an int flag where only 1 counts as visible. When visible, the
                // item offers "hide" with a visibility-off icon and the availability item is
                // shown; any other value offers "show" and hides the availability item.
                boolean visibilityStatus =false;
                if (userModel.getIs_available()==1){
                    visibilityStatus=true;
                }
                item.setTitle(getString(visibilityStatus?R.string.hide_profile:R.string.show_profile));
                item.setIcon(getResources().getDrawable(visibilityStatus?R.drawable.ic_visibility_off:R.drawable.ic_visibility_black));

                item.getIcon().setColorFilter(getResources().getColor(R.color.dark_gray_light), PorterDuff.Mode.SRC_ATOP);
                if (visibilityStatus) {
                    drawerAvailabilityItem.setVisible(true);
                } else {
                    drawerAvailabilityItem.setVisible(false);
                }


                MenuItem logout = binding.nav.getMenu().findItem(R.id.btnLogout);
                logout.setIcon(getResources().getDrawable(CommonUtils.isRtl(getApplicationContext())?R.drawable.ic_sign_out:R.drawable.login));
                logout.getIcon().setColorFilter(getResources().getColor(R.color.dark_gray_light), PorterDuff.Mode.SRC_ATOP);

                // The stored user's is_open_v2 picks the availability icon: 1 gives the open icon
                // tinted green, and any other value gives the close icon tinted gray. The same
                // drawable is set on the drawer item and on the bottom bar item.
                Drawable drawable =getResources().getDrawable(SharedPrefs.getUserData(getApplicationContext()).getIs_open_v2()== 1 ?  R.drawable.ic_background_: R.drawable.ic_closeicon);
                // mutate gives this drawable its own state, so the color filter does not tint
                // other users of the same resource.
                drawable.mutate();
                drawable.setColorFilter(getResources().getColor(SharedPrefs.getUserData(getApplicationContext()).getIs_open_v2()== 1 ? R.color.main_green_color : R.color.dark_gray_light), PorterDuff.Mode.SRC_ATOP);

                drawerAvailabilityItem.setIcon(drawable);
                barAvailabilityItem.setIcon(drawable);
                // Live-movement providers get the tracking switch, initialized from the pref. If
                // the pref is already on, tracking is started here, so each resume re-runs
                // startTraking.
                if (isLiveMovement()) {

                    binding.nav.getMenu().findItem(R.id.btnTracking).setVisible(true);
                    SwitchCompat switchCompat = (SwitchCompat) binding.nav.getMenu().findItem(R.id.btnTracking).getActionView();
                    switchCompat.setChecked(SharedPrefs.getTrakingStatus(this));

                    if (SharedPrefs.getTrakingStatus(this)) {
                        startTraking();
                    }
                    switchColor(switchCompat, SharedPrefs.getTrakingStatus(this));

                    switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                switchColor(switchCompat, false);
                                // Unchecking inside the listener fires it again with isChecked
                                // false, which the if skips. The switch therefore always ends up
                                // off after a tap.
                                switchCompat.setChecked(false);
                                // Tracking can't be switched on here; tell the user the service isn't available
                                new AlertDialog.Builder(MainActivity.this)
                                        .setMessage(getString(R.string.service_not_available))
                                        .setPositiveButton(getString(R.string.ok), (dialog, which) -> {
                                            dialog.dismiss();
                                        }).show();
                            }
                        }
                    });
                } else {
                    // A provider whose skill is not live-movement but still has the pref on is
                    // switched off locally and in the view model. The pref itself is not written
                    // here.
                    if (SharedPrefs.getTrakingStatus(this)) {
                        if (gpsService != null)
                            gpsService.stopTracking();
                        isLive = false;
                        viewModel.changeTracking(false);

                    }
                }

            }
        }

        // userModel is the snapshot taken when this drawer was built. The handlers below use it,
        // except share, which fetches the user again.
        binding.nav.setNavigationItemSelectedListener(menuItem -> {
            switch (menuItem.getItemId()){
                case R.id.btnAboutUs:
                    startActivity(new Intent(MainActivity.this,AboutUsActivity.class));
                    break;
                case R.id.btnChangeLanguage: {
                    DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                // Changing the locale and restarting from the splash screen
                                // recreates the UI in the new language. finish removes this
                                // instance.
                                CommonUtils.changeLocale(MainActivity.this);
                                startActivity(new Intent(MainActivity.this, SpslashActivity.class));
                                finish();
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                break;
                        }
                    };
                    new AlertDialog.Builder(this).setMessage(getString(R.string.change_lanuage_message)).setPositiveButton(getString(R.string.yes), dialogClickListener).setNegativeButton(getString(R.string.no), dialogClickListener).show();
                    break;
                }
                case R.id.btnChats:
                    startActivity(new android.content.Intent(MainActivity.this, ChatConversationActivity.class));
                    break;
                case R.id.btnFavourite:
                    startActivity(new Intent(MainActivity.this, MyFavouriteActivity.class));
                    break;
                case R.id.btnGallery:
                    if (userModel !=null)
                        if (userModel.getUserType().equalsIgnoreCase("provider"))
                            startActivity(new Intent(MainActivity.this, GalleryActivity.class));
                    break;
                case R.id.btnGeo:
                    // moveCamera false is passed to a fresh HomeFragment, which replaces the
                    // current one without a back-stack entry.
                    Bundle bundle=new Bundle();
                    bundle.putBoolean("moveCamera",false);
                    showFragment(HomeFragment.getInstance(bundle), false);
                    break;
                case R.id.btnHideProfile:
                    if (userModel != null) {
                        // Worked case: if is_available is 1, isAvailable is true. Confirming sets
                        // is_available to 0, sends 0 to hideUser and hides btnIsAvailable, and the
                        // item then offers "show". The dialog text is chosen from the same
                        // isAvailable.
                        boolean isAvailable = (userModel.getIs_available() == 1);
                        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    // The cached user object is changed in place, so later reads
                                    // of this userModel in the listener see the new value.
                                    userModel.setIs_available(!isAvailable ? 1 : 0);
                                    viewModel.hideUser(!isAvailable ? 1 : 0);
                                    MenuItem availableMenuItem = binding.nav.getMenu().findItem(R.id.btnIsAvailable);

                                    if (!isAvailable) {
                                        availableMenuItem.setVisible(true);
                                    } else {
                                        availableMenuItem.setVisible(false);
                                    }
                                    MenuItem item = binding.nav.getMenu().findItem(R.id.btnHideProfile);
                                    item.setTitle(getString(!isAvailable ? R.string.hide_profile : R.string.show_profile));
                                    item.setIcon(getResources().getDrawable(!isAvailable ? R.drawable.ic_visibility_off : R.drawable.ic_visibility_black));

                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    dialog.dismiss();
                                    break;
                            }
                        };
                        new AlertDialog.Builder(this).setMessage(getString(isAvailable ? R.string.hide_profile_message : R.string.show_profile_message)).setPositiveButton(getString(R.string.yes), dialogClickListener).setNegativeButton(getString(R.string.no), dialogClickListener).show();
                    }
                    break;
                case R.id.btnIsAvailable:
                    showAlertDialogButtonClicked(binding.nav.getMenu().findItem(R.id.btnIsAvailable));
                    break;
                case R.id.btnLogin:
                    startActivity(new android.content.Intent(MainActivity.this, SignInActivity.class));

                    break;
                case R.id.btnLogout:
                    DialogInterface.OnClickListener dialogClickListener2 = (dialog, which) -> {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                // After the session is cleared, a new MainActivity starts and this
                                // one finishes. The new instance's setupDrawer finds no user and
                                // builds the guest menu.
                                AuthManager.getInstance().clearSession(MainActivity.this);
                                startActivity(new android.content.Intent(MainActivity.this, MainActivity.class));
                                finish();
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                break;
                        }
                    };
                    new AlertDialog.Builder(this).setMessage(getString(R.string.change_logout)).setPositiveButton(getString(R.string.yes), dialogClickListener2).setNegativeButton(getString(R.string.no), dialogClickListener2).show();
                    break;
                case R.id.btnRegister:

                    // The option index decides the action: 0 opens provider registration, 1 opens
                    // normal registration, and 2 (cancel) only dismisses, as every choice does.
                    final String options[] = {getString(R.string.service_provider_user), getString(R.string.normal_user), getString(R.string.cancel)};
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setTitle(getString(R.string.reg_message));
                    builder.setItems(options, (dialog, item) -> {
                        switch (item) {
                            case 0:
                                startActivity(new android.content.Intent(MainActivity.this, RegProviderActivity.class));

                                break;
                            case 1:
                                startActivity(new android.content.Intent(MainActivity.this, RegNormalUser.class));

                                break;
                            case 2:

                                break;
                        }
                        dialog.dismiss();
                    });
                    final android.app.AlertDialog alert = builder.create();
                    android.widget.ListView listView = alert.getListView();
                    listView.setDivider(new ColorDrawable(0xFFCCCCCC));
                    listView.setDividerHeight(1);
                    listView.setFooterDividersEnabled(false);
                    alert.show();
                    break;
                case R.id.btnShare:
                    // The user is fetched again here, and its id becomes the path of the shared
                    // link.
                    UserModel currentUser = AuthManager.getInstance().getCurrentUser(this);

                    showLoading();
                    // The long link is built locally, with no network call. The shortening below
                    // is asynchronous.
                    Uri uri= FirebaseDynamicLinks.getInstance()
                            .createDynamicLink()
                            .setLink(Uri.parse("https://www.sharehub.example/"+currentUser.getId()))
                            .setDynamicLinkDomain("sharehub-links.example")
                            .setAndroidParameters(new DynamicLink.AndroidParameters.Builder().build())
                            .buildDynamicLink()
                            .getUri();
                    FirebaseDynamicLinks.getInstance()
                            .createDynamicLink()
                            .setLongLink(uri)
                            .setNavigationInfoParameters(new DynamicLink.NavigationInfoParameters.Builder().build())
                            .buildShortDynamicLink().addOnCompleteListener(task -> {
                                // Loading is hidden on both outcomes. On success a plain-text
                                // share intent carries the short link; on failure only the
                                // exception message is logged.
                                hideLoading();
                                if (task.isSuccessful()) {
                                    Uri shortLink = task.getResult().getShortLink();
                                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                    sharingIntent.setType("text/plain");
                                    sharingIntent.putExtra(Intent.EXTRA_TEXT, "Checkout this service provider on ShareHub: "+shortLink);
                                    startActivity(sharingIntent);

                                } else {
                                    Log.d(TAG, "onComplete:error "+task.getException().getMessage());
                                }
                            });
                    break;
                case R.id.btnUpdateLocation:
                    viewModel.isEnableUpdateLocation.postValue(true);
                    break;
                case R.id.btnUpdateProfile:
                    if (userModel != null) {
                        if (userModel.getUserType().equalsIgnoreCase("normal"))
                            startActivity(new Intent(MainActivity.this, UpdateNormalProfileActivity.class));
                        else if (userModel.getUserType().equalsIgnoreCase("provider")) {
                            startActivity(new Intent(MainActivity.this, UpdateProviderProfileActivity.class));
                        }
                    }

                    break;
                case R.id.btnUpgradeProfile:
                    if (userModel != null) {
                        if (userModel.getUserType().equalsIgnoreCase("normal"))
                            startActivity(new Intent(MainActivity.this, UpgradeNormalUserActivity.class));
                    }
                    break;
                case R.id.btnVisitor:

                    startActivity(new Intent(MainActivity.this, VisitorsActivity.class));

                    break;

            }

            // Every selection closes the drawer. Returning false leaves no item marked as
            // selected.
            binding.drawerLayout.closeDrawer(Gravity.START);
            return false;

        });

    }

    /**
     * The availability picker is shared by the bottom bar and the drawer. Both
     * this.barAvailabilityItem and this.drawerAvailabilityItem are dereferenced.
     * drawerAvailabilityItem is only assigned in the provider branch of setupDrawer, so this assumes
     * a provider menu has already been built.
     */
    public void showAlertDialogButtonClicked(MenuItem menuItem) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custome_dialog_view, null);
        IndicatorSeekBar seekBar = dialogView.findViewById(R.id.seekbar);
        final TextView info = dialogView.findViewById(R.id.info);
        NoboButton save = dialogView.findViewById(R.id.save);
        NoboButton close = dialogView.findViewById(R.id.close);
        NoboButton unavailable = dialogView.findViewById(R.id.unavailable);
        // The label starts at 0 to match the seek bar's starting position, and each seek event
        // rewrites it with the current progress.
        info.setText(getString(R.string.availble_title,0));
        if (CommonUtils.isRtl(getApplicationContext())){
            seekBar.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }else {
            seekBar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                info.setText(getString(R.string.availble_title,seekParams.progress));
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
            }
        });


        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.show();

        save.setOnClickListener(v -> {
            // Progress 0 is stored as closed: is_open_v2 becomes 0 and both icons become the gray
            // close icon. Any other value, such as 3, stores is_open_v2 = 1 and the green open
            // icon. In both cases the raw progress is then sent to the view model.
            if (seekBar.getProgress() == 0){

                UserModel userData = SharedPrefs.getUserData(getApplicationContext());
                userData.setIs_open_v2(0);
                SharedPrefs.saveUserData(getApplicationContext(), userData);
                Drawable drawable =getResources().getDrawable(R.drawable.ic_closeicon);
                drawable.mutate();
                drawable.setColorFilter(getResources().getColor( R.color.dark_gray_light), PorterDuff.Mode.SRC_ATOP);
                this.barAvailabilityItem.setIcon(drawable);
                this.drawerAvailabilityItem.setIcon(drawable);
            }else {

                UserModel userData = SharedPrefs.getUserData(getApplicationContext());
                userData.setIs_open_v2(1);
                SharedPrefs.saveUserData(getApplicationContext(), userData);
                Drawable drawable =getResources().getDrawable(R.drawable.ic_background_);
                drawable.mutate();
                drawable.setColorFilter(getResources().getColor( R.color.main_green_color), PorterDuff.Mode.SRC_ATOP);
                this.barAvailabilityItem.setIcon(drawable);
                this.drawerAvailabilityItem.setIcon(drawable);
            }
            viewModel.updateProviderAvailability(seekBar.getProgress());
            // Simulating the refresh button reloads users and stories, so the map picks up the new
            // availability.
            this.binding.btnRefresh.callOnClick();
            dialog.dismiss();
        });

        unavailable.setOnClickListener(v -> {
            // This always sends 0 and marks the stored user closed, whatever the seek bar shows.
            viewModel.updateProviderAvailability(0);
            UserModel userData = SharedPrefs.getUserData(getApplicationContext());
            Drawable drawable =getResources().getDrawable(R.drawable.ic_closeicon);
            drawable.mutate();
            drawable.setColorFilter(getResources().getColor( R.color.dark_gray_light), PorterDuff.Mode.SRC_ATOP);
            this.barAvailabilityItem.setIcon(drawable);
            this.drawerAvailabilityItem.setIcon(drawable);
            userData.setIs_open_v2(0);
            SharedPrefs.saveUserData(getApplicationContext(), userData);
            this.binding.btnRefresh.callOnClick();
            dialog.dismiss();
        });

        close.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }











    public void stopTrackingFB() {

        // Nothing is sent when no user data is stored. The completion result is only logged.
        UserModel userData = SharedPrefs.getUserData(MainActivity.this);
        if (userData != null) {

            FirebaseUtils.stopTraking(userData,task -> {
                Log.d(TAG, "onComplete:stopTraking  "+task.isSuccessful());
            });
        }
    }

    public void startTrackingFB() {

        UserModel userData = SharedPrefs.getUserData(MainActivity.this);
        if (userData != null) {

            FirebaseUtils.startTraking(userData,task -> {
                Log.d(TAG, "onComplete:stopTraking  "+task.isSuccessful());
            });
        }
    }

    private void switchColor(SwitchCompat buttonView, boolean isChecked) {
        // The thumb gets one of two tints depending on the checked state, and the track always
        // gets a fixed tint. MULTIPLY blends each tint with the drawable's own colors.
        buttonView.getThumbDrawable().setColorFilter(isChecked ? 0xFF00FF00 : 0xFFFF0000, PorterDuff.Mode.MULTIPLY);
        buttonView.getTrackDrawable().setColorFilter(0xFF888888, PorterDuff.Mode.MULTIPLY);
    }

    // Replaces the container's content with the given fragment.
    public void showFragment(Fragment fragment, boolean addToStack) {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The replacement is tagged "HomeFragment" whatever fragment is passed in.
            transaction.replace(R.id.container, fragment, "HomeFragment");
            if (addToStack) {
                transaction.addToBackStack("null");
            }
            // The commit is synchronous and allowed after the state is saved. Any exception from
            // the transaction is caught and dropped, which leaves the previous content in place.
            transaction.commitNowAllowingStateLoss();

        } catch (Exception e) {
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The toggle is created in setupDrawer during onResume, which runs after onPostCreate. On
        // first launch this is still null, so the sync is skipped.
        if (mDrawerToggle != null)
            mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mDrawerToggle != null)
            mDrawerToggle.onConfigurationChanged(newConfig);
    }


    @Override
    public void onMenuClicked() {
        // The menu button toggles the start drawer, closing it when already open.
        if (!binding.drawerLayout.isDrawerOpen(Gravity.START))
            binding.drawerLayout.openDrawer(Gravity.START);
        else
            binding.drawerLayout.closeDrawer(Gravity.START);
    }


    /**
     * The service is started and bound through the application context; onDestroy unbinds it.
     * startService keeps it running after unbinding.
     */
    @Override
    public void startTraking() {
        Intent serviceIntent = new Intent(getApplication(), BackgroundService.class);
        getApplication().startService(serviceIntent);
        // Binding with BIND_AUTO_CREATE leads to serviceConnection.onServiceConnected. That sets
        // gpsService and starts tracking, so callers should not expect gpsService to be set right
        // after this returns.
        getApplication().bindService(serviceIntent, this.serviceConnection, Context.BIND_AUTO_CREATE);

    }

    @Override
    public void login() {
    }

    private void showExistDialog() {

        new AlertDialog.Builder(this)

                .setIcon(android.R.drawable.ic_dialog_alert)

                .setTitle(getString(R.string.exist_title))

                .setMessage(getString(R.string.exist_message))

                .setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                    // The whole task closes: finishAndRemoveTask on Lollipop and later,
                    // finishAffinity on Jelly Bean up to KitKat. On earlier versions neither
                    // branch runs.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        finishAffinity();

                    } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        finishAndRemoveTask();

                    }
                })
                .setNegativeButton(getString(R.string.no), (dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    private void showExistDialogForPIP() {

        new AlertDialog.Builder(this)

                .setIcon(android.R.drawable.ic_dialog_alert)

                .setTitle(getString(R.string.exist_title_pip))

                .setMessage(getString(R.string.exist_message))

                .setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        finishAffinity();

                    } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        finishAndRemoveTask();

                    }
                })
                .setNegativeButton(getString(R.string.noPIP), (dialog, which) -> {
                    // In this tracking variant, declining does not just dismiss; it enters
                    // picture-in-picture so the app stays visible while tracking.
                    PIP();
                    dialog.dismiss();
                })
                .show();
    }


    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The component class name is checked so only a BackgroundService binding is accepted.
            // The binder is then cast to that service's LocationServiceBinder to reach the
            // instance.
            if (className.getClassName().endsWith("BackgroundService")) {
                gpsService = ((BackgroundService.LocationServiceBinder) service).getService();
                gpsService.startTracking();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            if (className.getClassName().endsWith("BackgroundService")) {
                gpsService = null;
            }
        }
    };

    @Override
    public boolean onKeyDown(int KeyCode, KeyEvent event) {
        // Back is always consumed here. With the tracking pref on, the exit dialog that offers
        // picture-in-picture is shown; otherwise the plain exit dialog is shown.
        if (KeyCode == KeyEvent.KEYCODE_BACK) {
            if (SharedPrefs.getTrakingStatus(this))
                showExistDialogForPIP();
            else
                showExistDialog();
            return true;
        }
        return super.onKeyDown(KeyCode, event);
    }

    public int getBindingVariable() {
        return 1;
    }

    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void handleError(String error) {

    }

    @Override
    public void handleSuccess(String message) {

    }

    private void updateLocation() {

    }

    private void moveCamera() {

    }


    private Uri generateContentLink() {

        String url = "https://sharehub.example/";

        UserModel currentUser = AuthManager.getInstance().getCurrentUser(this);
        Uri link=Uri.parse(url+currentUser.getId());
        String refCode = "com.app.nasmaps";

        DynamicLink dynamicLink = FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLink(link)
                .setDomainUriPrefix("https://sharehub-links.example")
                .setIosParameters(new DynamicLink.IosParameters.Builder("sharehub.example.webapp").build())
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder(refCode).build())
                .buildDynamicLink();

        return dynamicLink.getUri();
    }

    private void shareShortDynamicLink() {
        UserModel currentUser = AuthManager.getInstance().getCurrentUser(this);

        // The long link is written out by hand, with the user id and the Android and iOS
        // parameters as query fields.
        String deepLink = "https://sharehub-links.example/?link=https://sharehub.example/"+currentUser.getId()+"&apn=sharehub.example&ibn=sharehub.example.webapp";


        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLongLink(Uri.parse(deepLink))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();
                            Uri flowchartLink = task.getResult().getPreviewLink();

                            Log.d(TAG, shortLink.toString());
                            Log.d(TAG, flowchartLink.toString());

                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.deep_link) + "\n" + shortLink.toString());
                            startActivity(Intent.createChooser(shareIntent, "Share Link"));


                        }
                    }
                });
    }

    private void PIP() {
        // Picture-in-picture needs Android O or later; on older versions this does nothing. The
        // aspect ratio is the display's width over height, for example Rational(1080, 2340) on a
        // 1080 by 2340 screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;

            Rational ratio = new Rational(width, height);
            PictureInPictureParams.Builder pictureInPictureParamsBuilder = null;

            pictureInPictureParamsBuilder = new PictureInPictureParams.Builder();

            pictureInPictureParamsBuilder.setAspectRatio(ratio).build();
            enterPictureInPictureMode(pictureInPictureParamsBuilder.build());
        }

    }

    @Override
    public void onUserLeaveHint() {
        // Leaving through Home or Recents enters picture-in-picture only while the tracking pref
        // is on.
        if (SharedPrefs.getTrakingStatus(getApplicationContext()))
            PIP();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removing the listener stops status updates while the activity is not visible. Nulling it
        // makes a second onStop skip this step.
        if (userStatusListener != null) {
            userStatusReference.removeEventListener(userStatusListener);
            userStatusListener = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


        // Shutdown only runs with a network connection and the tracking pref on. It then stops the
        // service's tracking, the database tracking, the view model flag, the cached user's status
        // and the pref together. Offline, all of these stay as they were.
        if (isNetworkConnected()) {
            if (SharedPrefs.getTrakingStatus(getApplicationContext())) {
                if (gpsService != null)
                    gpsService.stopTracking();
                stopTrackingFB();
                viewModel.changeTracking(false);
                UserModel currentUser = AuthManager.getInstance().getCurrentUser(MainActivity.this);
                currentUser.setUser_status(false);
                SharedPrefs.setTrakingStatus(getApplicationContext(), false);

            }
        }
        // Unbinding only happens after a connection set gpsService. The service, started with
        // startService, keeps running after the unbind.
        if (gpsService != null) {
            getApplication().unbindService(serviceConnection);
        }
    }

    /**
     * This is true only when the user's trimmed English skill name exactly matches an entry in
     * LIST_LIVE_MOVEMENT (the match is case-sensitive). It is always false with no session, and
     * for a normal user, who has no skill.
     */
    private boolean isLiveMovement() {
       UserModel user = AuthManager.getInstance().getCurrentUser(MainActivity.this);

       if (user != null && user.getUser_skill() != null) {

           for (String h : AppConstants.LIST_LIVE_MOVEMENT
           ) {
               // The skill name is trimmed but keeps its case. For example, " X " matches an entry
               // "X" but not "x".
               String skill_name_en = user.getUser_skill().getSkill_name_en().trim();
               Log.v("isLiveMovement",""+skill_name_en);
               Log.v("isLiveMovement",""+h);
               if (skill_name_en.equals(h)) {
                   return true;
               }

           }
       }
       return false;
   }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {

        // The full layout is swapped for the compact picture-in-picture layout and the action bar
        // is hidden. Leaving picture-in-picture reverses both steps.
        if (isInPictureInPictureMode) {
            // Hide the full-screen UI (controls, etc.) while in picture-in-picture mode.
            Toast.makeText(getApplicationContext(), R.string.pip, Toast.LENGTH_LONG).show();

            relative.setVisibility(View.GONE);
            relativePIP.setVisibility(View.VISIBLE);
            getSupportActionBar().hide();
        } else {

            getSupportActionBar().show();
            relativePIP.setVisibility(View.GONE);
            relative.setVisibility(View.VISIBLE);
        }
    }


    private void getChatsForBadger() {
        if (viewModel != null) {

            // Null responses are skipped. A count of 5 sets the launcher badge to 5 and the drawer
            // counter to "5"; a count of 0 removes the badge and hides the counter.
            viewModel.getChatsMutableLiveData().observe(this, response -> {
                if (response == null)
                    return;
                if (response.getData().getAllMessages() != 0)
                    ShortcutBadger.applyCount(this, response.getData().getAllMessages());
                else ShortcutBadger.removeCount(this);
                setMenuCounter(response.getData().getAllMessages());
            });
        }
    }

    private void setMenuCounter(int count) {
        // The current drawer menu must contain btnChats with an action view holding txtCount and
        // relative_count. Only the container's visibility changes, so a zero count leaves the old
        // number hidden inside it.
        TextView view = (TextView) binding.nav.getMenu().findItem(R.id.btnChats).getActionView().findViewById(R.id.txtCount);
        RelativeLayout relative = (RelativeLayout) binding.nav.getMenu().findItem(R.id.btnChats).getActionView().findViewById(R.id.relative_count);
        if (count != 0) {
            relative.setVisibility(View.VISIBLE);
            view.setText("" + count);
        } else {
            relative.setVisibility(View.GONE);
        }
    }


}
