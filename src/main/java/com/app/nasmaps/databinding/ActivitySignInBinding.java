/*
 * Holds typed references to the views of the activity_sign_in layout and to the included toolbar's
 * binding, along with the inflate and bind entry points that return them. The protected
 * constructor stores each argument in its matching final field. inflate builds the tree from
 * R.layout.activity_sign_in, and bind wraps a tree that is already inflated. The overloads without
 * a component forward to DataBindingUtil's default component.
 */
package com.app.nasmaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.nasmaps.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivitySignInBinding extends ViewDataBinding {
  
  
  @NonNull
  public final TextView btnForgetPassword;
  
  @NonNull
  public final TextView btnNotHaveAccount;
  
  @NonNull
  public final Button btnSignIn;
  
  @NonNull
  public final TextInputEditText edEmail;
  
  @NonNull
  public final TextInputEditText edPassword;
  
  @NonNull
  public final LinearLayout layoutLogo;
  
  @NonNull
  public final TextInputLayout tiEmail;
  
  @NonNull
  public final TextInputLayout tiPassword;
  /**
   * This is the nested binding of the included toolbar, not a view.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  /**
   * Parameters come in alphabetical field order. edEmail and edPassword share a type, as do
   * tiEmail and tiPassword, so swapping either pair still compiles and wires the wrong view.
   */
  protected ActivitySignInBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
     , @NonNull TextView btnForgetPassword, @NonNull TextView btnNotHaveAccount,
      @NonNull Button btnSignIn, @NonNull TextInputEditText edEmail,
      @NonNull TextInputEditText edPassword, @NonNull LinearLayout layoutLogo,
      @NonNull TextInputLayout tiEmail, @NonNull TextInputLayout tiPassword,
      @NonNull LayoutToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnForgetPassword = btnForgetPassword;
    this.btnNotHaveAccount = btnNotHaveAccount;
    this.btnSignIn = btnSignIn;
    this.edEmail = edEmail;
    this.edPassword = edPassword;
    this.layoutLogo = layoutLogo;
    this.tiEmail = tiEmail;
    this.tiPassword = tiPassword;
    this.toolbar = toolbar;
  }

      @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {

          return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
      }
  @Deprecated    @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {

          return (ActivitySignInBinding)inflateInternal(inflater, R.layout.activity_sign_in, root, attachToRoot, bindingComponent);
      }
  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {

          // Passes a null parent and attachToRoot false through the overload below, so the tree is
          // returned unattached.
          return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
      }
  @Deprecated    @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {

          return (ActivitySignInBinding)inflateInternal(inflater, R.layout.activity_sign_in, null, false, bindingComponent);
      }
  @NonNull
  public static ActivitySignInBinding bind(@NonNull View view) {

          // view must be the root of an activity_sign_in tree, since the lookup is keyed by that
          // layout id.
          return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
      }
  @Deprecated    @NonNull
  public static ActivitySignInBinding bind(@NonNull View view, @Nullable Object bindingComponent) {

          return (ActivitySignInBinding)bind(bindingComponent, view, R.layout.activity_sign_in);
      }
  }
