package com.app.nasmaps.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;

/**
 * This is the base binding for frag_home: the users map, the stories row and the my-location
 * button that MainActivity's fab clicks.
 */
public abstract class FragHomeBinding extends ViewDataBinding {
  
  
  @NonNull
  public final ImageView btnMyLocation;
  
  /**
   * A MapView only draws once the host forwards its lifecycle calls to it.
   */
  @NonNull
  public final MapView mapView;
  
  @NonNull
  public final RecyclerView recyclerStories;

  protected FragHomeBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
     , @NonNull ImageView btnMyLocation, @NonNull MapView mapView,
      @NonNull RecyclerView recyclerStories) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMyLocation = btnMyLocation;
    this.mapView = mapView;
    this.recyclerStories = recyclerStories;
  }
}
