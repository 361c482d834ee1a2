package com.app.nasmaps.ui.fragments.Home;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nasmaps.Base.BaseFragment;
import com.app.nasmaps.R;
import com.app.nasmaps.databinding.FragHomeBinding;
import com.app.nasmaps.modelview.MainMV;
import com.app.nasmaps.repository.Models.Category;
import com.app.nasmaps.repository.Models.MetaDataModel;
import com.app.nasmaps.repository.Models.Skill;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.repository.Models.storeisModel.StoryDataArray;
import com.app.nasmaps.repository.local.LocalModule;
import com.app.nasmaps.ui.activities.ViewProviderProfile.ViewProviderProfileActivity;
import com.app.nasmaps.ui.adapters.QExpandableListAdapter;
import com.app.nasmaps.ui.adapters.SkillsAdapter;
import com.app.nasmaps.ui.adapters.StoryAdapter;
import com.app.nasmaps.ui.adapters.TagAdapter;
import com.app.nasmaps.utils.GpsLocationTracker;
import com.app.nasmaps.utils.util;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

/**
 * The home map. The users MainMV loads become markers (a tap opens the profile), the search text
 * hides the markers that don't match, the filter dialog reloads the users of one skill, and the
 * stories row shows the stories near the current location. It also keeps the current location
 * fix for the rest of the app and sends it when MainMV asks for a location update.
 */
public class HomeFragment extends BaseFragment<FragHomeBinding, MainMV> implements OnMapReadyCallback {

    private static final String MOVE_CAMERA = "moveCamera";
    private static final int REQUEST_LOCATION_PERMISSION = 98;
    private static final float ZOOM = 13.5f;

    /**
     * The fragment on screen. MainActivity's search, filter and my-location controls act on it.
     */
    public static HomeFragment homeFragment;
    /**
     * The latest location fix, or null before the first one.
     */
    public static Location currentLocation;
    /**
     * The markers of the users now on the map, each tagged with its UserModel. Every users load
     * replaces them.
     */
    public static ArrayList<Marker> targets;

    public FragHomeBinding viewDataBinding;
    /**
     * The search text, applied again to the markers of every new users load.
     */
    public String filter = "";

    private MainMV viewModel;
    private GoogleMap googleMap;
    private ArrayList<UserModel> users;
    /**
     * This fragment's markers, the same list as targets until MainActivity's refresh clears that.
     */
    private ArrayList<Marker> markers;
    private final ArrayList<StoryDataArray> storyDataArrays = new ArrayList<>();
    private StoryAdapter storyAdapter;
    private boolean firstFixShown;

