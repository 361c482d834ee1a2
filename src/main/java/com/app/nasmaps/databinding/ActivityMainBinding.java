package com.app.nasmaps.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

/**
 * Holds one reference per id'd view of activity_main: the drawer, its NavigationView, the
 * search toolbar and the bottom bar around the home fragment's container.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  
  @NonNull
  public final ImageView btnFilter;
  
  @NonNull
  public final ImageView btnMenu;
  
  @NonNull
  public final ImageView btnRefresh;
  
  @NonNull
  public final ImageView btnSearch;
  
  @NonNull
  public final BottomNavigationView customBottomBar;
  
  @NonNull
  public final DrawerLayout drawerLayout;
  
  @NonNull
  public final EditText edSearch;
  
  @NonNull
  public final FloatingActionButton fab;
  
  /**
   * The drawer's menu is inflated by the activity per user type.
   */
  @NonNull
  public final NavigationView nav;
  
  /**
   * A plain Toolbar here, not the included toolbar layout: the activity makes it its
   * action bar.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters follow field-name order, not layout order. _localFieldCount is the number of
   * observed fields the base class tracks.
   */
  protected ActivityMainBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
     , @NonNull ImageView btnFilter, @NonNull ImageView btnMenu, @NonNull ImageView btnRefresh,
      @NonNull ImageView btnSearch, @NonNull BottomNavigationView customBottomBar,
      @NonNull DrawerLayout drawerLayout, @NonNull EditText edSearch,
      @NonNull FloatingActionButton fab, @NonNull NavigationView nav, @NonNull Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFilter = btnFilter;
    this.btnMenu = btnMenu;
    this.btnRefresh = btnRefresh;
    this.btnSearch = btnSearch;
    this.customBottomBar = customBottomBar;
    this.drawerLayout = drawerLayout;
    this.edSearch = edSearch;
    this.fab = fab;
    this.nav = nav;
    this.toolbar = toolbar;
  }
}
