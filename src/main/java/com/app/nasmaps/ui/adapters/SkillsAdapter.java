/*
 * Supplies skills to a Spinner by implementing SpinnerAdapter directly. Both the closed view and
 * the drop-down rows come from getView with the platform simple_list_item_1 layout. They show the
 * Arabic name when the saved language is "ar" and the English name otherwise.
 */
package com.app.nasmaps.ui.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.app.nasmaps.repository.Models.Skill;
import com.app.nasmaps.repository.local.prefs.SharedPrefs;

import java.util.ArrayList;

public class SkillsAdapter implements SpinnerAdapter {
    Context mContext;
    ArrayList<Skill> skills;
    TextView textView = null;

    public SkillsAdapter(Context mContext, ArrayList<Skill> skills) {
        this.mContext = mContext;
        this.skills = skills;
    }

    @Override
    public int getCount() {
        // A null skills list counts as zero items.
        return skills == null ? 0 : skills.size();
    }

    @Override
    public Object getItem(int position) {
        return skills.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, consistent with hasStableIds returning false.
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is, and only its text1 TextView is refilled.
        if (convertView == null)
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, null, false);
        textView = convertView.findViewById(android.R.id.text1);
        // The language is read from SharedPrefs on every call, so a changed setting shows on the
        // next redraw.
        textView.setText(SharedPrefs.getLanguage(mContext).equals("ar") ? skills.get(position).getSkill_name_ar() : skills.get(position).getSkill_name_en());
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return skills.isEmpty();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {


    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The drop-down rows reuse the closed-view layout and text.
        return getView(position, convertView, parent);
    }

}
