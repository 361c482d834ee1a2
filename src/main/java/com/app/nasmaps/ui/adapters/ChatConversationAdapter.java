/*
 * Binds chat conversations to rows that show the other user's avatar, name, id, last-message day,
 * unread count and block state. Each row can open the conversation or block and unblock it.
 * Tapping a row starts ChatMessageActivity with the conversation id, the user id and a block flag.
 * The option icon and a long press both open the same popup menu; the user confirms the choice in
 * a dialog, and it is then sent to the MainMV view model. When isBlockedUser is set, a row is
 * removed from the caller's list after it is unblocked.
 */
package com.app.nasmaps.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nasmaps.R;
import com.app.nasmaps.modelview.MainMV;
import com.app.nasmaps.ui.activities.Chats.ChatMessageActivity;
import com.app.nasmaps.ui.activities.Chats.ChatModel.Conversation;
import com.app.nasmaps.utils.util;

import java.util.List;

public class ChatConversationAdapter extends RecyclerView.Adapter<ChatConversationAdapter.ChatViewHolder> {


    List<Conversation> conversationList;
    Context context;
    MainMV viewModel;
    /**
     * When true, the list shows blocked chats, so a conversation that is unblocked is removed from
     * it.
     */
    boolean isBlockedUser;

    /**
     * The list is stored as given, not copied, so removals made here also change the caller's
     * list.
     */
    public ChatConversationAdapter(List<Conversation> conversationList, Context context, MainMV viewModel, boolean isBlockedUser) {
        this.conversationList = conversationList;
        this.context = context;
        this.viewModel = viewModel;
        this.isBlockedUser = isBlockedUser;

    }

