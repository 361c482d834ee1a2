/*
 * Holds typed, final references to the views of a provider-profile screen, plus the included
 * toolbar's binding, for a generated subclass to fill. The constructor passes the binding
 * component, root and observed-field count to ViewDataBinding, then assigns every field once, so
 * the references stay fixed for the life of the binding.
 */
package com.app.nasmaps.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one reference per id'd view of activity_view_provider_profile: the profile texts, the
 * like, dislike and favourite icons, the contact and action buttons and the media strip.
 */
public abstract class ActivityViewProviderProfileBinding extends ViewDataBinding {
  
  @NonNull
  public final Button btnAT;
  
  @NonNull
  public final Button btnChats;
  
  @NonNull
  public final ImageView btnDisLike;
  
  @NonNull
  public final Button btnInstagram;
  
  /**
   * Unlike most btn fields, btnLike, btnDisLike and btnStar are typed ImageView, not Button.
   */
  @NonNull
  public final ImageView btnLike;
  
  @NonNull
  public final Button btnLinkedIn;
  
  @NonNull
  public final Button btnMap;
  
  @NonNull
  public final Button btnReport;
  
  @NonNull
  public final Button btnShare;
  
  @NonNull
  public final ImageView btnStar;
  
  @NonNull
  public final Button btnTwitter;
  
  @NonNull
  public final Button btnWhatsapp;
  
  /**
   * A RecyclerView shows nothing until it is given an adapter and a layout manager, and this
   * binding sets neither.
   */
  @NonNull
  public final RecyclerView recyclerStories;
  
  /**
   * This is the included toolbar layout's own binding, not a view.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;
  
  @NonNull
  public final TextView tvDisLikes;
  
  /**
   * tvLikes, tvDisLikes and tvViews are plain TextViews; the layout binds no value to them, so any
   * count they show is written from outside the binding.
   */
  @NonNull
  public final TextView tvLikes;
  
  @NonNull
  public final TextView tvNAme;
  
  @NonNull
  public final TextView tvNationality;
  
  @NonNull
  public final TextView tvSkillService;
  
  @NonNull
  public final TextView tvSkillServiceDetail;
  
  @NonNull
  public final TextView tvUserId;
  
  @NonNull
  public final TextView tvViews;

  /**
   * Parameters follow field-name order, not layout order. _localFieldCount is the number of
   * observed fields the base class tracks.
   */
  protected ActivityViewProviderProfileBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
     , @NonNull Button btnAT, @NonNull Button btnChats, @NonNull ImageView btnDisLike,
      @NonNull Button btnInstagram, @NonNull ImageView btnLike, @NonNull Button btnLinkedIn,
      @NonNull Button btnMap, @NonNull Button btnReport, @NonNull Button btnShare,
      @NonNull ImageView btnStar, @NonNull Button btnTwitter, @NonNull Button btnWhatsapp,
      @NonNull RecyclerView recyclerStories, @NonNull LayoutToolbarBinding toolbar,
      @NonNull TextView tvDisLikes, @NonNull TextView tvLikes, @NonNull TextView tvNAme,
      @NonNull TextView tvNationality, @NonNull TextView tvSkillService,
      @NonNull TextView tvSkillServiceDetail, @NonNull TextView tvUserId, @NonNull TextView tvViews) {
    // _localFieldCount sizes the base class's table of observed fields;
    // ActivityViewProviderProfileBindingImpl passes 1, for the toolbar.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAT = btnAT;
    this.btnChats = btnChats;
    this.btnDisLike = btnDisLike;
    this.btnInstagram = btnInstagram;
    this.btnLike = btnLike;
    this.btnLinkedIn = btnLinkedIn;
    this.btnMap = btnMap;
    this.btnReport = btnReport;
    this.btnShare = btnShare;
    this.btnStar = btnStar;
    this.btnTwitter = btnTwitter;
    this.btnWhatsapp = btnWhatsapp;
    this.recyclerStories = recyclerStories;
    // Stored as given; registering it for change events is left to the subclass, which calls
    // setContainedBinding on it.
    this.toolbar = toolbar;
    this.tvDisLikes = tvDisLikes;
    this.tvLikes = tvLikes;
    this.tvNAme = tvNAme;
    this.tvNationality = tvNationality;
    this.tvSkillService = tvSkillService;
    this.tvSkillServiceDetail = tvSkillServiceDetail;
    this.tvUserId = tvUserId;
    this.tvViews = tvViews;
  }
}
