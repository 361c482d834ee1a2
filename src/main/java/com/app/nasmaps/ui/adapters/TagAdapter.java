/*
 * Shows skills as tags with one highlighted at selectedIndex. reset rebuilds the list with an
 * "All" entry at index 0, followed by the given skills. Tapping a tag reports it to the Actions
 * listener when one is set. It then moves the highlight and redraws every tag, so the old
 * highlight is cleared.
 */
package com.app.nasmaps.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.nasmaps.Base.BaseViewHolder;
import com.app.nasmaps.R;
import com.app.nasmaps.repository.Models.Skill;
import com.app.nasmaps.repository.local.prefs.SharedPrefs;

import java.util.ArrayList;

public class TagAdapter extends RecyclerView.Adapter<TagAdapter.myViewHolder> {

    ArrayList<Skill> skills;
    Context mContext;
    Actions mActions;
    /**
     * Starts at 0, the first entry. After reset that is the "All" tag.
     */
    int selectedIndex = 0;


    public void setmActions(Actions mActions) {
        this.mActions = mActions;
    }

    public TagAdapter(ArrayList<Skill> skills, Context mContext) {
        this.skills = skills;
        this.mContext = mContext;
    }

    /**
     * Works on the constructor's list in place. If skillArrayList is that same list, the clear
     * empties it before addAll. selectedIndex is left unchanged, so the highlight stays at the
     * same index.
     */
    public void reset(ArrayList<Skill> skillArrayList) {
        skills.clear();
        // This entry has only its two names set, and it is how the listener sees "All" at position
        // 0.
        Skill skill = new Skill();
        skill.setSkill_name_ar("الكل");
        skill.setSkill_name_en("All");
        skills.clear();
        skills.add(0, skill);
        skills.addAll(skillArrayList);

        notifyDataSetChanged();
    }

    @Override
    public myViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        return new myViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_skill, null, false));
    }

    @Override
    public void onBindViewHolder(myViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return skills.size();
    }

    public class myViewHolder extends BaseViewHolder {

        TextView tvTag;

        public myViewHolder(View itemView) {
            super(itemView);
            tvTag = itemView.findViewById(R.id.tvTag);
        }

        @Override
        public void onBind(int position) {

            // The selected tag gets white text on the selected background, and every other tag
            // gets black text on the plain one.
            tvTag.setTextColor(mContext.getResources().getColor(selectedIndex != position ? R.color.colorBlack : R.color.colorWhite));
            tvTag.setBackground(mContext.getResources().getDrawable(selectedIndex != position ? R.drawable.bg_tag_skill : R.drawable.bg_tag_skill_selected));
            tvTag.setText(SharedPrefs.getLanguage(mContext).equals("ar") ? skills.get(position).getSkill_name_ar() : skills.get(position).getSkill_name_en());
            tvTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener runs before selectedIndex changes, so during the callback it
                    // still holds the old selection.
                    if (mActions != null)
                        mActions.onClick(position, skills.get(position));

                    selectedIndex = position;

                    // A full redraw rebinds both the previously selected tag and the new one.
                    notifyDataSetChanged();
                }
            });
        }
    }

    public interface Actions {
        /**
         * Called with the tapped position and its skill. Position 0 after reset carries the "All"
         * entry.
         */
        void onClick(int pos, Skill skill);
    }

}
