/*
 * Declares the fields that the about screen's binding exposes. The generated subclass casts each
 * field from the mapped view slots and passes it up through the constructor, so every reference is
 * set once and stays fixed.
 */
package com.app.nasmaps.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * This is the base binding for activity_about_us: the about text, the contact link and the
 * toolbar.
 */
public abstract class ActivityAboutUsBinding extends ViewDataBinding {
  
  
  /**
   * This is a child binding, not a view; the subclass sets the toolbar title through it.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;
  
  @NonNull
  public final TextView tvAboutUs;
  
  @NonNull
  public final TextView tvTag;

  protected ActivityAboutUsBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
     , @NonNull LayoutToolbarBinding toolbar, @NonNull TextView tvAboutUs,
      @NonNull TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvAboutUs = tvAboutUs;
    this.tvTag = tvTag;
  }
}
