package com.app.nasmaps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

/**
 * This is the base binding for activity_track_maps: the map that follows a provider and the
 * toolbar that shows the provider's name.
 */
public abstract class ActivityTrackMapsBinding extends ViewDataBinding {
  
  
  @NonNull
  public final MapView mapView;
  
  /**
   * This is the binding of the included toolbar layout, not a view.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  protected ActivityTrackMapsBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
     , @NonNull MapView mapView, @NonNull LayoutToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapView = mapView;
    this.toolbar = toolbar;
  }
}
