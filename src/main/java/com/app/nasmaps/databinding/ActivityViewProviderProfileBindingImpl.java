/*
 * Maps the provider-profile layout's root, toolbar include and id views into one bindings array,
 * then hands them to the base constructor by slot. One dirty mask tracks work: bit 0x2 marks a
 * full invalidation and bit 0x1 a change the toolbar reported. Each executeBindings pass clears
 * the mask and flushes the toolbar. invalidateAll, hasPendingBindings and setLifecycleOwner each
 * reach into the nested toolbar as well. The mask starts at all ones, so a pass is pending even
 * before the constructor calls invalidateAll.
 */
package com.app.nasmaps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.nasmaps.R;

/**
 * Binds activity_view_provider_profile: an included toolbar plus twenty-one id-only views. The
 * toolbar title is the viewed user's name, which the screen sets itself.
 */
public class ActivityViewProviderProfileBindingImpl extends ActivityViewProviderProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 23 like mapBindings: slot 0 is the root, slot 1 the toolbar include, and slots
        // 2-22 the views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // Root slot 0 holds one layout_toolbar include whose binding lands in slot 1, which is why
        // the constructor casts bindings[1] to LayoutToolbarBinding rather than to a View.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        // Each id maps to its bindings slot; for example tvNAme goes to slot 2, which the
        // constructor casts to TextView and passes as the seventeenth view argument, so changing a
        // slot here means changing the matching cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvNAme, 2);
        sViewsWithIds.put(R.id.tvUserId, 3);
        sViewsWithIds.put(R.id.tvNationality, 4);
        sViewsWithIds.put(R.id.tvSkillService, 5);
        sViewsWithIds.put(R.id.tvSkillServiceDetail, 6);
        // btnLike, btnDisLike and btnStar (slots 7, 9 and 12) are cast to ImageView, unlike the
        // other btn ids, which are cast to Button.
        sViewsWithIds.put(R.id.btnLike, 7);
        sViewsWithIds.put(R.id.tvLikes, 8);
        sViewsWithIds.put(R.id.btnDisLike, 9);
        sViewsWithIds.put(R.id.tvDisLikes, 10);
        sViewsWithIds.put(R.id.tvViews, 11);
        sViewsWithIds.put(R.id.btnStar, 12);
        sViewsWithIds.put(R.id.btnWhatsapp, 13);
        sViewsWithIds.put(R.id.btnTwitter, 14);
        sViewsWithIds.put(R.id.btnInstagram, 15);
        sViewsWithIds.put(R.id.btnLinkedIn, 16);
        sViewsWithIds.put(R.id.btnAT, 17);
        sViewsWithIds.put(R.id.btnChats, 18);
        sViewsWithIds.put(R.id.btnShare, 19);
        sViewsWithIds.put(R.id.btnReport, 20);
        sViewsWithIds.put(R.id.btnMap, 21);
        sViewsWithIds.put(R.id.recyclerStories, 22);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityViewProviderProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the highest slot, 22, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityViewProviderProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's field order. The 1 is the one observed field,
        // the toolbar, which is field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[18]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.Button) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[19]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (com.app.nasmaps.databinding.LayoutToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the toolbar's container, so rebinds the toolbar requests are routed
        // through this binding's pass.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any pending 0x1 bit, losing nothing, since executeBindings
                // treats every bit alike.
                mDirtyFlags = 0x2L;
        }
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
        // A change pending only inside the toolbar still counts, since executeBindings is what
        // flushes it.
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
        // Local field 0, the toolbar, is the only observed field; any other id returns false, so
        // no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.app.nasmaps.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.app.nasmaps.databinding.LayoutToolbarBinding Toolbar, int fieldId) {
        // Field id 0 is BR._all, sent for any change of the toolbar; it sets bit 0x1, and
        // returning true requests a rebind.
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
            // Copying then zeroing under the lock means a change arriving mid-pass sets fresh bits
            // and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The layout binds no value of its own; the screen sets the toolbar title at run time.
        executeBindingsOn(toolbar);
    }

    // This layout declares no variables; every id is accepted.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // A caller checking the result sees success for any id, though the value is dropped.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
