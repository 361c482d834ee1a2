package com.app.nasmaps.ui.activities.Chats;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.nasmaps.Base.BaseActivity;
import com.app.nasmaps.R;
import com.app.nasmaps.databinding.ActivityChatMessageBinding;
import com.app.nasmaps.modelview.MainMV;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.repository.local.prefs.SharedPrefs;
import com.app.nasmaps.repository.network.AuthManager;
import com.app.nasmaps.ui.Navigators.MainNavigator;
import com.app.nasmaps.ui.activities.Chats.ConversationModel.Message;
import com.app.nasmaps.ui.adapters.ChatMessageAdapter;
import com.app.nasmaps.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shows one conversation and polls it every 5 seconds while visible. Sent text is added to the
 * list before the server returns it.
 */
public class ChatMessageActivity extends BaseActivity<ActivityChatMessageBinding, MainMV> implements MainNavigator {
  private static final String TAG = "ChatMessageActivity";
  MainMV viewModel;
  private ActivityChatMessageBinding messageBinding;
  private ChatMessageAdapter chatMessageAdapter;
  /**
   * Read from intent extras, each falling back to -1 when absent. A convId of -1 skips fetching
   * and a userId of -1 skips sending.
   */
  private int convId, userId, isBlock;
  private List<Message> messageList;
  private LinearLayoutManager layoutManager;
  /**
   * While true, the next conversation response replaces the list unconditionally. It is reset in
   * onStop, so returning to the screen rebuilds from scratch.
   */
  boolean flag = true;
  UserModel currentUser;
  Handler refreshHandler = new Handler();

