package com.app.nasmaps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * This is the base binding for fragment_story_display. StoryDisplayFragment finds that layout's
 * views by id (kotlinx.android.synthetic.main.fragment_story_display), so no view field is read
 * through the binding.
 */
public abstract class FragmentStoryDisplayBinding extends ViewDataBinding {

  protected FragmentStoryDisplayBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  }
