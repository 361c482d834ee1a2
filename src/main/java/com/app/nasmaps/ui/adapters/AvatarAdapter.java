/*
 * Supplies a fixed two-entry list of avatar keys ("male_2", "female_1") to a Spinner. Each entry
 * is shown as an image that Picasso loads into the item_view_image layout. The constructor builds
 * the key list once and nothing changes it afterwards, so the count, the items and the empty check
 * all read the same list. getSelectedIndex turns a stored key back into a spinner position. The
 * collapsed view and the drop-down view each choose a drawable for a key with their own mapping.
 */
package com.app.nasmaps.ui.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;

import com.app.nasmaps.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AvatarAdapter implements SpinnerAdapter {

    Context mContext;
    ArrayList<String> images;
    /**
     * Holds the image view of whichever row was bound last; each getView or getDropDownView call
     * overwrites it.
     */
    ImageView imageView = null;

    public AvatarAdapter(Context context) {
        this.mContext = context;
        images = new ArrayList<>();
        images.add("male_2");
        images.add("female_1");
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            view = inflater.inflate(R.layout.item_view_image, null, false);
        }
        imageView = view.findViewById(R.id.item_view_image);

        // Drop-down mapping: "male_1" and "male_2" both show male_ii, while "female_1" and any
        // other key show female_i.
        int res = R.drawable.female_i;
        if (images.get(i).equals("male_1")) {
            res = R.drawable.male_ii;
        } else if (images.get(i).equals("male_2")) {
            res = R.drawable.male_ii;

        } else if (images.get(i).equals("female_1")) {
            res = R.drawable.female_i;

        } else {
            res = R.drawable.female_i;
        }
        Picasso.get().load(res).into(imageView);

        return view;
    }

    /**
     * Returns -1 when the key is not in the list; "female_1" gives 1 and "male_2" gives 0.
     */
    public int getSelectedIndex(String selectedAvatar) {
        return images.indexOf(selectedAvatar);
    }

    /**
     * Observers are not kept; the list never changes after construction, so there is nothing to
     * report to them.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public String getItem(int i) {
        return images.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every position reports id 0, and hasStableIds declares these ids as not stable.
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            view = inflater.inflate(R.layout.item_view_image, null, false);
        }
        imageView = view.findViewById(R.id.item_view_image);

        // Selected-item mapping: "male_1" shows male_i, "male_2" male_ii, "female_1" female_i, and
        // any other key female_ii.
        int res = R.drawable.male_ii;
        if (images.get(i).equals("male_1")) {
            res = R.drawable.male_i;
        } else if (images.get(i).equals("male_2")) {
            res = R.drawable.male_ii;
        } else if (images.get(i).equals("female_1")) {
            res = R.drawable.female_i;

        } else {
            res = R.drawable.female_ii;
        }
        Picasso.get().load(res).into(imageView);

        return view;
    }

    @Override
    public int getItemViewType(int i) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return images.isEmpty();
    }
}
