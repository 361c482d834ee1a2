package com.app.nasmaps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * This is the base binding for activity_spslash. The splash only shows the logo while the
 * metadata loads, so the code reads no views and there are no fields.
 */
public abstract class ActivitySpslashBinding extends ViewDataBinding {

  protected ActivitySpslashBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
