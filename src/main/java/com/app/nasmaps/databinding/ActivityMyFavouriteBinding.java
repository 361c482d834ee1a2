/*
 * Base type for the favourites screen binding: a subclass passes in the found list, the
 * empty-state text view and the included toolbar binding, and each is kept in a public final
 * field.
 */
package com.app.nasmaps.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * This is the base binding for activity_my_favourite: the favourites list, its empty text and the
 * toolbar.
 */
public abstract class ActivityMyFavouriteBinding extends ViewDataBinding {
  
  
  @NonNull
  public final RecyclerView rvItems;
  
  @NonNull
  public final LayoutToolbarBinding toolbar;
  
  @NonNull
  public final TextView tvEmpty;

  /**
   * The views are taken by position in the order rvItems, toolbar, tvEmpty, so a subclass must
   * pass them in exactly that order.
   */
  protected ActivityMyFavouriteBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
     , @NonNull RecyclerView rvItems, @NonNull LayoutToolbarBinding toolbar,
      @NonNull TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvItems = rvItems;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
  }
}
