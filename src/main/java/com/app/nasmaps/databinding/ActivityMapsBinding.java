package com.app.nasmaps.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

/**
 * This is the base binding for activity_maps: the map the location is picked on, the button that
 * returns it, and the toolbar.
 */
public abstract class ActivityMapsBinding extends ViewDataBinding {
  
  
  @NonNull
  public final Button btnSave;
  
  @NonNull
  public final MapView mapView;
  
  /**
   * This is the binding of the included toolbar layout, not a view.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  protected ActivityMapsBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
     , @NonNull Button btnSave, @NonNull MapView mapView,
      @NonNull LayoutToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.mapView = mapView;
    this.toolbar = toolbar;
  }
}
