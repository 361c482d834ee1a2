/*
 * Lists users who have stories. Each row shows the user's name and a Glide thumbnail of that
 * user's last story item. Rows are bound through the ItemStoryBinding held by MyViewHolder.
 * Tapping a row starts StoryActivity with the row position in the "pos" extra. update refills the
 * list in place and redraws every row.
 */
package com.app.nasmaps.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nasmaps.R;
import com.app.nasmaps.databinding.ItemStoryBinding;
import com.app.nasmaps.repository.Models.storeisModel.StoryDataArray;
import com.app.nasmaps.screen.StoryActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class StoryAdapter extends RecyclerView.Adapter<StoryAdapter.MyViewHolder> {

    Context context;
    ArrayList<StoryDataArray> storyModels;

    public StoryAdapter(Context context, ArrayList<StoryDataArray> storyModels) {
        this.context = context;
        this.storyModels = storyModels;
    }

    @NonNull
    @Override
    public StoryAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The generated binding gives typed access to civStory, tvPersonName and clParent without
        // findViewById.
        ItemStoryBinding itemStoryBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_story, parent, false);
        return new StoryAdapter.MyViewHolder(itemStoryBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull StoryAdapter.MyViewHolder holder, int position) {
        StoryDataArray storyModel = storyModels.get(position);


        // Reads the last story item at index size - 1, so each user needs at least one story.
        // "/50" is appended to its URL, and the avatar drawable shows until the load finishes.
        Glide.with(context)
                .load(storyModel.getStoriesData().getStoryModels().get(storyModel.getStoriesData().getStoryModels().size() - 1).getUrl() + "/50")
                .placeholder(R.drawable.avatar)
                .into(holder.itemStoryBinding.civStory);

        holder.itemStoryBinding.tvPersonName.setText(storyModel.getUser_name());


        holder.itemStoryBinding.clParent.setOnClickListener(v-> {
            // The position captured at bind time is the only data passed, so StoryActivity must
            // read the same list order.
            context.startActivity(new Intent(context, StoryActivity.class).putExtra("pos",position));
        });
    }

    @Override
    public int getItemCount() {
        return storyModels.size();
    }


    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ItemStoryBinding itemStoryBinding;

        public MyViewHolder(@NonNull ItemStoryBinding itemView) {
            super(itemView.getRoot());
            this.itemStoryBinding=itemView;
        }
    }

    /**
     * Clears and refills the list object given to the constructor, so the caller sees the change
     * too. If newStoryModels is that same list, clear() empties it first and nothing is added
     * back.
     */
    public void update(ArrayList<StoryDataArray> newStoryModels) {
        storyModels.clear();
        storyModels.addAll(newStoryModels);
        notifyDataSetChanged();
    }
}
