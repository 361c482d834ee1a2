/*
 * Holds final, typed references to the views of one favourite-user row, set once in the
 * constructor after the binding component, root and observed-field count are passed to
 * ViewDataBinding.
 */
package com.app.nasmaps.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * This is the base binding for item_fav_user, one row of the favourites list. The root card is
 * itself a field, cardItem.
 */
public abstract class ItemFavUserBinding extends ViewDataBinding {
  
  
  /**
   * btnRemove is typed ImageView, not Button.
   */
  @NonNull
  public final ImageView btnRemove;
  
  @NonNull
  public final CardView cardItem;
  
  @NonNull
  public final ImageView ivUserImage;
  
  @NonNull
  public final TextView tvuserDesc;
  
  @NonNull
  public final TextView tvuserName;

  protected ItemFavUserBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
     , @NonNull ImageView btnRemove, @NonNull CardView cardItem,
      @NonNull ImageView ivUserImage, @NonNull TextView tvuserDesc,
      @NonNull TextView tvuserName) {
    // _localFieldCount is forwarded unchanged; the subclass decides how many observed fields there
    // are.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRemove = btnRemove;
    this.cardItem = cardItem;
    this.ivUserImage = ivUserImage;
    this.tvuserDesc = tvuserDesc;
    this.tvuserName = tvuserName;
  }
}
