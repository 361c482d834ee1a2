package com.app.nasmaps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds one reference per id'd view of activity_chat_conversation: the list of chats and the
 * button that closes the screen.
 */
public abstract class ActivityChatConversationBinding extends ViewDataBinding {
  
  @NonNull
  public final FloatingActionButton fab;
  
  @NonNull
  public final RecyclerView recyclerViewChats;
  
  /**
   * This is the included toolbar layout's own binding, not a view. Its block_list
   * entry opens the blocked chats.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  /**
   * Parameters follow field-name order, not layout order. _localFieldCount is the number of
   * observed fields the base class tracks.
   */
  protected ActivityChatConversationBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
     , @NonNull FloatingActionButton fab, @NonNull RecyclerView recyclerViewChats,
      @NonNull LayoutToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.recyclerViewChats = recyclerViewChats;
    this.toolbar = toolbar;
  }
}
