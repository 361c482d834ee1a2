/*
 * Binds the provider profile update screen with the same scheme as the plain profile binding.
 * mapBindings splits the inflated tree into 21 slots, and the constructor casts each slot to its
 * view type and hands them to the superclass. One synchronized long of dirty bits tracks whether
 * the toolbar title must be set. invalidateAll and toolbar change callbacks raise bits.
 * executeBindings snapshots and clears them, sets the title if bit 0x2 was set, and always runs
 * the toolbar's pending bindings.
 */
package com.app.nasmaps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.nasmaps.R;

public class ActivityUpdateProviderProfileBindingImpl extends ActivityUpdateProviderProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 21 slots: 0 is the root RelativeLayout, 1 the included toolbar, and 2 to 20 the ids
        // below. Giving another view an id needs a new slot here and in the 21 passed to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edName, 2);
        sViewsWithIds.put(R.id.edEmail, 3);
        sViewsWithIds.put(R.id.edPassword, 4);
        sViewsWithIds.put(R.id.spAvatarIcon, 5);
        sViewsWithIds.put(R.id.spNationality, 6);
        sViewsWithIds.put(R.id.edAge, 7);
        sViewsWithIds.put(R.id.spSkills, 8);
        sViewsWithIds.put(R.id.edSkillDetail, 9);
        sViewsWithIds.put(R.id.ccp, 10);
        sViewsWithIds.put(R.id.edPhoneNumber, 11);
        sViewsWithIds.put(R.id.edEmail2, 12);
        sViewsWithIds.put(R.id.edTwitter, 13);
        sViewsWithIds.put(R.id.edInstagram, 14);
        sViewsWithIds.put(R.id.edLinkedIn, 15);
        sViewsWithIds.put(R.id.ivMap, 16);
        sViewsWithIds.put(R.id.tvMap, 17);
        sViewsWithIds.put(R.id.mapView, 18);
        sViewsWithIds.put(R.id.mapLayout, 19);
        sViewsWithIds.put(R.id.btnSignUp, 20);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityUpdateProviderProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityUpdateProviderProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in field order, not slot order. For example, btnSignUp comes from slot 20
        // and ccp from slot 10, matching the put calls above. The 1 declares the toolbar as
        // observed local field 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[20]
            , (com.hbb20.CountryCodePicker) bindings[10]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (com.google.android.gms.maps.MapView) bindings[18]
            , (android.widget.Spinner) bindings[5]
            , (com.toptoche.searchablespinnerlibrary.SearchableSpinner) bindings[6]
            , (com.toptoche.searchablespinnerlibrary.SearchableSpinner) bindings[8]
            , (com.app.nasmaps.databinding.LayoutToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Starts the flags at 0x2, so the first pass sets the toolbar title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has bits set or the included toolbar still has work of its
            // own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
                // Local field 0 is the toolbar, registered through the constructor's field count
                // of 1; other ids report no change.
                return onChangeToolbar((com.app.nasmaps.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.app.nasmaps.databinding.LayoutToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // fieldId 0 marks the whole toolbar as changed. Bit 0x1 is not tested in
                    // executeBindings, so it only triggers a pass that reruns the toolbar's
                    // bindings.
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
            // Taking and clearing the flags under the lock means a change that arrives while
            // bindings run sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.toolbar.setTitleToolBar(getRoot().getResources().getString(R.string.updete_profile));
        }
        executeBindingsOn(toolbar);
    }

    // This layout declares no variables; every id is accepted.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
