/*
 * Declares the views that a chat message screen's binding exposes. The generated subclass hands
 * each one in once through the constructor, and it stays fixed from then on; the toolbar is a
 * child binding rather than a view.
 */
package com.app.nasmaps.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds one reference per id'd view of activity_chat_message: the message list and the input
 * row under it.
 */
public abstract class ActivityChatMessageBinding extends ViewDataBinding {
  
  /**
   * The subclass finds this at slot 4, right after tiSend at slot 3.
   */
  @NonNull
  public final TextInputEditText edSend;
  
  @NonNull
  public final RecyclerView listOfMessages;
  
  @NonNull
  public final ImageView submitButton;
  
  @NonNull
  public final TextInputLayout tiSend;
  
  @NonNull
  public final LayoutToolbarBinding toolbar;

  /**
   * Parameters come in field-name order, not slot order, so the subclass reorders the mapped slots
   * to match: for example bindings[4] goes first and the toolbar's bindings[1] goes last.
   */
  protected ActivityChatMessageBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
     , @NonNull TextInputEditText edSend, @NonNull RecyclerView listOfMessages,
      @NonNull ImageView submitButton, @NonNull TextInputLayout tiSend,
      @NonNull LayoutToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edSend = edSend;
    this.listOfMessages = listOfMessages;
    this.submitButton = submitButton;
    this.tiSend = tiSend;
    this.toolbar = toolbar;
  }
}
