/*
 * Lists the user's favourite providers as cards showing an avatar, a name and a summary. Taps on a
 * card or its remove button are reported through the Actions callback. onCreateViewHolder inflates
 * each row with data binding, and the view holder takes its views from that binding when it is
 * built. onBind then fills those views from the provider at that position in favUsers.
 */
package com.app.nasmaps.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nasmaps.Base.BaseViewHolder;
import com.app.nasmaps.R;
import com.app.nasmaps.databinding.ItemFavUserBinding;
import com.app.nasmaps.repository.Models.FavUserModel;
import com.app.nasmaps.repository.Models.FavUsers;
import com.app.nasmaps.utils.util;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FavUsersAdapter extends RecyclerView.Adapter<FavUsersAdapter.myViewHolder> {
    Context mContext;
    ArrayList<FavUsers> favUsers;
    /**
     * May be null, in which case card and remove taps are ignored.
     */
    Actions actions;

    public FavUsersAdapter(Context mContext, ArrayList<FavUsers> favUsers) {
        this.mContext = mContext;
        this.favUsers = favUsers;
    }


    public Actions getActions() {
        return actions;
    }

    public void setActions(Actions actions) {
        this.actions = actions;
    }

    /**
     * Each onCreateViewHolder call sets this binding, and the field initializers of myViewHolder
     * read it. The holder must therefore be created right after the binding is stored, or it would
     * pick up another row's views.
     */
    private ItemFavUserBinding mViewDataBinding;

    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_fav_user, null, false);
        return new myViewHolder(mViewDataBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return favUsers == null ? 0 : favUsers.size();
    }

    public class myViewHolder extends BaseViewHolder {
        private static final String TAG = "myViewHolder";
        ImageView ivUserImage = mViewDataBinding.ivUserImage;
        ImageView btnRemove = mViewDataBinding.btnRemove;

        TextView tvuserName = mViewDataBinding.tvuserName;
        TextView tvuserDesc = mViewDataBinding.tvuserDesc;
        CardView cardView = mViewDataBinding.cardItem;


        public myViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(int position) {
            FavUserModel userModel = favUsers.get(position).getProvider();

            // The URL built here is only logged; the image itself comes from a local drawable
            // chosen by util.getAvatar and is resized to 120 by 120 pixels.
            String url = "https://app.example/images/avatars/" +
                    userModel.getUser_avatar() + ".png";

            Log.d(TAG, "onBind: " + url);

            Picasso.get()
                    .load(util.getAvatar(userModel.getUser_avatar()))
                    .resize(120, 120)
                    .into(ivUserImage);
            tvuserDesc.setText(userModel.getUser_summary());
            tvuserName.setText(userModel.getUser_name());
            // The position is read with getAdapterPosition when the tap happens, not taken from
            // bind time, so the callback gets the row's current index after insertions or
            // removals.
            btnRemove.setOnClickListener(view -> {
                if (actions != null) {
                    actions.onDelete(getAdapterPosition(), favUsers.get(getAdapterPosition()));
                }
            });
            cardView.setOnClickListener(view -> {
                if (actions != null) {
                    actions.onClick(getAdapterPosition(), favUsers.get(getAdapterPosition()));
                }
            });
        }
    }

    /**
     * The position and FavUsers item passed to these methods are the ones the row has when it is
     * tapped.
     */
    public interface Actions {
        void onClick(int positon, FavUsers providerModel);

        void onDelete(int positon, FavUsers providerModel);
    }


}
