/*
 * Declares the typed view handles for the activity_reg_provider_new layout and the entry points
 * that build them. Each public final field holds one view, except toolbar, which holds the nested
 * binding of an included layout. The protected constructor sets each field once, from a subclass
 * that maps the inflated tree. Callers get an instance through inflate, which builds the tree from
 * R.layout.activity_reg_provider_new, or through bind, which wraps a view already inflated from
 * it. The overloads without a component argument forward to the deprecated ones, passing
 * DataBindingUtil's default component.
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
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.nasmaps.R;
import com.google.android.gms.maps.MapView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

/**
 * An instance is never built here directly; inflate and bind obtain one from the base class and
 * cast it to this type.
 */
public abstract class ActivityRegProviderNewBinding extends ViewDataBinding {
  
  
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
  
  @NonNull
  public final TextView timer;
  /**
   * Holds the binding object of the included toolbar layout rather than a view, so its views and
   * setters are reached through it. The subclass marks it as contained and calls into it on every
   * rebind.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;
  @NonNull
  public final TextView tvMap;

  /**
   * _localFieldCount tells the base class how many observed fields to track, and the subclass
   * passes 1 for the toolbar. The views arrive in alphabetical field order, not in the layout's
   * order.
   */
  protected ActivityRegProviderNewBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
     , @NonNull TextView btnLink, @NonNull Button btnSignUp,
      @NonNull TextView btnTerms, @NonNull CountryCodePicker ccp,
      @NonNull MaterialCardView ccpContainer, @NonNull TextInputEditText edAge,
      @NonNull TextInputEditText edEmail, @NonNull TextInputEditText edEmail2,
      @NonNull TextInputEditText edInstagram, @NonNull TextInputEditText edLinkedIn,
      @NonNull TextInputEditText edName, @NonNull TextInputEditText edPassword,
      @NonNull TextInputEditText edPhoneNumber, @NonNull TextInputEditText edSkillDetail,
      @NonNull TextInputEditText edTwitter, @NonNull TextView errTextSkill,
      @NonNull TextInputLayout itAge, @NonNull TextInputLayout itPhoneNumber,
      @NonNull ImageView ivMap, @NonNull LinearLayout mapLayout,
      @NonNull MapView mapView, @NonNull MaterialCardView skillContainer,
      @NonNull Spinner spAvatarIcon, @NonNull SearchableSpinner spNationality,
      @NonNull SearchableSpinner spSkills, @NonNull TextInputLayout tiEmail,
      @NonNull TextInputLayout tiInstagram, @NonNull TextInputLayout tiLinkedIn,
      @NonNull TextInputLayout tiName, @NonNull TextInputLayout tiPassword,
      @NonNull TextInputLayout tiSkillDetail, @NonNull TextInputLayout tiTwitter,
      @NonNull TextInputLayout tiedEmail2, @NonNull TextView timer,
      @NonNull LayoutToolbarBinding toolbar, @NonNull TextView tvMap) {
    super(_bindingComponent, _root, _localFieldCount);
    // Ten of the parameters are TextInputEditText and eight are TextInputLayout, so a caller that
    // swaps two of one type still compiles and puts the wrong view in the field; each assignment
    // relies on position alone.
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
    this.timer = timer;
    this.toolbar = toolbar;
    this.tvMap = tvMap;
  }

      /**
       * root supplies the layout parameters for the inflated tree. With attachToRoot true the tree
       * is also added to root, as with LayoutInflater.
       */
      @NonNull
  public static ActivityRegProviderNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {

          return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
      }
  @Deprecated    @NonNull
  public static ActivityRegProviderNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {

          // The layout id decides what gets inflated, and the cast succeeds only when that layout
          // maps to this binding type.
          return (ActivityRegProviderNewBinding)inflateInternal(inflater, R.layout.activity_reg_provider_new, root, attachToRoot, bindingComponent);
      }
  @NonNull
  public static ActivityRegProviderNewBinding inflate(@NonNull LayoutInflater inflater) {

          // Forwards with the default component. The deprecated overload it calls passes no parent
          // and false, so the tree comes back unattached and without parent-derived layout
          // parameters.
          return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
      }
  @Deprecated    @NonNull
  public static ActivityRegProviderNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {

          return (ActivityRegProviderNewBinding)inflateInternal(inflater, R.layout.activity_reg_provider_new, null, false, bindingComponent);
      }
  @NonNull
  public static ActivityRegProviderNewBinding bind(@NonNull View view) {

          // view must be the root of a tree inflated from activity_reg_provider_new, since the
          // lookup below is keyed by that layout id.
          return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
      }
  @Deprecated    @NonNull
  public static ActivityRegProviderNewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {

          // bindingComponent may be null and is passed through unchanged.
          return (ActivityRegProviderNewBinding)bind(bindingComponent, view, R.layout.activity_reg_provider_new);
      }
  }