    /**
     * The "moveCamera" boolean of the bundle (true when missing) says whether the first location
     * fix moves the camera to it.
     */
    public static HomeFragment getInstance(Bundle bundle) {
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The activity's MainMV, so the users and stories MainActivity asks for arrive here.
     */
    @Override
    public MainMV getViewModel() {
        return ViewModelProviders.of(requireActivity()).get(MainMV.class);
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_home;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeFragment = this;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewDataBinding = getViewDataBinding();
        viewModel = getViewModel();

        viewDataBinding.mapView.onCreate(savedInstanceState);
        viewDataBinding.mapView.getMapAsync(this);

        storyAdapter = new StoryAdapter(requireContext(), storyDataArrays);
        viewDataBinding.recyclerStories.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        viewDataBinding.recyclerStories.setAdapter(storyAdapter);

        viewDataBinding.btnMyLocation.setOnClickListener(v -> {
            if (currentLocation == null) {
                Toast.makeText(requireContext(), R.string.home_location_unknown, Toast.LENGTH_SHORT).show();
                if (!hasLocationPermission()) {
                    requestLocationPermission();
                }
                return;
            }
            moveCamera(currentLocation);
        });

        viewModel.getUserModels().observe(getViewLifecycleOwner(), userModels -> {
            users = userModels;
            showUsers();
        });
        viewModel.getGetStories().observe(getViewLifecycleOwner(), response -> {
            if (response.getGetStoriesData() != null && response.getGetStoriesData().getStoryDataArrays() != null) {
                storyAdapter.update(response.getGetStoriesData().getStoryDataArrays());
            }
        });
        viewModel.isEnableUpdateLocation.observe(getViewLifecycleOwner(), enabled -> sendLocationIfAsked());

        if (hasLocationPermission()) {
            startLocationUpdates();
        } else {
            requestLocationPermission();
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        googleMap.setOnMarkerClickListener(marker -> {
            startActivity(ViewProviderProfileActivity.getIntent(requireContext(), (UserModel) marker.getTag()));
            return true;
        });
        showUsers();
        showFirstFix();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewDataBinding.mapView.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION_PERMISSION && hasLocationPermission() && viewDataBinding != null) {
            startLocationUpdates();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (viewDataBinding != null) {
            viewDataBinding.mapView.onLowMemory();
        }
    }

    /**
     * Location updates stop unless a newer HomeFragment already took over, since both share the
     * one tracker.
     */
    @Override
    public void onDestroyView() {
        if (homeFragment == this && GpsLocationTracker.instance != null) {
            GpsLocationTracker.instance.stopUsingGps();
        }
        viewDataBinding.mapView.onDestroy();
        googleMap = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (homeFragment == this) {
            homeFragment = null;
        }
        super.onDestroy();
    }

    /**
     * Shows only the markers whose user's name or skill (English or Arabic) contains the text,
     * ignoring case; empty text shows them all.
     */
    public void filterMarker(String text) {
        if (markers == null) {
            return;
        }
        String query = text.trim().toLowerCase();
        for (Marker marker : markers) {
            marker.setVisible(query.isEmpty() || matches((UserModel) marker.getTag(), query));
        }
    }

    /**
     * Offers three ways to pick a skill: the chips of the important skills (with "All" first),
     * the spinner of every skill and the categories with the number of users on the map per
     * skill. A pick reloads the users of that skill ("All" reloads everyone) and closes the
     * dialog.
     */
    public void showFilterDialog() {
        MetaDataModel metaData = LocalModule.metaData.getValue();
        if (metaData == null) {
            return;
        }
        View dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_filter, null);
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.screens_filter)
                .setView(dialogView)
                .setNegativeButton(R.string.cancel, null)
                .create();

        ArrayList<Skill> importantSkills = new ArrayList<>();
        for (Skill skill : metaData.getSkills()) {
            if (skill.getImportant() == 1) {
                importantSkills.add(skill);
            }
        }
        TagAdapter tagAdapter = new TagAdapter(new ArrayList<>(), requireContext());
        tagAdapter.reset(importantSkills);
        // Position 0 is the "All" entry that reset puts first.
        tagAdapter.setmActions((pos, skill) -> {
            loadUsersOfSkill(pos == 0 ? null : skill);
            dialog.dismiss();
        });
        RecyclerView rvTags = dialogView.findViewById(R.id.rvTags);
        rvTags.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        rvTags.setAdapter(tagAdapter);

        Spinner spSkills = dialogView.findViewById(R.id.spSkills);
        spSkills.setAdapter(new SkillsAdapter(requireContext(), metaData.getSkills()));
        Button btnShow = dialogView.findViewById(R.id.btnShow);
        btnShow.setOnClickListener(v -> {
            loadUsersOfSkill((Skill) spSkills.getSelectedItem());
            dialog.dismiss();
        });

        ArrayList<Category> categories = metaData.getCategories();
        countUsersPerSkill(categories);
        ExpandableListView elvCategories = dialogView.findViewById(R.id.elvCategories);
        elvCategories.setAdapter(new QExpandableListAdapter(requireContext(), categories));
        elvCategories.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            loadUsersOfSkill(categories.get(groupPosition).getSkills().get(childPosition));
            dialog.dismiss();
            return true;
        });

        dialog.show();
    }

    /**
     * A null skill loads every user.
     */
    private void loadUsersOfSkill(Skill skill) {
        viewModel.getUsers(true, null, null, skill == null ? null : String.valueOf(skill.getSkill_id()));
    }

    private void countUsersPerSkill(ArrayList<Category> categories) {
        if (categories == null) {
            return;
        }
        for (Category category : categories) {
            if (category.getSkills() == null) {
                continue;
            }
            for (Skill skill : category.getSkills()) {
                int count = 0;
                if (users != null) {
                    for (UserModel user : users) {
                        if (user.getUser_skill() != null && user.getUser_skill().getSkill_id() == skill.getSkill_id()) {
                            count++;
                        }
                    }
                }
                skill.setNumberOfUsers(count);
            }
        }
    }

    /**
     * Replaces the markers with one per user that has a "lat,lng" location, then applies the
     * search text. Waits until both the map and the users are there.
     */
    private void showUsers() {
        if (googleMap == null || users == null) {
            return;
        }
        googleMap.clear();
        targets = markers = new ArrayList<>();
        for (UserModel user : users) {
            LatLng position = util.convertStringToLatLng(user.getUser_location());
            if (position == null) {
                continue;
            }
            Marker marker = googleMap.addMarker(new MarkerOptions()
                    .title(user.getUser_name())
                    .icon(util.bitmapDescriptorFromImage(requireContext(), util.getAvatar(user.getUser_avatar())))
                    .position(position));
            marker.setTag(user);
            markers.add(marker);
        }
        filterMarker(filter);
    }

    private static boolean matches(UserModel user, String query) {
        if (contains(user.getUser_name(), query)) {
            return true;
        }
        Skill skill = user.getUser_skill();
        return skill != null && (contains(skill.getSkill_name_en(), query) || contains(skill.getSkill_name_ar(), query));
    }

    private static boolean contains(String text, String query) {
        return text != null && text.toLowerCase().contains(query);
    }

    /**
     * The fix goes through the static fields to whichever fragment is on screen.
     */
    private static void onLocationFix(Location location) {
        currentLocation = location;
        if (homeFragment != null && homeFragment.viewModel != null) {
            homeFragment.showFirstFix();
            homeFragment.sendLocationIfAsked();
        }
    }

    /**
     * Once per fragment, at the first fix with the map ready: loads the stories near it and,
     * unless the arguments say otherwise, moves the camera to it.
     */
    private void showFirstFix() {
        if (firstFixShown || googleMap == null || currentLocation == null) {
            return;
        }
        firstFixShown = true;
        viewModel.getStories(currentLocation.getLatitude() + "," + currentLocation.getLongitude());
        if (getArguments() == null || getArguments().getBoolean(MOVE_CAMERA, true)) {
            moveCamera(currentLocation);
        }
    }

    /**
     * Sends the current fix as the user's location when MainMV asks for it (drawer or bottom-bar
     * update location), then clears the request. Without a fix the request waits for the next
     * one.
     */
    private void sendLocationIfAsked() {
        if (Boolean.TRUE.equals(viewModel.isEnableUpdateLocation.getValue()) && currentLocation != null) {
            viewModel.isEnableUpdateLocation.setValue(false);
            viewModel.updateProviderUserProfile(util.convertLatLngToString(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude())));
        }
    }

    private void moveCamera(Location location) {
        if (googleMap == null) {
            return;
        }
        LatLng target = new LatLng(location.getLatitude(), location.getLongitude());
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder().target(target).zoom(ZOOM).build()));
    }

    /**
     * The tracker keeps the first context and listener it is given, so the listener is static.
     */
    private void startLocationUpdates() {
        GpsLocationTracker.getInactance(requireActivity(), HomeFragment::onLocationFix).startUsingGps();
    }

    private void requestLocationPermission() {
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION);
    }

    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
