package com.app.nasmaps.customViews.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.app.nasmaps.R;

import java.util.ArrayList;

/**
 * A row of progress bars, one per story. The current bar fills over the story's duration; when it
 * is full the next bar starts and the listener hears onNext, and after the last bar it hears
 * onComplete. skip fills the current bar at once, reverse goes back one story (onPrev).
 */
public class StoriesProgressView extends LinearLayout {

    private static final String TAG = "StoriesProgressView";
    private static final int MAX = 1000;

    private final ArrayList<ProgressBar> bars = new ArrayList<>();
    private long storyDuration = 4000L;
    private int current = -1;
    private ValueAnimator animator;
    // Set by abandon: a page that left the screen must not start its stories again on its own,
    // only when it is resumed.
    private boolean abandoned = false;
    private StoriesListener storiesListener;

    public interface StoriesListener {
        void onNext();

        void onPrev();

        void onComplete();
    }

    public StoriesProgressView(Context context) {
        this(context, null);
    }

    public StoriesProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStoriesListener(StoriesListener storiesListener) {
        this.storiesListener = storiesListener;
    }

    /**
     * Makes one bar per story. position is the pager page these stories belong to; it is only
     * logged.
     */
    public void setStoriesCountDebug(int storiesCount, int position) {
        Log.d(TAG, "setStoriesCountDebug: " + storiesCount + " stories on page " + position);
        stopAnimator();
        removeAllViews();
        bars.clear();
        current = -1;
        int gap = Math.round(2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < storiesCount; i++) {
            ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            bar.setIndeterminate(false);
            bar.setMax(MAX);
            bar.setProgress(0);
            bar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.story_progress)));
            bar.setProgressBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.story_progress_track)));
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            params.setMarginStart(i == 0 ? 0 : gap);
            addView(bar, params);
            bars.add(bar);
        }
    }

    /** Every story runs for this long, in milliseconds. */
    public void setAllStoryDuration(long duration) {
        this.storyDuration = duration;
    }

    public void startStories() {
        startStories(0);
    }

    /**
     * Starts at story from: the bars before it show full, the ones after it empty. On a page that
     * left the screen (a late image load) the bars are set but wait for resume.
     */
    public void startStories(int from) {
        if (from < 0 || from >= bars.size()) return;
        stopAnimator();
        for (int i = 0; i < bars.size(); i++) {
            bars.get(i).setProgress(i < from ? MAX : 0);
        }
        current = from;
        if (!abandoned) startBar(current);
    }

    /** Ends the current story at once and goes on as if it had run out. */
    public void skip() {
        if (current < 0 || current >= bars.size()) return;
        stopAnimator();
        onBarFinished();
    }

    /**
     * Empties the current bar and goes back to the previous story; on the first story it starts
     * that one again.
     */
    public void reverse() {
        if (current < 0 || current >= bars.size()) return;
        stopAnimator();
        bars.get(current).setProgress(0);
        if (current > 0) {
            current--;
            bars.get(current).setProgress(0);
        }
        startBar(current);
        if (storiesListener != null) storiesListener.onPrev();
    }

    public void pause() {
        if (animator != null && animator.isStarted()) {
            animator.pause();
        }
    }

    /**
     * Goes on with the current story; when it has not started yet (or was stopped before it ended)
     * it starts from where its bar stands. The page is on screen again, so it is no longer
     * abandoned.
     */
    public void resume() {
        abandoned = false;
        if (animator != null) {
            if (animator.isPaused()) animator.resume();
            return;
        }
        // Never started (the first story's image failed to load): the first story runs.
        if (current < 0 && !bars.isEmpty()) current = 0;
        if (current >= 0 && current < bars.size() && bars.get(current).getProgress() < MAX) {
            startBar(current);
        }
    }

    /** Stops the stories without telling the listener, as the page leaves the screen. */
    public void abandon() {
        abandoned = true;
        stopAnimator();
    }

    private void startBar(int index) {
        stopAnimator();
        ProgressBar bar = bars.get(index);
        int start = bar.getProgress();
        ValueAnimator barAnimator = ValueAnimator.ofInt(start, MAX);
        barAnimator.setDuration(storyDuration * (MAX - start) / MAX);
        barAnimator.setInterpolator(new LinearInterpolator());
        barAnimator.addUpdateListener(animation -> bar.setProgress((int) animation.getAnimatedValue()));
        barAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled || animator != animation) return;
                animator = null;
                onBarFinished();
            }
        });
        animator = barAnimator;
        barAnimator.start();
    }

    private void onBarFinished() {
        bars.get(current).setProgress(MAX);
        if (current + 1 < bars.size()) {
            current++;
            startBar(current);
            if (storiesListener != null) storiesListener.onNext();
        } else {
            if (storiesListener != null) storiesListener.onComplete();
        }
    }

    private void stopAnimator() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimator();
        super.onDetachedFromWindow();
    }
}
