/*
 * Declares the typed handle for the activity_update_provider_profile layout: one public final
 * field per view with an id, plus the toolbar's own binding for the included layout. Its protected
 * constructor only stores views that a subclass has already located, in the same order as the
 * fields. The static inflate and bind methods create or look up the concrete binding through
 * ViewDataBinding. When the caller gives no binding component, they use DataBindingUtil's default.
 */
package com.app.nasmaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.nasmaps.R;
import com.google.android.gms.maps.MapView;
import com.hbb20.CountryCodePicker;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public abstract class ActivityUpdateProviderProfileBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSignUp;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final EditText edAge;

  @NonNull
  public final EditText edEmail;

  @NonNull
  public final EditText edEmail2;

  @NonNull
  public final EditText edInstagram;

  @NonNull
  public final EditText edLinkedIn;

  @NonNull
  public final EditText edName;

  @NonNull
  public final EditText edPassword;

  @NonNull
  public final EditText edPhoneNumber;

  @NonNull
  public final EditText edSkillDetail;

  @NonNull
  public final EditText edTwitter;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final LinearLayout mapLayout;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final Spinner spAvatarIcon;

  @NonNull
  public final SearchableSpinner spNationality;

  @NonNull
  public final SearchableSpinner spSkills;

  /**
   * Binding object of the included toolbar layout, not a View; its views are reached through that
   * binding's own fields.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final TextView tvMap;

  /**
   * Arguments are positional and several share a type, so a subclass that swaps two EditText
   * arguments still compiles but stores the wrong view in a field. _localFieldCount is passed
   * straight to ViewDataBinding as the number of observed fields.
   */
  protected ActivityUpdateProviderProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSignUp, CountryCodePicker ccp, EditText edAge,
      EditText edEmail, EditText edEmail2, EditText edInstagram, EditText edLinkedIn,
      EditText edName, EditText edPassword, EditText edPhoneNumber, EditText edSkillDetail,
      EditText edTwitter, ImageView ivMap, LinearLayout mapLayout, MapView mapView,
      Spinner spAvatarIcon, SearchableSpinner spNationality, SearchableSpinner spSkills,
      LayoutToolbarBinding toolbar, TextView tvMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSignUp = btnSignUp;
    this.ccp = ccp;
    this.edAge = edAge;
    this.edEmail = edEmail;
    this.edEmail2 = edEmail2;
    this.edInstagram = edInstagram;
    this.edLinkedIn = edLinkedIn;
    this.edName = edName;
    this.edPassword = edPassword;
    this.edPhoneNumber = edPhoneNumber;
    this.edSkillDetail = edSkillDetail;
    this.edTwitter = edTwitter;
    this.ivMap = ivMap;
    this.mapLayout = mapLayout;
    this.mapView = mapView;
    this.spAvatarIcon = spAvatarIcon;
    this.spNationality = spNationality;
    this.spSkills = spSkills;
    this.toolbar = toolbar;
    this.tvMap = tvMap;
  }

  @NonNull
  public static ActivityUpdateProviderProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateProviderProfileBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // With a null parent and attachToRoot false, the inflated root has no parent. The layout_
    // attributes of its root element are not applied, because there is no parent to create layout
    // parameters from.
    return (ActivityUpdateProviderProfileBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_update_provider_profile, null, false, component);
  }

  @NonNull
  public static ActivityUpdateProviderProfileBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateProviderProfileBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root only supplies
    // layout parameters for the inflated root.
    return (ActivityUpdateProviderProfileBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_update_provider_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdateProviderProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateProviderProfileBinding bind(@NonNull View view,
      Object component) {
    // Does not inflate: it wraps a view already inflated from this layout. The cast assumes the
    // binding returned for that layout is of this type.
    return (ActivityUpdateProviderProfileBinding)bind(component, view, R.layout.activity_update_provider_profile);
  }
}
