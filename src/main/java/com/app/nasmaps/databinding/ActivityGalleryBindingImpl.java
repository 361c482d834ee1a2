/*
 * Connects the gallery screen's inflated views to typed references and keeps the included
 * toolbar's title current. The constructor runs mapBindings over the static include and id tables
 * to fill a 24-slot array, hands the slots to the base class, registers the toolbar as observed
 * field 0 and calls invalidateAll. Two dirty bits drive later work: a toolbar change sets 0x1 and
 * invalidateAll sets 0x2. executeBindings takes and clears both bits under the object lock. Only
 * 0x2 re-reads the title string, and every pass ends with the toolbar running its own pending
 * bindings.
 */
package com.app.nasmaps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.nasmaps.R;

/**
 * Binds activity_gallery: an included toolbar plus twenty-two id-only views. Only the toolbar
 * gets a value, its title.
 */
public class ActivityGalleryBindingImpl extends ActivityGalleryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 24 like mapBindings: slot 0 is the root, slot 1 the toolbar include, and slots
        // 2-23 the views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // Parallel arrays give the include's tag, its slot in the bindings array and its layout;
        // the leading 0 says the root is the view holding the include.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        // Each put maps a view id to its slot, so mapBindings stores the found view at that index
        // for the private constructor to cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgUploadFirst, 2);
        sViewsWithIds.put(R.id.imgCancelFirst, 3);
        sViewsWithIds.put(R.id.tvAddToStoryFir, 4);
        sViewsWithIds.put(R.id.tvDeleteStoryFir, 5);
        sViewsWithIds.put(R.id.imgSec, 6);
        sViewsWithIds.put(R.id.imgCancelSec, 7);
        sViewsWithIds.put(R.id.tvAddToStorySec, 8);
        sViewsWithIds.put(R.id.tvDeleteStorySec, 9);
        sViewsWithIds.put(R.id.imgThird, 10);
        sViewsWithIds.put(R.id.imgCancelThird, 11);
        sViewsWithIds.put(R.id.tvAddToStoryThird, 12);
        sViewsWithIds.put(R.id.tvDeleteStoryThird, 13);
        sViewsWithIds.put(R.id.imgUploadForth, 14);
        sViewsWithIds.put(R.id.imgCancelForth, 15);
        sViewsWithIds.put(R.id.tvAddToStoryFour, 16);
        sViewsWithIds.put(R.id.tvDeleteStoryFour, 17);
        sViewsWithIds.put(R.id.imgFifth, 18);
        sViewsWithIds.put(R.id.imgCancelFifth, 19);
        sViewsWithIds.put(R.id.tvAddToStoryFifth, 20);
        sViewsWithIds.put(R.id.tvDeleteStoryFifth, 21);
        sViewsWithIds.put(R.id.btnHere, 22);
        sViewsWithIds.put(R.id.fab, 23);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityGalleryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's field order. The 1 is the one observed field,
        // the toolbar, which is field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[22]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[23]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (com.app.nasmaps.databinding.LayoutToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            );
        // Slot 0 is not among the base constructor's arguments, so the root is held here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar as local field 0, which is why its callbacks reach onFieldChange
        // with localFieldId 0.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first executeBindings writes the
        // title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending 0x1, which loses nothing: the 0x2 pass still
                // runs the toolbar's bindings.
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so a full rebind also reapplies what the toolbar binds
        // itself.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags can be clear while the toolbar still has work, so both are checked.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.app.nasmaps.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.app.nasmaps.databinding.LayoutToolbarBinding Toolbar, int fieldId) {
        // Only fieldId 0 marks this binding dirty; any other fieldId returns false and leaves the
        // flags as they were.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear under the lock: a change that arrives during the pass sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after only a toolbar change dirtyFlags is 0x1, 0x1 & 0x2 is 0, and the title
        // stays; after invalidateAll it is 0x2 and the string is read again.
        if ((dirtyFlags & 0x2L) != 0) {
            this.toolbar.setTitleToolBar(getRoot().getResources().getString(R.string.screens_title_gallery));
        }
        // Runs whatever the bits are, so the toolbar's pending work is flushed on every pass.
        executeBindingsOn(toolbar);
    }

    // This layout declares no variables; every id is accepted.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
