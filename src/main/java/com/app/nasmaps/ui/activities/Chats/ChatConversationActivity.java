package com.app.nasmaps.ui.activities.Chats;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nasmaps.Base.BaseActivity;
import com.app.nasmaps.R;
import com.app.nasmaps.databinding.ActivityChatConversationBinding;
import com.app.nasmaps.modelview.MainMV;
import com.app.nasmaps.ui.activities.Chats.ChatModel.ChatResponse;
import com.app.nasmaps.ui.activities.Chats.ChatModel.Conversation;
import com.app.nasmaps.ui.adapters.ChatConversationAdapter;
import com.app.nasmaps.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Lists the user's conversations. A separate list of blocked conversations is shown in a dialog.
 * Both lists reload after any successful block or unblock.
 */
public class ChatConversationActivity extends BaseActivity<ActivityChatConversationBinding, MainMV> {
  MainMV viewModel;
  private ActivityChatConversationBinding chatsBinding;
  private ChatConversationAdapter blockedUsersAdapter;
  private List<Conversation> conversationList;
  /**
   * The dialog's adapter holds this same list, so it is refilled in place rather than replaced. A
   * new list would leave an open dialog showing the old rows.
   */
  private List<Conversation> blockedUser = new ArrayList<>();

  @Override
  public MainMV getViewModel() {
    return ViewModelProviders.of(this).get(MainMV.class);
  }

  @Override
  public int getBindingVariable() {
    return 1;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_chat_conversation;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    chatsBinding = getViewDataBinding();
    viewModel = getViewModel();
    chatsBinding.fab.setOnClickListener(v -> finish());
    conversationList = new ArrayList<>();
    viewModel.getChatsMutableLiveData().observe(this, response -> {
      setAdapter(response);
      Log.d("TAG", "getChats");
    });
    getChatsForBadger();

    // Mirrors the back arrow for right-to-left layouts.
    if (CommonUtils.isRtl(this)) {
      chatsBinding.toolbar.btnBack.setRotationY(180);
    } else {
      chatsBinding.toolbar.btnBack.setRotationY(0);
    }
    chatsBinding.toolbar.btnBack.setOnClickListener(v -> finish());

    viewModel.getAllBlockedChat(false);
    viewModel.getAllBlockedChatMutableLiveData().observe(this, blocked -> {

      // A null or empty blocked list hides the toolbar entry, so the dialog can only be opened
      // while at least one blocked conversation exists.
      if (blocked.getData().getConversation() != null && blocked.getData().getConversation().size() > 0) {
        blockedUser.clear();
        blockedUser.addAll(blocked.getData().getConversation());
        Log.d("DEVLOG", "onCreate: " + blockedUser.size());
        chatsBinding.toolbar.blockList.setVisibility(View.VISIBLE);
        chatsBinding.toolbar.blockList.setOnClickListener(v -> showDialog());
        // Still null until the dialog has been opened once.
        if (blockedUsersAdapter != null) {
          blockedUsersAdapter.notifyDataSetChanged();
        }
      } else {
        chatsBinding.toolbar.blockList.setVisibility(View.GONE);
        blockedUser.clear();
        if (blockedUsersAdapter != null) {
          blockedUsersAdapter.notifyDataSetChanged();
        }
      }
    });
    viewModel.getBlockChatMutableLiveData().observe(this, block -> {

      // The status must equal "Success" exactly. Any other value leaves both lists as they are.
      if (block.getStatus().equals("Success")) {
        viewModel.getChats(false);
        viewModel.getAllBlockedChat(false);
      }
    });
    viewModel.getUnBlockChatMutableLiveData().observe(this, block -> {
      if (block.getStatus().equals("Success")) {
        viewModel.getChats(false);
        viewModel.getAllBlockedChat(false);
      }
    });
  }

  private void showDialog() {
    Dialog alertDialog = new Dialog(this, R.style.AppTheme);
    alertDialog.setContentView(R.layout.block_list_dialog);


    ImageView btnBack = alertDialog.findViewById(R.id.btnBack);
    if (CommonUtils.isRtl(this)) {
      btnBack.setRotationY(180);
    } else {
      btnBack.setRotationY(0);

    }
    TextView toolbarTitle = alertDialog.findViewById(R.id.tvTitleToolbar);
    toolbarTitle.setText(getString(R.string.block_list));
    RecyclerView recyclerView = alertDialog.findViewById(R.id.recycler_view_block_list);
    recyclerView.setHasFixedSize(true);
    blockedUsersAdapter = new ChatConversationAdapter(blockedUser, this, viewModel, true);
    recyclerView.setAdapter(blockedUsersAdapter);
    btnBack.setOnClickListener(v -> {
      alertDialog.dismiss();
    });
    alertDialog.show();
  }

  private void setBlockedUsersList() {

  }

  /**
   * A new adapter is built on every response. The list is cleared and refilled, so the same
   * instance backs every adapter.
   */
  private void setAdapter(ChatResponse response) {
    if (!conversationList.isEmpty()) {
      conversationList.clear();
    }
    conversationList.addAll(response.getData().getConversation());
    ChatConversationAdapter conversationAdapter = new ChatConversationAdapter(conversationList, this, viewModel, false);
    chatsBinding.recyclerViewChats.setAdapter(conversationAdapter);
    chatsBinding.recyclerViewChats.setHasFixedSize(true);

  }

  private void getChatsForBadger() {
    if (viewModel != null) {
      viewModel.getChatsMutableLiveData().observe(this, new Observer<ChatResponse>() {
        @Override
        public void onChanged(ChatResponse response) {
          if (response != null) {
            // The badge shows the total from getAllMessages. Zero removes the badge instead of
            // showing 0.
            if (response.getData().getAllMessages() != 0) {
              ShortcutBadger.applyCount(getApplicationContext(), response.getData().getAllMessages());
            } else {
              ShortcutBadger.removeCount(getApplicationContext());
            }
          }
        }
      });
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reloads each time the screen becomes visible, so the list and the launcher badge are
    // refreshed.
    viewModel.getChats(true);
  }

}
