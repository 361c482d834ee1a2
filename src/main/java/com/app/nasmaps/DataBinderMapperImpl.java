/*
 * Maps Android layout resource ids and root-view tags to the generated data-binding classes for
 * each layout. A static table first turns an R.layout id into a small internal number from 1 to
 * 26; getDataBinder then switches on that number, checks the root view's tag against the expected
 * "layout/<name>_0" string and constructs the matching BindingImpl. getLayoutId runs the other
 * way, from tag string to R.layout id, through InnerLayoutIdLookup, and convertBrIdToString turns
 * a BR id into its property name through InnerBrLookup. The outer table is filled when the class
 * is initialized, while each inner holder's table is built only when that holder is first touched.
 * collectDependencies returns a one-element list holding the base-adapters library mapper.
 */
package com.app.nasmaps;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.nasmaps.databinding.ActivityAboutUsBindingImpl;
import com.app.nasmaps.databinding.ActivityChatConversationBindingImpl;
import com.app.nasmaps.databinding.ActivityChatMessageBindingImpl;
import com.app.nasmaps.databinding.ActivityForgetPasswordBindingImpl;
import com.app.nasmaps.databinding.ActivityGalleryBindingImpl;
import com.app.nasmaps.databinding.ActivityMainBindingImpl;
import com.app.nasmaps.databinding.ActivityMapsBindingImpl;
import com.app.nasmaps.databinding.ActivityMyFavouriteBindingImpl;
import com.app.nasmaps.databinding.ActivityRegNormalUserBindingImpl;
import com.app.nasmaps.databinding.ActivityRegProviderBindingImpl;
import com.app.nasmaps.databinding.ActivityRegProviderNewBindingImpl;
import com.app.nasmaps.databinding.ActivitySignInBindingImpl;
import com.app.nasmaps.databinding.ActivitySpslashBindingImpl;
import com.app.nasmaps.databinding.ActivityStoryBindingImpl;
import com.app.nasmaps.databinding.ActivityTermsBindingImpl;
import com.app.nasmaps.databinding.ActivityTrackMapsBindingImpl;
import com.app.nasmaps.databinding.ActivityUpdateProfileBindingImpl;
import com.app.nasmaps.databinding.ActivityUpdateProviderProfileBindingImpl;
import com.app.nasmaps.databinding.ActivityUpdateProviderProfileNewBindingImpl;
import com.app.nasmaps.databinding.ActivityViewProviderProfileBindingImpl;
import com.app.nasmaps.databinding.ActivityVisitorsBindingImpl;
import com.app.nasmaps.databinding.FragHomeBindingImpl;
import com.app.nasmaps.databinding.FragmentStoryDisplayBindingImpl;
import com.app.nasmaps.databinding.ItemFavUserBindingImpl;
import com.app.nasmaps.databinding.ItemStoryBindingImpl;
import com.app.nasmaps.databinding.LayoutToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is
   * left free to mean "not a layout handled here".
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;
  private static final int LAYOUT_ACTIVITYCHATCONVERSATION = 2;
  private static final int LAYOUT_ACTIVITYCHATMESSAGE = 3;
  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 4;
  private static final int LAYOUT_ACTIVITYGALLERY = 5;
  private static final int LAYOUT_ACTIVITYMAIN = 6;
  private static final int LAYOUT_ACTIVITYMAPS = 7;
  private static final int LAYOUT_ACTIVITYMYFAVOURITE = 8;
  private static final int LAYOUT_ACTIVITYREGNORMALUSER = 9;
  private static final int LAYOUT_ACTIVITYREGPROVIDER = 10;
  private static final int LAYOUT_ACTIVITYREGPROVIDERNEW = 11;
  private static final int LAYOUT_ACTIVITYSIGNIN = 12;
  private static final int LAYOUT_ACTIVITYSPSLASH = 13;
  private static final int LAYOUT_ACTIVITYSTORY = 14;
  private static final int LAYOUT_ACTIVITYTERMS = 15;
  private static final int LAYOUT_ACTIVITYTRACKMAPS = 16;
  private static final int LAYOUT_ACTIVITYUPDATEPROFILE = 17;
  private static final int LAYOUT_ACTIVITYUPDATEPROVIDERPROFILE = 18;
  private static final int LAYOUT_ACTIVITYUPDATEPROVIDERPROFILENEW = 19;
  private static final int LAYOUT_ACTIVITYVIEWPROVIDERPROFILE = 20;
  private static final int LAYOUT_ACTIVITYVISITORS = 21;
  private static final int LAYOUT_FRAGHOME = 22;
  private static final int LAYOUT_FRAGMENTSTORYDISPLAY = 23;
  private static final int LAYOUT_ITEMFAVUSER = 24;
  private static final int LAYOUT_ITEMSTORY = 25;
  private static final int LAYOUT_LAYOUTTOOLBAR = 26;
  /**
   * Keyed by R.layout id, valued by the internal number; capacity 26 matches the 26 puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);
  static {
    // A layout added here also needs its own case in the switch of getDataBinder and a tag entry
    // in InnerLayoutIdLookup; a number with no case falls out of the switch and the method returns
    // null, and an id missing from this table returns null before any tag is read.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_conversation, LAYOUT_ACTIVITYCHATCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_message, LAYOUT_ACTIVITYCHATMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_password, LAYOUT_ACTIVITYFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gallery, LAYOUT_ACTIVITYGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_maps, LAYOUT_ACTIVITYMAPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_favourite, LAYOUT_ACTIVITYMYFAVOURITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reg_normal_user, LAYOUT_ACTIVITYREGNORMALUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reg_provider, LAYOUT_ACTIVITYREGPROVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reg_provider_new, LAYOUT_ACTIVITYREGPROVIDERNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_in, LAYOUT_ACTIVITYSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_spslash, LAYOUT_ACTIVITYSPSLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_story, LAYOUT_ACTIVITYSTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_terms, LAYOUT_ACTIVITYTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_track_maps, LAYOUT_ACTIVITYTRACKMAPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_profile, LAYOUT_ACTIVITYUPDATEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_provider_profile, LAYOUT_ACTIVITYUPDATEPROVIDERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_provider_profile_new, LAYOUT_ACTIVITYUPDATEPROVIDERPROFILENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_view_provider_profile, LAYOUT_ACTIVITYVIEWPROVIDERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_visitors, LAYOUT_ACTIVITYVISITORS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_home, LAYOUT_FRAGHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_story_display, LAYOUT_FRAGMENTSTORYDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fav_user, LAYOUT_ITEMFAVUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_story, LAYOUT_ITEMSTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
  }
  /**
   * Resolves in three steps: R.layout id to internal number, internal number to case, case to tag
   * check. For example, R.layout.activity_maps looks up 7, reaches LAYOUT_ACTIVITYMAPS, and
   * returns a new ActivityMapsBindingImpl only if the tag is exactly "layout/activity_maps_0".
   * Unknown ids return null, an untagged view throws RuntimeException, and a wrong tag throws
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id absent from the table yields 0, which fails the check below, so the method returns
    // null without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The null check runs before the switch, so a known layout with no tag always fails with
      // RuntimeException rather than the per-layout IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns or throws, so control never falls from one case into the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTUS: {
          // Calling equals on the constant avoids a call on the tag itself; any tag that is not
          // this exact string, including a non-String object, goes to the throw below.
          if ("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATCONVERSATION: {
          if ("layout/activity_chat_conversation_0".equals(tag)) {
            return new ActivityChatConversationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_conversation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATMESSAGE: {
          if ("layout/activity_chat_message_0".equals(tag)) {
            return new ActivityChatMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPASSWORD: {
          if ("layout/activity_forget_password_0".equals(tag)) {
            return new ActivityForgetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGALLERY: {
          if ("layout/activity_gallery_0".equals(tag)) {
            return new ActivityGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPS: {
          if ("layout/activity_maps_0".equals(tag)) {
            return new ActivityMapsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_maps is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYFAVOURITE: {
          if ("layout/activity_my_favourite_0".equals(tag)) {
            return new ActivityMyFavouriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_favourite is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGNORMALUSER: {
          if ("layout/activity_reg_normal_user_0".equals(tag)) {
            return new ActivityRegNormalUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reg_normal_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGPROVIDER: {
          if ("layout/activity_reg_provider_0".equals(tag)) {
            return new ActivityRegProviderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reg_provider is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGPROVIDERNEW: {
          if ("layout/activity_reg_provider_new_0".equals(tag)) {
            return new ActivityRegProviderNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reg_provider_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNIN: {
          if ("layout/activity_sign_in_0".equals(tag)) {
            return new ActivitySignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPSLASH: {
          if ("layout/activity_spslash_0".equals(tag)) {
            return new ActivitySpslashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_spslash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTORY: {
          if ("layout/activity_story_0".equals(tag)) {
            return new ActivityStoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_story is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTERMS: {
          if ("layout/activity_terms_0".equals(tag)) {
            return new ActivityTermsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_terms is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRACKMAPS: {
          if ("layout/activity_track_maps_0".equals(tag)) {
            return new ActivityTrackMapsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_track_maps is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATEPROFILE: {
          if ("layout/activity_update_profile_0".equals(tag)) {
            return new ActivityUpdateProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATEPROVIDERPROFILE: {
          if ("layout/activity_update_provider_profile_0".equals(tag)) {
            return new ActivityUpdateProviderProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_provider_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATEPROVIDERPROFILENEW: {
          if ("layout/activity_update_provider_profile_new_0".equals(tag)) {
            return new ActivityUpdateProviderProfileNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_provider_profile_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIEWPROVIDERPROFILE: {
          if ("layout/activity_view_provider_profile_0".equals(tag)) {
            return new ActivityViewProviderProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_view_provider_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVISITORS: {
          if ("layout/activity_visitors_0".equals(tag)) {
            return new ActivityVisitorsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_visitors is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGHOME: {
          if ("layout/frag_home_0".equals(tag)) {
            return new FragHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORYDISPLAY: {
          if ("layout/fragment_story_display_0".equals(tag)) {
            return new FragmentStoryDisplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_story_display is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAVUSER: {
          if ("layout/item_fav_user_0".equals(tag)) {
            return new ItemFavUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fav_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTORY: {
          if ("layout/item_story_0".equals(tag)) {
            return new ItemStoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_story is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOOLBAR: {
          if ("layout/layout_toolbar_0".equals(tag)) {
            return new LayoutToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Multi-root overload: a null or empty array returns null, and for a known layout a missing tag
   * on the first view throws. Every path that does not throw ends in null, so no binding is ever
   * built here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; tags on the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: "layout/frag_home_0" gives R.layout.frag_home,
   * while a null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reading sKeys here is what first initializes InnerLayoutIdLookup, so that map is built on
    // the first call with a non-null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The ternary mixes Integer and int, so tmpVal is unboxed; the null test must come first, or
    // an unknown tag would throw NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * SparseArray.get returns null for a missing key, so 1 gives "titleToolBar" while 3 or any other
   * unlisted id gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list and a new base-adapters mapper on each call, so callers get no shared
   * instance from this method.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: by Java's class-initialization rules its static block runs on the first access
   * to sKeys, so the table is only built when convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    /**
     * Keys 0, 1 and 2 must equal the BR constants with the same names, or ids decode to the wrong
     * property name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "titleToolBar");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-layout map, built lazily on first access like InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys must be the same tag strings getDataBinder compares against; if one side changes
     * without the other, getLayoutId and getDataBinder disagree about which tags are valid.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

    static {
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_chat_conversation_0", R.layout.activity_chat_conversation);
      sKeys.put("layout/activity_chat_message_0", R.layout.activity_chat_message);
      sKeys.put("layout/activity_forget_password_0", R.layout.activity_forget_password);
      sKeys.put("layout/activity_gallery_0", R.layout.activity_gallery);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_maps_0", R.layout.activity_maps);
      sKeys.put("layout/activity_my_favourite_0", R.layout.activity_my_favourite);
      sKeys.put("layout/activity_reg_normal_user_0", R.layout.activity_reg_normal_user);
      sKeys.put("layout/activity_reg_provider_0", R.layout.activity_reg_provider);
      sKeys.put("layout/activity_reg_provider_new_0", R.layout.activity_reg_provider_new);
      sKeys.put("layout/activity_sign_in_0", R.layout.activity_sign_in);
      sKeys.put("layout/activity_spslash_0", R.layout.activity_spslash);
      sKeys.put("layout/activity_story_0", R.layout.activity_story);
      sKeys.put("layout/activity_terms_0", R.layout.activity_terms);
      sKeys.put("layout/activity_track_maps_0", R.layout.activity_track_maps);
      sKeys.put("layout/activity_update_profile_0", R.layout.activity_update_profile);
      sKeys.put("layout/activity_update_provider_profile_0", R.layout.activity_update_provider_profile);
      sKeys.put("layout/activity_update_provider_profile_new_0", R.layout.activity_update_provider_profile_new);
      sKeys.put("layout/activity_view_provider_profile_0", R.layout.activity_view_provider_profile);
      sKeys.put("layout/activity_visitors_0", R.layout.activity_visitors);
      sKeys.put("layout/frag_home_0", R.layout.frag_home);
      sKeys.put("layout/fragment_story_display_0", R.layout.fragment_story_display);
      sKeys.put("layout/item_fav_user_0", R.layout.item_fav_user);
      sKeys.put("layout/item_story_0", R.layout.item_story);
      sKeys.put("layout/layout_toolbar_0", R.layout.layout_toolbar);
    }
  }
}
