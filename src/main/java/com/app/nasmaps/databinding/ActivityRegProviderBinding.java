/*
 * The class is an abstract holder for the views of the provider registration screen. A subclass
 * looks each view up in the inflated tree and passes it to the protected constructor, which copies
 * every reference into a public field that screen code reads and writes directly. The field types
 * are not all plain Android widgets: the country picker and two of the spinners come from outside
 * libraries, and the toolbar is a nested binding with its own views and values.
 */
package com.app.nasmaps.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.hbb20.CountryCodePicker;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

/**
 * This is the base binding for activity_reg_provider. Each view field is final and non-null and
 * is filled once by the subclass constructor.
 */
public abstract class ActivityRegProviderBinding extends ViewDataBinding {
  
  
  @NonNull
  public final TextView btnLink;
  
  @NonNull
  public final Button btnSignUp;
  
  @NonNull
  public final TextView btnTerms;
  
  /**
   * The hbb20 country code picker: a view of its own, not an EditText.
   */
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
  
  /**
   * A Google Maps MapView draws nothing until the host forwards its lifecycle calls, such as
   * onCreate and onResume, to it.
   */
  @NonNull
  public final MapView mapView;
  
  /**
   * A plain Spinner, unlike the two SearchableSpinner fields that follow.
   */
  @NonNull
  public final Spinner spAvatarIcon;
  
  @NonNull
  public final SearchableSpinner spNationality;
  
  @NonNull
  public final SearchableSpinner spSkills;
  /**
   * This is the binding of the included toolbar layout, not a view.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;
  
  @NonNull
  public final TextView tvMap;

  /**
   * The parameter order must match the casts in ActivityRegProviderBindingImpl. _localFieldCount
   * is the number of observable fields the subclass tracks.
   */
  protected ActivityRegProviderBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
     , @NonNull TextView btnLink, @NonNull Button btnSignUp,
      @NonNull TextView btnTerms, @NonNull CountryCodePicker ccp,
      @NonNull EditText edAge, @NonNull EditText edEmail,
      @NonNull EditText edEmail2, @NonNull EditText edInstagram,
      @NonNull EditText edLinkedIn, @NonNull EditText edName,
      @NonNull EditText edPassword, @NonNull EditText edPhoneNumber,
      @NonNull EditText edSkillDetail, @NonNull EditText edTwitter,
      @NonNull ImageView ivMap, @NonNull LinearLayout mapLayout,
      @NonNull MapView mapView, @NonNull Spinner spAvatarIcon,
      @NonNull SearchableSpinner spNationality, @NonNull SearchableSpinner spSkills,
      @NonNull LayoutToolbarBinding toolbar, @NonNull TextView tvMap) {
    // Java requires the super call first; ViewDataBinding keeps the root and sizes its change
    // tracking by _localFieldCount before any field here is set.
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field must be assigned exactly once in this constructor or the class will not
    // compile, so a new field needs a parameter and an assignment here.
    this.btnLink = btnLink;
    this.btnSignUp = btnSignUp;
    this.btnTerms = btnTerms;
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
    // Stored as the nested binding object; the toolbar's views are reached through it, not
    // directly.
    this.toolbar = toolbar;
    this.tvMap = tvMap;
  }
}
