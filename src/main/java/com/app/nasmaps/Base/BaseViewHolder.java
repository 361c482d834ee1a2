package com.app.nasmaps.Base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Subclasses fill the item's views in onBind for the given adapter position.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Base call back method used to call by {@link RecyclerView.Adapter}
     * <p>
     * It provide item of current bind view
     *
     * @param position Position of item
     */
    public abstract void onBind(int position);

}
