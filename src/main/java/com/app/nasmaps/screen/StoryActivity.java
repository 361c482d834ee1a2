package com.app.nasmaps.screen;

import android.os.Bundle;
import android.util.Log;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProviders;

import com.app.nasmaps.Base.BaseActivity;
import com.app.nasmaps.R;
import com.app.nasmaps.databinding.ActivityStoryBinding;
import com.app.nasmaps.modelview.MainMV;
import com.app.nasmaps.repository.Models.storeisModel.StoryDataArray;
import com.app.nasmaps.ui.fragments.Home.HomeFragment;

import java.util.ArrayList;

/**
 * Shows the users of the home screen's stories row, one StoryDisplayFragment page per user,
 * starting at the row position passed as the "pos" extra. The stories are fetched with the same
 * location the home screen uses, so the pages come in the same order as the row. At the end of a
 * user's stories the next user's page is shown; after the last user the screen closes.
 */
public class StoryActivity extends BaseActivity<ActivityStoryBinding, MainMV> implements PageViewOperator {

    private static final String TAG = "StoryActivity";

    /**
     * The story index reached on each page, keyed by page position. StoryDisplayFragment saves and
     * restores it, so paging away and back returns to the same story. Absent pages read as 0.
     */
    public static SparseIntArray progressState = new SparseIntArray();

    private ActivityStoryBinding storyBinding;
    private MainMV viewModel;
    private final ArrayList<StoryDataArray> storyUsers = new ArrayList<>();

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_story;
    }

    @Override
    public MainMV getViewModel() {
        return ViewModelProviders.of(this).get(MainMV.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        storyBinding = getViewDataBinding();
        viewModel = getViewModel();

        // A new viewing starts every user at the first story; a recreated screen keeps its pages.
        if (savedInstanceState == null) {
            progressState.clear();
        }

        int position = getIntent().getIntExtra("pos", 0);

        viewModel.getGetStories().observe(this, response -> {
            if (response.getGetStoriesData() == null || response.getGetStoriesData().getStoryDataArrays() == null
                    || position >= response.getGetStoriesData().getStoryDataArrays().size()) {
                Log.d(TAG, "onCreate: no stories for position " + position);
                finish();
                return;
            }
            storyUsers.clear();
            storyUsers.addAll(response.getGetStoriesData().getStoryDataArrays());
            setUpPager(position);
        });

        // The same "lat,lng" the home screen asks with, with its fixed pair when there is no
        // current location.
        if (HomeFragment.currentLocation != null) {
            viewModel.getStories(HomeFragment.currentLocation.getLatitude() + "," + HomeFragment.currentLocation.getLongitude());
        } else {
            viewModel.getStories("24.161068628807808,45.461980998516076");
        }
    }

    private void setUpPager(int position) {
        storyBinding.viewPager.setAdapter(new StoryPagerAdapter(getSupportFragmentManager(), storyUsers));
        storyBinding.viewPager.setCurrentItem(position, false);
    }

    @Override
    public void backPageView() {
        int previous = storyBinding.viewPager.getCurrentItem() - 1;
        // On the first user there is no page before; the story stays.
        if (previous >= 0) {
            storyBinding.viewPager.setCurrentItem(previous, true);
        }
    }

    @Override
    public void nextPageView() {
        int next = storyBinding.viewPager.getCurrentItem() + 1;
        if (next < storyUsers.size()) {
            storyBinding.viewPager.setCurrentItem(next, true);
        } else {
            finish();
        }
    }

    /**
     * Only the page on screen is resumed, so only its stories run; the pages beside it wait
     * paused until they are shown.
     */
    private static class StoryPagerAdapter extends FragmentStatePagerAdapter {

        private final ArrayList<StoryDataArray> storyUsers;

        StoryPagerAdapter(FragmentManager fragmentManager, ArrayList<StoryDataArray> storyUsers) {
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.storyUsers = storyUsers;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return StoryDisplayFragment.Companion.newInstance(position, storyUsers.get(position));
        }

        @Override
        public int getCount() {
            return storyUsers.size();
        }
    }
}
