/*
 * Shows a chat's messages as rows of three kinds: messages sent by the current user, messages from
 * the other user, and plain text rows. getItemViewType chooses the kind, and onCreateViewHolder
 * inflates a left-to-right or right-to-left layout for it. onBindViewHolder fills in the sender
 * id, the message text, a 12-hour time and the sender's avatar. Tapping the other user's avatar
 * opens that user's profile.
 */
package com.app.nasmaps.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nasmaps.R;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.ui.activities.Chats.ConversationModel.Message;
import com.app.nasmaps.ui.activities.ViewProviderProfile.ViewProviderProfileActivity;
import com.app.nasmaps.utils.CommonUtils;
import com.app.nasmaps.utils.util;
import com.github.library.bubbleview.BubbleTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Message> messageList;
    private UserModel currentUser;
    /**
     * The other party in the chat; its avatar and profile are used for every message that does not
     * come from the current user.
     */
    UserModel receiverUser;

    public ChatMessageAdapter(UserModel receiverUser, UserModel currentUser, List<Message> messageList) {
        this.messageList = messageList;
        this.currentUser = currentUser;
        this.receiverUser = receiverUser;
    }

    /**
     * Returns 0 when the current user sent the message, 5 when another user's message text equals
     * "TEXT" ignoring case, and 1 for any other message. The own-message check comes first, so an
     * own message reading "TEXT" is still type 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (messageList.get(position).getMsgFrom() == (currentUser.getUser_id())) {
            return 0;

        }
        if (messageList.get(position).getMsgText().equalsIgnoreCase("TEXT"))
            return 5;

        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 0 and 1 use sender and receiver layouts, each with an "_ar" variant for
        // right-to-left locales; type 5 uses a simple text layout with no direction variant.
        if (viewType == 0) {
            View view = CommonUtils.isRtl(parent.getContext()) ? LayoutInflater.from(parent.getContext()).inflate(R.layout.list_message_sender_ar, parent, false)
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.list_message_sender, parent, false);
            return new MessageViewHolder(view);
        } else if (viewType == 5) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_text_view, parent, false);
            return new TextViewHolder(view);
        }
        View view = CommonUtils.isRtl(parent.getContext()) ? LayoutInflater.from(parent.getContext()).inflate(R.layout.list_message_recevier_ar, parent, false)
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.list_message_recevier, parent, false);
        return new MessageViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MessageViewHolder) {
            MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
            messageViewHolder.messageId.setText("@" + messageList.get(position).getMsgFrom());
            ((MessageViewHolder) holder).messageText.setText(messageList.get(position).getMsgText());

            // The date is split on spaces and the second part is taken as the time, so the stored
            // value must have a space before the time.
            String[] time = messageList.get(position).getMsgDate().split(" ");
            try {
                // Parsed with "HH:mm:ss" and reformatted as "hh:mm a". For example, "12:30:00"
                // becomes "12:30 PM", with the AM/PM marker in the default locale.
                Date _24HourDt = new SimpleDateFormat("HH:mm:ss").parse(time[1]);
                String date = new SimpleDateFormat("hh:mm a").format(_24HourDt);
                messageViewHolder.messageTime.setText(date);

            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (currentUser.getUser_id() == messageList.get(position).getMsgFrom()) {
                // Only users whose type is "provider" show their chosen avatar; every other user
                // gets the default avatar drawable.
                int receivAvitar = currentUser.getUserType().equals("provider") ? util.getAvatar(currentUser.getUser_avatar()) : R.drawable.avatar;
                ((MessageViewHolder) holder).imageView.setImageResource(receivAvitar);

            } else {
                // Every message not sent by the current user is shown with the receiver's avatar.
                int receivAvitar = receiverUser.getUserType().equals("provider") ? util.getAvatar(receiverUser.getUser_avatar()) : R.drawable.avatar;
                ((MessageViewHolder) holder).imageView.setImageResource(receivAvitar);

            }
            messageViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping one's own avatar does nothing; any other avatar opens the profile of
                    // receiverUser.
                    if (currentUser.getUser_id() == messageList.get(position).getMsgFrom()) {
                        return;
                    }
                    //UI action showUserDetails
                    holder.itemView.getContext().startActivity(ViewProviderProfileActivity.getIntent(holder.itemView.getContext(), receiverUser));
                }
            });
        } else if (holder instanceof TextViewHolder) {
            // Text rows receive no message data, so they show whatever their layout holds.
            TextViewHolder textViewHolder = (TextViewHolder) holder;

        }
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView messageId;
        BubbleTextView messageText;
        TextView messageTime;
        CircleImageView imageView;

        public MessageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.profile_image);
            messageId = itemView.findViewById(R.id.message_id);
            messageText = itemView.findViewById(R.id.message_text);
            messageTime = itemView.findViewById(R.id.message_time);

        }
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {
        TextView alertTitle;


        public TextViewHolder(View itemView) {
            super(itemView);
            alertTitle = itemView.findViewById(R.id.alertTitle);

        }
    }


}
