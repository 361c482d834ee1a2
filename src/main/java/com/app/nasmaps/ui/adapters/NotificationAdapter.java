/*
 * Declares an adapter for item_notification rows, but getItemCount returns 0, so RecyclerView
 * never creates or binds a row. Both onBindViewHolder and onBind leave the row as inflated.
 */
package com.app.nasmaps.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.nasmaps.Base.BaseViewHolder;
import com.app.nasmaps.R;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.myViewHolder> {
    @Override
    public myViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        // A null parent at inflation means the row root's layout params are not taken from the
        // list.
        return new myViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, null, false));
    }

    @Override
    public void onBindViewHolder(myViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public class myViewHolder extends BaseViewHolder {

        public myViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(int position) {

        }
    }
}
