package com.app.nasmaps.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * This is the base binding for item_story, one user in the stories row. The root layout is itself
 * a field, clParent.
 */
public abstract class ItemStoryBinding extends ViewDataBinding {
  
  
  @NonNull
  public final CircleImageView civStory;
  
  @NonNull
  public final LinearLayout clParent;
  
  @NonNull
  public final TextView tvPersonName;

  protected ItemStoryBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
     , @NonNull CircleImageView civStory, @NonNull LinearLayout clParent,
      @NonNull TextView tvPersonName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civStory = civStory;
    this.clParent = clParent;
    this.tvPersonName = tvPersonName;
  }
}
