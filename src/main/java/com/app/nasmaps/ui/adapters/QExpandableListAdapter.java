/*
 * Feeds an ExpandableListView with categories as groups and each category's skills as their
 * children. Group and child views reuse convertView when one is given. Their text is chosen by
 * CommonUtils.isRtl: the Arabic name in right-to-left mode, otherwise the English one. Ids come
 * from category_id and skill_id and are declared stable.
 */
package com.app.nasmaps.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.nasmaps.R;
import com.app.nasmaps.repository.Models.Category;
import com.app.nasmaps.repository.Models.Skill;
import com.app.nasmaps.utils.CommonUtils;

import java.util.ArrayList;

public class QExpandableListAdapter extends BaseExpandableListAdapter {
    private static final String TAG = "QExpandableListAdapter";
    /**
     * These view fields are overwritten on every getGroupView and getChildView call. They hold
     * only the views of the row built last, not per-row state.
     */
    ImageView ivIndicator;
    TextView tvTitle, tvNumber, tvContent;
    ArrayList<Category> categories;
    Context mContext;

    public QExpandableListAdapter(Context mContext, ArrayList<Category> categories) {
        this.categories = categories;
        this.mContext = mContext;
    }

    @Override
    public int getGroupCount() {
        // A null category list counts as zero groups.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A category whose skills list is null has zero children, so getChild and getChildId are
        // only asked for indexes below this count.
        int count = categories.get(groupPosition).getSkills() == null ? 0 : categories.get(groupPosition).getSkills().size();
        Log.d(TAG, "getChildrenCount: " + groupPosition + "  " + count);
        return count;
    }

    @Override
    public Category getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public Skill getChild(int groupPosition, int childPosition) {
        return categories.get(groupPosition).getSkills().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Because hasStableIds returns true, these ids must keep naming the same category or skill
        // when the data changes.
        return categories.get(groupPosition).getCategory_id();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return categories.get(groupPosition).getSkills().get(childPosition).getSkill_id();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled view is supplied. attachToRoot false lets the parent
            // supply layout params without adding the view to it yet.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group, parent, false);
        }
        this.tvTitle = convertView.findViewById(R.id.tvTitle);
        this.tvTitle.setText(CommonUtils.isRtl(mContext) ? getGroup(groupPosition).getCategory_name_ar() : getGroup(groupPosition).getCategory_name_en());
        Log.d(TAG, "getGroupView:groupPosition " + groupPosition + "__" + isExpanded);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child, parent, false);
        }
        tvContent = convertView.findViewById(R.id.tvContent);
        tvNumber = convertView.findViewById(R.id.tvNumber);

        // String.valueOf turns the count into text. An int passed straight to setText would be
        // read as a string resource id.
        tvNumber.setText(String.valueOf(getChild(groupPosition, childPosition).getNumberOfUsers()));
        tvContent.setText(CommonUtils.isRtl(mContext) ? getChild(groupPosition, childPosition).getSkill_name_ar() : getChild(groupPosition, childPosition).getSkill_name_en());

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
