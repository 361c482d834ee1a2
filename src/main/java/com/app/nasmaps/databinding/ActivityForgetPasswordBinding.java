/*
 * Declares the fields that the password reset screen's binding exposes. The generated subclass
 * casts each field from the mapped view slots and passes it to this constructor, which sets every
 * final field once.
 */
package com.app.nasmaps.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * This is the base binding for activity_forget_password: the email field, the reset button and the
 * toolbar.
 */
public abstract class ActivityForgetPasswordBinding extends ViewDataBinding {
  
  
  /**
   * This sits in slot 3 of the subclass's table, though it is the first constructor argument.
   */
  @NonNull
  public final Button btnRestPassword;
  
  @NonNull
  public final EditText edEmail;
  
  /**
   * A child binding, not a view; the subclass sets its title.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  protected ActivityForgetPasswordBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
     , @NonNull Button btnRestPassword, @NonNull EditText edEmail,
      @NonNull LayoutToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRestPassword = btnRestPassword;
    this.edEmail = edEmail;
    this.toolbar = toolbar;
  }
}
