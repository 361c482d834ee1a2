package com.app.nasmaps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * This is the base binding for activity_story: the pager that holds one page per story user.
 */
public abstract class ActivityStoryBinding extends ViewDataBinding {
  
  
  @NonNull
  public final ViewPager viewPager;

  protected ActivityStoryBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
     , @NonNull ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }
  }
