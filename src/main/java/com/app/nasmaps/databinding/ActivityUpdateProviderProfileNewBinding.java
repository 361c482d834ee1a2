/*
 * Declares the typed handle for the activity_update_provider_profile_new layout. It holds 34 view
 * references plus the included toolbar's binding. The views include text inputs as
 * TextInputEditText, TextInputLayout and MaterialCardView containers, two searchable spinners, a
 * country code picker and a map view. The protected constructor only stores views that a subclass
 * has already located, in field order. The static inflate and bind methods resolve the concrete
 * binding for the layout through ViewDataBinding, falling back to DataBindingUtil's default
 * component when none is given.
 */
package com.app.nasmaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.nasmaps.R;
import com.google.android.gms.maps.MapView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public abstract class ActivityUpdateProviderProfileNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnLink;

  @NonNull
  public final Button btnSignUp;

  @NonNull
  public final TextView btnTerms;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final MaterialCardView ccpContainer;

  /**
   * ActivityUpdateProviderProfileBinding holds EditText fields with these same names. Code shared
   * between the two bindings can therefore rely only on EditText methods, which TextInputEditText
   * inherits.
   */
  @NonNull
  public final TextInputEditText edAge;

  @NonNull
  public final TextInputEditText edEmail;

  @NonNull
  public final TextInputEditText edEmail2;

  @NonNull
  public final TextInputEditText edInstagram;

  @NonNull
  public final TextInputEditText edLinkedIn;

  @NonNull
  public final TextInputEditText edName;

  @NonNull
  public final TextInputEditText edPassword;

  @NonNull
  public final TextInputEditText edPhoneNumber;

  @NonNull
  public final TextInputEditText edSkillDetail;

  @NonNull
  public final TextInputEditText edTwitter;

  @NonNull
  public final TextView errTextSkill;

  @NonNull
  public final TextInputLayout itAge;

  @NonNull
  public final TextInputLayout itPhoneNumber;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final LinearLayout mapLayout;

  /**
   * MapView is a plain view reference here; nothing in this binding forwards lifecycle calls to
   * it.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final MaterialCardView skillContainer;

  @NonNull
  public final Spinner spAvatarIcon;

  @NonNull
  public final SearchableSpinner spNationality;

  @NonNull
  public final SearchableSpinner spSkills;

  @NonNull
  public final TextInputLayout tiEmail;

  @NonNull
  public final TextInputLayout tiInstagram;

  @NonNull
  public final TextInputLayout tiLinkedIn;

  @NonNull
  public final TextInputLayout tiName;

  @NonNull
  public final TextInputLayout tiPassword;

  @NonNull
  public final TextInputLayout tiSkillDetail;

  @NonNull
  public final TextInputLayout tiTwitter;

  @NonNull
  public final TextInputLayout tiedEmail2;

  /**
   * Binding of the included toolbar layout rather than a View.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final TextView tvMap;

  /**
   * All 35 arguments after _localFieldCount are positional and many share a type, so the order
   * here must match the subclass call exactly. _localFieldCount goes straight to ViewDataBinding
   * as the number of observed fields.
   */
  protected ActivityUpdateProviderProfileNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnLink, Button btnSignUp, TextView btnTerms,
      CountryCodePicker ccp, MaterialCardView ccpContainer, TextInputEditText edAge,
      TextInputEditText edEmail, TextInputEditText edEmail2, TextInputEditText edInstagram,
      TextInputEditText edLinkedIn, TextInputEditText edName, TextInputEditText edPassword,
      TextInputEditText edPhoneNumber, TextInputEditText edSkillDetail, TextInputEditText edTwitter,
      TextView errTextSkill, TextInputLayout itAge, TextInputLayout itPhoneNumber, ImageView ivMap,
      LinearLayout mapLayout, MapView mapView, MaterialCardView skillContainer, Spinner spAvatarIcon,
      SearchableSpinner spNationality, SearchableSpinner spSkills, TextInputLayout tiEmail,
      TextInputLayout tiInstagram, TextInputLayout tiLinkedIn, TextInputLayout tiName,
      TextInputLayout tiPassword, TextInputLayout tiSkillDetail, TextInputLayout tiTwitter,
      TextInputLayout tiedEmail2, LayoutToolbarBinding toolbar, TextView tvMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLink = btnLink;
    this.btnSignUp = btnSignUp;
    this.btnTerms = btnTerms;
    this.ccp = ccp;
    this.ccpContainer = ccpContainer;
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
    this.errTextSkill = errTextSkill;
    this.itAge = itAge;
    this.itPhoneNumber = itPhoneNumber;
    this.ivMap = ivMap;
    this.mapLayout = mapLayout;
    this.mapView = mapView;
    this.skillContainer = skillContainer;
    this.spAvatarIcon = spAvatarIcon;
    this.spNationality = spNationality;
    this.spSkills = spSkills;
    this.tiEmail = tiEmail;
    this.tiInstagram = tiInstagram;
    this.tiLinkedIn = tiLinkedIn;
    this.tiName = tiName;
    this.tiPassword = tiPassword;
    this.tiSkillDetail = tiSkillDetail;
    this.tiTwitter = tiTwitter;
    this.tiedEmail2 = tiedEmail2;
    this.toolbar = toolbar;
    this.tvMap = tvMap;
  }

  @NonNull
  public static ActivityUpdateProviderProfileNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, so a component set globally there reaches this
    // binding.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateProviderProfileNewBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null parent with attachToRoot false leaves the returned root unattached. The root
    // element's layout_ attributes are not applied, since no parent creates its layout parameters.
    return (ActivityUpdateProviderProfileNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_update_provider_profile_new, null, false, component);
  }

  @NonNull
  public static ActivityUpdateProviderProfileNewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateProviderProfileNewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // root receives the tree only when attachToRoot is true; otherwise it just supplies layout
    // parameters for the inflated root.
    return (ActivityUpdateProviderProfileNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_update_provider_profile_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdateProviderProfileNewBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating; the result is the
    // binding registered for that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateProviderProfileNewBinding bind(@NonNull View view,
      Object component) {
    // The cast assumes the binding found for activity_update_provider_profile_new is this type or
    // a subclass of it.
    return (ActivityUpdateProviderProfileNewBinding)bind(component, view, R.layout.activity_update_provider_profile_new);
  }
}