  /**
   * Ids for locally added messages count up from here, so the first sent message gets 101.
   */
  Integer countMessage = 100;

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
    return R.layout.activity_chat_message;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    messageBinding = getViewDataBinding();
    viewModel = getViewModel();
    viewModel.setNavigator(this);
    messageList = new ArrayList<>();
    // Every rebuild starts with this placeholder, so the count of real messages is
    // messageList.size() - 1.
    messageList.add(0, new Message(0, 0, 0, "TEXT", "0"));
    currentUser = AuthManager.getInstance().getCurrentUser(this);
    layoutManager = new LinearLayoutManager(getApplicationContext());
    if (getIntent().getExtras() != null) {
      convId = getIntent().getIntExtra("conv_id", -1);
      userId = getIntent().getIntExtra("user_id", -1);
      isBlock = getIntent().getIntExtra("is_block", -1);
      Log.d(TAG, "is_block: " + isBlock);
      Log.d(TAG, "user_id: " + userId);
    }
    // A value of 1 disables the input field.
    if (isBlock == 1) {
      messageBinding.edSend.setEnabled(false);
      messageBinding.edSend.setHint(R.string.not_typing);
      messageBinding.tiSend.setHint("");
    }
    viewModel.getUser("" + userId);
    viewModel.getUserModelMutableLiveData().observe(this, userModel -> {
      if (userModel == null) return;
      Log.d(TAG, "getUserModelMutableLiveData: " + userModel.getUser_name());
      CommonUtils.setUserStatus(this, userModel, messageBinding.toolbar.userStatus);
      // The adapter only exists once the other user's profile arrives. It holds messageList
      // itself, so messages that came before it show now, and later refills appear through
      // notifyDataSetChanged.
      chatMessageAdapter = new ChatMessageAdapter(userModel, currentUser, messageList);
      layoutManager.setStackFromEnd(true);
      messageBinding.listOfMessages.setLayoutManager(layoutManager);
      messageBinding.listOfMessages.setAdapter(chatMessageAdapter);
      messageBinding.listOfMessages.setHasFixedSize(true);
      messageBinding.toolbar.setTitleToolBar(userModel.getUser_name());
    });
    viewModel.getConversationMutableLiveData().observe(this, conversationResponse -> {
      Log.d(TAG, "getConversationMutableLiveData: " + conversationResponse.getData().getConversation().getConvId());
      setAdapter(conversationResponse.getData().getMessage());
    });
    messageBinding.submitButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (messageBinding.edSend.getText().toString().matches("")) {
          messageBinding.edSend.setError(getString(R.string.fill_input));
          } else {
          if (userId != -1) {
            // The language falls back to "en" when the stored value is null or empty.
            viewModel.sendMessage(String.valueOf(userId), messageBinding.edSend.getText().toString(), SharedPrefs.getLanguage(getApplicationContext()) != null && !SharedPrefs.getLanguage(getApplicationContext()).isEmpty() ? SharedPrefs.getLanguage(getApplicationContext()) : "en");
          }
          Log.d(TAG, "onClick: >>>>9>>> " + messageList.size());
          UserModel currentUser = AuthManager.getInstance().getCurrentUser(ChatMessageActivity.this);
          if (currentUser != null) {
            countMessage++;
            Date currentTime = Calendar.getInstance().getTime();
            String date = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss", Locale.getDefault()).format(currentTime);
            // Added with the typed text and current time before the server confirms it. A later
            // poll response can replace it.
            messageList.add(new Message(countMessage, currentUser.getId(), userId, messageBinding.edSend.getText().toString(), date));
            if (chatMessageAdapter != null) chatMessageAdapter.notifyDataSetChanged();
            scrollToPositionAdapter();

          }

          messageBinding.edSend.setText("");
          if (refreshHandler != null) {
            // A posted Runnable is queued with what 0, so this is true while the polling loop is
            // pending. The check keeps a second loop from starting.
            if (!refreshHandler.hasMessages(0)) {
              refreshGetMessage();
            }

          }

        }

      }
    });

    messageBinding.edSend.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent event) {
        showSoftKeyboard(view);
        scrollToPositionAdapter();
        return false;
      }
    });


    if (CommonUtils.isRtl(this)) {
      messageBinding.toolbar.btnBack.setRotationY(180);
    } else {
      messageBinding.toolbar.btnBack.setRotationY(0);

    }
    messageBinding.toolbar.btnBack.setOnClickListener(v -> finish());

    messageBinding.edSend.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (messageBinding.edSend.getText().toString().length() > 0) {
          messageBinding.submitButton.setColorFilter(getResources().getColor(R.color.colorPrimary));
        } else {
          messageBinding.submitButton.clearColorFilter();
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });

  }

  private void setAdapter(List<Message> messages) {
    // The first response after start or onStop is always rebuilt and sorted.
    if (flag) {
      messageList.clear();
      messageList.add(0, new Message(0, 0, 0, "TEXT", "0"));
      messageList.addAll(messages);
      sortListByDate(messageList);
      if (chatMessageAdapter != null) chatMessageAdapter.notifyDataSetChanged();
      scrollToPositionAdapter();
      flag = false;
    } else {
      // For 30 or more messages, the incoming list is sorted first. The shown list is replaced
      // only when the newest msgId differs from the last one shown.
      if (messages.size() >= 30) {
        Log.d(TAG, "messages.size() >= 30");
        sortListByDate(messages);
        if (messages.get(messages.size() - 1) != null) {
          if (messageList.get(messageList.size() - 1) != null) {
            if (!messages.get(messages.size() - 1).getMsgId().equals(messageList.get(messageList.size() - 1).getMsgId())) {
              messageList.clear();
              messageList.add(0, new Message(0, 0, 0, "TEXT", "0"));
              messageList.addAll(messages);
              if (chatMessageAdapter != null) chatMessageAdapter.notifyDataSetChanged();
              scrollToPositionAdapter();
            }
          }
        }

      } else {
        // Smaller responses replace the list only when their count differs from the shown count
        // without the placeholder. For example, with 5 messages shown (size 6) and 5 returned, the
        // list is left as it is.
        if (messages.size() != messageList.size() - 1) {
          Log.d(TAG, "messages.size() < 30");
          messageList.clear();
          messageList.add(0, new Message(0, 0, 0, "TEXT", "0"));
          messageList.addAll(messages);
          sortListByDate(messageList);
          if (chatMessageAdapter != null) chatMessageAdapter.notifyDataSetChanged();
          scrollToPositionAdapter();
        }
      }
    }
  }

  /**
   * Orders by comparing msgDate strings as text, not as parsed times. A null msgDate throws.
   */
  private void sortListByDate(List<Message> messages) {
    Collections.sort(messages, new Comparator<Message>() {
      @Override
      public int compare(Message o1, Message o2) {
        String date1 = o1.getMsgDate();
        String date2 = o2.getMsgDate();
        Log.i("chat", "date1: " + date1);
        Log.i("chat", "date2: " + date2);
        Log.i("chat", "date: " + date1.compareTo(date2));
        return date1.compareTo(date2);
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    hideSoftKeyboard();
    refreshGetMessage();
  }

  private void hideSoftKeyboard() {
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
  }

  private void showSoftKeyboard(View view) {
    if (view.requestFocus()) {
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
  }

  /**
   * Runs once at once, then reposts itself every 5000 ms until onStop removes it. When convId is
   * -1 the loop keeps running but skips the fetch.
   */
  private void refreshGetMessage() {
    refreshHandler.post(new Runnable() {
      @Override
      public void run() {
        Log.d(TAG, "run: ");
        if (convId != -1) {
          viewModel.getConversation(false, convId);
        }
        refreshHandler.postDelayed(this, 5 * 1000);

      }
    });
  }


  /**
   * Waits 500 ms, then posts to the list so the scroll happens after layout. With only the
   * placeholder present, nothing is scrolled.
   */
  private void scrollToPositionAdapter() {
    Log.d(TAG, "scrollToPositionAdapter: ");
    Handler handler = new Handler();
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {

        if (messageBinding.listOfMessages.getAdapter() != null) {
          if (messageBinding.listOfMessages.getAdapter().getItemCount() > 1) {
            messageBinding.listOfMessages.post(new Runnable() {
              @Override
              public void run() {
                messageBinding.listOfMessages.getLayoutManager().smoothScrollToPosition(messageBinding.listOfMessages, null, messageBinding.listOfMessages.getAdapter().getItemCount() - 1);
              }
            });

          }
        }

      }
    }, 500);
  }

  @Override
  protected void onStop() {
    super.onStop();
    flag = true;
    if (refreshHandler != null) {
      // Stops the polling loop; onResume starts it again.
      refreshHandler.removeCallbacksAndMessages(null);
    }
  }

  @Override
  public void handleError(String message) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void handleSuccess(String message) {
  }

  @Override
  public void onMenuClicked() {
  }

  @Override
  public void login() {
  }

  @Override
  public void startTraking() {
  }

}
