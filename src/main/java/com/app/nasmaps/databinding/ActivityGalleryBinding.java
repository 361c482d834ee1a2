/*
 * Gives typed, final access to the views of the gallery layout. The subclass
 * ActivityGalleryBindingImpl finds each view once through mapBindings, casts it and passes it to
 * the protected constructor, which stores it. Callers then use these fields in place of view
 * lookups, and reach the toolbar through its own nested binding.
 */
package com.app.nasmaps.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds one reference per id'd view of activity_gallery: five photo slots, each with its
 * image, remove button and add-to-story / delete-story labels.
 */
public abstract class ActivityGalleryBinding extends ViewDataBinding {
  
  /**
   * The subclass fills this from bindings[22], and fab from bindings[23], the last two slots of
   * its id map.
   */
  @NonNull
  public final TextView btnHere;
  
  @NonNull
  public final FloatingActionButton fab;
  
  @NonNull
  public final ImageView imgCancelFifth;
  
  @NonNull
  public final ImageView imgCancelFirst;
  
  @NonNull
  public final ImageView imgCancelForth;
  
  @NonNull
  public final ImageView imgCancelSec;
  
  @NonNull
  public final ImageView imgCancelThird;
  
  /**
   * Fifth slot's image, from bindings[18]. The first and fourth images are named imgUpload and the
   * rest img, so the five images share no common prefix.
   */
  @NonNull
  public final ImageView imgFifth;
  
  /**
   * The second slot spans bindings[6] to bindings[9]: image, cancel, add label and delete label,
   * the same order every slot follows.
   */
  @NonNull
  public final ImageView imgSec;
  
  @NonNull
  public final ImageView imgThird;
  
  @NonNull
  public final ImageView imgUploadFirst;
  
  @NonNull
  public final ImageView imgUploadForth;
  
  /**
   * This is the included toolbar layout's own binding, not a view.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;
  
  /**
   * The add-to-story labels Fir, Sec, Third, Four and Fifth come from slots 4, 8, 12, 16 and 20,
   * four apart because each photo slot takes four consecutive indices.
   */
  @NonNull
  public final TextView tvAddToStoryFifth;
  
  @NonNull
  public final TextView tvAddToStoryFir;
  
  @NonNull
  public final TextView tvAddToStoryFour;
  
  @NonNull
  public final TextView tvAddToStorySec;
  
  @NonNull
  public final TextView tvAddToStoryThird;
  
  /**
   * The delete labels sit one index after their add label: slots 5, 9, 13, 17 and 21.
   */
  @NonNull
  public final TextView tvDeleteStoryFifth;
  
  @NonNull
  public final TextView tvDeleteStoryFir;
  
  @NonNull
  public final TextView tvDeleteStoryFour;
  
  @NonNull
  public final TextView tvDeleteStorySec;
  
  @NonNull
  public final TextView tvDeleteStoryThird;

  /**
   * Parameters follow field-name order, not layout order. _localFieldCount is the number of
   * observed fields the base class tracks.
   */
  protected ActivityGalleryBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
     , @NonNull TextView btnHere, @NonNull FloatingActionButton fab,
      @NonNull ImageView imgCancelFifth, @NonNull ImageView imgCancelFirst,
      @NonNull ImageView imgCancelForth, @NonNull ImageView imgCancelSec,
      @NonNull ImageView imgCancelThird, @NonNull ImageView imgFifth, @NonNull ImageView imgSec,
      @NonNull ImageView imgThird, @NonNull ImageView imgUploadFirst,
      @NonNull ImageView imgUploadForth, @NonNull LayoutToolbarBinding toolbar,
      @NonNull TextView tvAddToStoryFifth, @NonNull TextView tvAddToStoryFir,
      @NonNull TextView tvAddToStoryFour, @NonNull TextView tvAddToStorySec,
      @NonNull TextView tvAddToStoryThird, @NonNull TextView tvDeleteStoryFifth,
      @NonNull TextView tvDeleteStoryFir, @NonNull TextView tvDeleteStoryFour,
      @NonNull TextView tvDeleteStorySec, @NonNull TextView tvDeleteStoryThird) {
    // Has to come first. The base class keeps the root and sizes its observer table from
    // _localFieldCount, which the subclass passes as 1 for the toolbar.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is assigned once here. The order of these assignments does not matter, because
    // the subclass reads nothing until super returns.
    this.btnHere = btnHere;
    this.fab = fab;
    this.imgCancelFifth = imgCancelFifth;
    this.imgCancelFirst = imgCancelFirst;
    this.imgCancelForth = imgCancelForth;
    this.imgCancelSec = imgCancelSec;
    this.imgCancelThird = imgCancelThird;
    this.imgFifth = imgFifth;
    this.imgSec = imgSec;
    this.imgThird = imgThird;
    this.imgUploadFirst = imgUploadFirst;
    this.imgUploadForth = imgUploadForth;
    // The subclass calls setContainedBinding on this field right after the constructor, so it must
    // be set by then.
    this.toolbar = toolbar;
    this.tvAddToStoryFifth = tvAddToStoryFifth;
    this.tvAddToStoryFir = tvAddToStoryFir;
    this.tvAddToStoryFour = tvAddToStoryFour;
    this.tvAddToStorySec = tvAddToStorySec;
    this.tvAddToStoryThird = tvAddToStoryThird;
    this.tvDeleteStoryFifth = tvDeleteStoryFifth;
    this.tvDeleteStoryFir = tvDeleteStoryFir;
    this.tvDeleteStoryFour = tvDeleteStoryFour;
    this.tvDeleteStorySec = tvDeleteStorySec;
    this.tvDeleteStoryThird = tvDeleteStoryThird;
  }
}
