/*
 * Base type for the normal-user registration screen binding: a subclass supplies the sign-up
 * button, the three text fields and the included toolbar binding, and each is kept in a public
 * final field.
 */
package com.app.nasmaps.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * This is the base binding for activity_reg_normal_user: name, email and password fields, the
 * sign-up button and the toolbar.
 */
public abstract class ActivityRegNormalUserBinding extends ViewDataBinding {
  
  
  @NonNull
  public final Button btnSignUp;
  
  @NonNull
  public final EditText edEmail;
  
  @NonNull
  public final EditText edName;
  
  @NonNull
  public final EditText edPassword;
  
  @NonNull
  public final LayoutToolbarBinding toolbar;

  /**
   * The views are assigned by position in the order btnSignUp, edEmail, edName, edPassword,
   * toolbar, which differs from their order on screen, so the caller must follow this parameter
   * list.
   */
  protected ActivityRegNormalUserBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
     , @NonNull Button btnSignUp, @NonNull EditText edEmail,
      @NonNull EditText edName, @NonNull EditText edPassword,
      @NonNull LayoutToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSignUp = btnSignUp;
    this.edEmail = edEmail;
    this.edName = edName;
    this.edPassword = edPassword;
    this.toolbar = toolbar;
  }
}
