/*
 * Holds the terms screen's views for a subclass to supply: the constructor passes the binding
 * component, root and local field count to ViewDataBinding, then keeps both views in final fields
 * that callers read directly.
 */
package com.app.nasmaps.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * This is the base binding for activity_terms: the terms text and the toolbar.
 */
public abstract class ActivityTermsBinding extends ViewDataBinding {
  
  
  @NonNull
  public final LayoutToolbarBinding toolbar;
  
  @NonNull
  public final TextView tvTerms;

  protected ActivityTermsBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
     , @NonNull LayoutToolbarBinding toolbar, @NonNull TextView tvTerms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvTerms = tvTerms;
  }
}
