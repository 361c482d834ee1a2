package com.app.nasmaps.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * This is the base binding for layout_toolbar, included by most screens. Its one variable is the
 * title shown in tvTitleToolbar.
 */
public abstract class LayoutToolbarBinding extends ViewDataBinding {
  /**
   * This field matches the view id block_list; the field name drops the underscore.
   */
  @NonNull
  public final TextView blockList;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitleToolbar;

  @NonNull
  public final TextView userStatus;

  @Bindable
  protected String mTitleToolBar;

  protected LayoutToolbarBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
     , @NonNull TextView blockList, @NonNull ImageView btnBack, @NonNull Toolbar toolbar,
      @NonNull TextView tvTitleToolbar, @NonNull TextView userStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blockList = blockList;
    this.btnBack = btnBack;
    this.toolbar = toolbar;
    this.tvTitleToolbar = tvTitleToolbar;
    this.userStatus = userStatus;
  }

  public abstract void setTitleToolBar(@Nullable String TitleToolBar);
}
