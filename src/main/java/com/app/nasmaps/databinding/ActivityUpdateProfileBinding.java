package com.app.nasmaps.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * This is the base binding for activity_update_profile. All view fields are final and non-null,
 * and the toolbar is a nested binding.
 */
public abstract class ActivityUpdateProfileBinding extends ViewDataBinding {
  
  
  @NonNull
  public final Button btnUpdate;
  
  @NonNull
  public final EditText edEmail;
  
  @NonNull
  public final EditText edName;
  
  @NonNull
  public final EditText edPassword;
  /**
   * This is the binding of the included toolbar layout, not a view.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  /**
   * The argument order must match the casts in ActivityUpdateProfileBindingImpl. _localFieldCount
   * is how many observable fields it tracks.
   */
  protected ActivityUpdateProfileBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
     , @NonNull Button btnUpdate, @NonNull EditText edEmail,
      @NonNull EditText edName, @NonNull EditText edPassword,
      @NonNull LayoutToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdate = btnUpdate;
    this.edEmail = edEmail;
    this.edName = edName;
    this.edPassword = edPassword;
    this.toolbar = toolbar;
  }
}