    @NonNull
    @Override
    public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chats_item, parent, false);
        return new ChatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, final int position) {
        // A user whose getUserNew() is 1 shows the default avatar drawable; anyone else gets the
        // drawable util.getAvatar picks from their avatar key.
        holder.imgChat.setImageResource(conversationList.get(position).getOtherUser().getUserNew() == 1 ? R.drawable.avatar : util.getAvatar(conversationList.get(position).getOtherUser().getUserAvatar()));
        holder.txtName.setText(conversationList.get(position).getOtherUser().getUserName());
        holder.txtId.setText("@" + conversationList.get(position).getOtherUser().getUserId());
        // Only the text before the first space of the last-message date is shown, so a value of
        // the form "<day> <time>" displays just the day part.
        String[] time = conversationList.get(position).getConvLastMsgDate().getDate().split(" ");
        holder.txtTime.setText(time[0]);
        // A positive unread count shows the badge with the number. Zero or less hides the badge
        // but keeps its space, until the check at the end of this method may collapse it.
        if (conversationList.get(position).getNewMessage() > 0) {
            holder.txtShowNumber.setVisibility(View.VISIBLE);
            holder.txtShowNumber.setText("" + conversationList.get(position).getNewMessage());
        } else {
            holder.txtShowNumber.setVisibility(View.INVISIBLE);

        }

        // A chat blocked by this user hides the unread badge, even when there are new messages,
        // and shows the block icon instead.
        if (conversationList.get(position).getIs_block_from_me() == 1) {
            holder.txtShowNumber.setVisibility(View.INVISIBLE);
            holder.img_block.setVisibility(View.VISIBLE);
        } else {
            holder.img_block.setVisibility(View.GONE);
        }

        // The click handler captures the position from bind time, so it reads whatever item sits
        // at that index in the list when the row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChatMessageActivity.class);
                intent.putExtra("conv_id", conversationList.get(position).getConvId());
                intent.putExtra("user_id", conversationList.get(position).getOtherUser().getUserId());
                // The block flag sent here comes from getIs_block, a different field from
                // getIs_block_from_me, which drives the menu and the block icon.
                intent.putExtra("is_block", conversationList.get(position).getIs_block());

                holder.itemView.getContext().startActivity(intent);

            }
        });


        // The option icon offers the same choice as a long press: unblock when this user has
        // blocked the chat, block otherwise.
        holder.img_option.setOnClickListener(view -> {
            PopupMenu popupMenu = new PopupMenu(holder.itemView.getContext(), view);
            MenuInflater menuInflater = popupMenu.getMenuInflater();
            if (conversationList.get(position).getIs_block_from_me() == 1) {
                menuInflater.inflate(R.menu.unblock_chat_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(menuItem -> {
                    if (menuItem.getItemId() == R.id.action_unblock) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage(R.string.unblock_chat_alert);
                        builder.setCancelable(true);
                        builder.setPositiveButton(
                                R.string.yes,
                                (dialog, id) -> {
                                    // The Handler created here posts to the thread running the
                                    // dialog callback, so the view model call and the list change
                                    // run after the click handler returns.
                                    new Handler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            //unblock chat
                                            viewModel.unblockChat(true, conversationList.get(position).getConvId());
                                            // An unblocked conversation no longer belongs in a
                                            // blocked-chats list, so it is removed from the shared
                                            // list and the adapter is told.
                                            if (isBlockedUser){
                                                conversationList.remove(position);
                                                notifyItemRemoved(position);
                                                // Rows after the removed one are rebound so their
                                                // listeners capture their new positions; for
                                                // example, removing index 2 of five rows leaves four
                                                // and rebinds indices 2 and 3.
                                                notifyItemRangeChanged(position, conversationList.size() - position);
                                            }
                                        }
                                    });

                                });

                        builder.setNegativeButton(
                                R.string.no,
                                (dialog, id) -> {
                                    dialog.dismiss();
                                });
                        AlertDialog alert = builder.create();
                        alert.show();

                    }
                    // Returning true marks every menu item click as handled, including clicks that
                    // match neither action.
                    return true;
                });
                popupMenu.show();
            } else {
                menuInflater.inflate(R.menu.block_chat_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(menuItem -> {
                    if (menuItem.getItemId() == R.id.action_block) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage(R.string.block_chat_alert);
                        builder.setCancelable(true);
                        builder.setPositiveButton(
                                R.string.yes,
                                (dialog, id) -> {
                                    // Blocking only calls the view model; the row stays in the
                                    // list and shows the blocked state the next time it is bound.
                                    new Handler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            //block chat
                                            viewModel.blockChat(true, conversationList.get(position).getConvId());
                                        }
                                    });
                                });

                        builder.setNegativeButton(
                                R.string.no,
                                (dialog, id) -> {
                                    dialog.dismiss();
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                    return true;
                });
                popupMenu.show();

            }
        });


        // A long press repeats the option-icon menu, so any change to block or unblock handling
        // has to be made in both places.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                PopupMenu popupMenu = new PopupMenu(holder.itemView.getContext(), v);
                MenuInflater menuInflater = popupMenu.getMenuInflater();
                /*--is_block_from_me tells whether the chat is already blocked:
                                                     0 == not blocked -----> offer to block the conversation
                                                     1 == blocked     -----> offer to unblock the conversation--*/
                if (conversationList.get(position).getIs_block_from_me() == 1) {
                    menuInflater.inflate(R.menu.unblock_chat_menu, popupMenu.getMenu());
                    popupMenu.setOnMenuItemClickListener(menuItem -> {
                        if (menuItem.getItemId() == R.id.action_unblock) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setMessage(R.string.unblock_chat_alert);
                            builder.setCancelable(true);
                            builder.setPositiveButton(
                                    R.string.yes,
                                    (dialog, id) -> {
                                        new Handler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                //unblock chat
                                                viewModel.unblockChat(true, conversationList.get(position).getConvId());
                                                if (isBlockedUser){
                                                    conversationList.remove(position);
                                                    notifyItemRemoved(position);
                                                    notifyItemRangeChanged(position, conversationList.size() - position);
                                                }
                                            }
                                        });

                                    });

                            builder.setNegativeButton(
                                    R.string.no,
                                    (dialog, id) -> {
                                        dialog.dismiss();
                                    });
                            AlertDialog alert = builder.create();
                            alert.show();

                        }
                        return true;
                    });
                    popupMenu.show();
                } else {
                    menuInflater.inflate(R.menu.block_chat_menu, popupMenu.getMenu());
                    popupMenu.setOnMenuItemClickListener(menuItem -> {
                        if (menuItem.getItemId() == R.id.action_block) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setMessage(R.string.block_chat_alert);
                            builder.setCancelable(true);
                            builder.setPositiveButton(
                                    R.string.yes,
                                    (dialog, id) -> {
                                        new Handler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                //block chat
                                                viewModel.blockChat(true, conversationList.get(position).getConvId());
                                            }
                                        });
                                    });

                            builder.setNegativeButton(
                                    R.string.no,
                                    (dialog, id) -> {
                                        dialog.dismiss();
                                    });
                            AlertDialog alert = builder.create();
                            alert.show();
                        }
                        return true;
                    });
                    popupMenu.show();

                }


                // Returning true consumes the long press, so releasing it does not also click the row.
                return true;
            }
        });


        // Sets the badge and block icon to GONE when the chat is neither blocked nor has unread
        // messages. This overrides the INVISIBLE set above, so the row reserves no space for them.
        if (conversationList.get(position).getIs_block_from_me() == 0
                && conversationList.get(position).getNewMessage() == 0) {

            holder.txtShowNumber.setVisibility(View.GONE);
            holder.img_block.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the list's current size, so removals made from the unblock dialog are reflected at
        // the next layout.
        return conversationList.size();
    }

    /**
     * Holds the row's views, looked up once when the holder is created, so binding only sets their
     * content.
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder {
        private TextView txtName;
        private TextView txtId;
        private TextView txtTime;
        private ImageView imgChat;
        private ImageView img_block;
        private ImageView img_option;
        private TextView txtShowNumber;

        public ChatViewHolder(View itemView) {
            super(itemView);
            imgChat = (ImageView) itemView.findViewById(R.id.img_user);
            txtTime = (TextView) itemView.findViewById(R.id.text_time);
            txtName = (TextView) itemView.findViewById(R.id.txt_name);
            txtId = (TextView) itemView.findViewById(R.id.text_id);
            txtShowNumber = (TextView) itemView.findViewById(R.id.txt_number_message);
            img_block = (ImageView) itemView.findViewById(R.id.img_block);
            img_option = (ImageView) itemView.findViewById(R.id.img_option);
        }
    }
}
