/*
 * Holds the visitors screen's views; ActivityVisitorsBindingImpl supplies the list from mapped
 * slot 2 and the toolbar include from slot 1, and this constructor stores both in final fields.
 */
package com.app.nasmaps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * This is the base binding for activity_visitors: the visitor list and the toolbar.
 */
public abstract class ActivityVisitorsBinding extends ViewDataBinding {
  
  
  @NonNull
  public final RecyclerView rvVisitors;
  
  @NonNull
  public final LayoutToolbarBinding toolbar;

  /**
   * The subclass passes 1 here, counting the observed toolbar.
   */
  protected ActivityVisitorsBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
     , @NonNull RecyclerView rvVisitors, @NonNull LayoutToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvVisitors = rvVisitors;
    this.toolbar = toolbar;
  }
}
