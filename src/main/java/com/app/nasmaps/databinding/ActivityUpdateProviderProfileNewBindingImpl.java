/*
 * Wires an inflated profile-editing layout to typed view fields and keeps its one bound value, the
 * toolbar title, in step with a dirty-bit mask. The constructor maps the view tree into a 36-slot
 * array, hands each slot to the base class, registers the included toolbar binding and calls
 * invalidateAll. invalidateAll and onChangeToolbar set bits in mDirtyFlags under the instance
 * lock. executeBindings reads and clears those bits, sets the title only on a full invalidation,
 * then runs the toolbar's own pending bindings.
 */
package com.app.nasmaps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.nasmaps.R;

/**
 * Binds the views of activity_update_provider_profile_new. Its only dynamic value is the toolbar
 * title.
 */
public class ActivityUpdateProviderProfileNewBindingImpl extends ActivityUpdateProviderProfileNewBinding {

    /**
     * Built once in the static block and shared by every instance; mapBindings reads it to learn
     * which slot receives an included layout's binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each id'd view to its slot in the bindings array. For example, R.id.ccp maps to 18,
     * which the constructor then casts to CountryCodePicker.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    static {
        // There are 36 slots: slot 0 is the root, slot 1 is the toolbar include, and slots 2 to 35
        // are the views with ids below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(36);
        // Slot 0 is the view holding the include; the 1 in the second array is where the toolbar's
        // binding lands, matching the bindings[1] cast in the constructor.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {com.app.nasmaps.R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.spAvatarIcon, 2);
        sViewsWithIds.put(R.id.tiName, 3);
        sViewsWithIds.put(R.id.edName, 4);
        sViewsWithIds.put(R.id.tiEmail, 5);
        sViewsWithIds.put(R.id.edEmail, 6);
        sViewsWithIds.put(R.id.tiPassword, 7);
        sViewsWithIds.put(R.id.edPassword, 8);
        sViewsWithIds.put(R.id.spNationality, 9);
        sViewsWithIds.put(R.id.itAge, 10);
        sViewsWithIds.put(R.id.edAge, 11);
        sViewsWithIds.put(R.id.skillContainer, 12);
        sViewsWithIds.put(R.id.spSkills, 13);
        sViewsWithIds.put(R.id.errTextSkill, 14);
        sViewsWithIds.put(R.id.tiSkillDetail, 15);
        sViewsWithIds.put(R.id.edSkillDetail, 16);
        sViewsWithIds.put(R.id.ccp_container, 17);
        sViewsWithIds.put(R.id.ccp, 18);
        sViewsWithIds.put(R.id.itPhoneNumber, 19);
        sViewsWithIds.put(R.id.edPhoneNumber, 20);
        sViewsWithIds.put(R.id.tiedEmail2, 21);
        sViewsWithIds.put(R.id.edEmail2, 22);
        sViewsWithIds.put(R.id.tiTwitter, 23);
        sViewsWithIds.put(R.id.edTwitter, 24);
        sViewsWithIds.put(R.id.tiInstagram, 25);
        sViewsWithIds.put(R.id.edInstagram, 26);
        sViewsWithIds.put(R.id.tiLinkedIn, 27);
        sViewsWithIds.put(R.id.edLinkedIn, 28);
        sViewsWithIds.put(R.id.ivMap, 29);
        sViewsWithIds.put(R.id.tvMap, 30);
        sViewsWithIds.put(R.id.mapView, 31);
        sViewsWithIds.put(R.id.mapLayout, 32);
        sViewsWithIds.put(R.id.btnTerms, 33);
        sViewsWithIds.put(R.id.btnLink, 34);
        sViewsWithIds.put(R.id.btnSignUp, 35);
    }
    /**
     * All bits start set, so the first executeBindings applies the title.
     */
    private long mDirtyFlags = -1L;
    
    public ActivityUpdateProviderProfileNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the slot array; its size of 36 matches the size
        // given to sIncludes, so every slot from 0 to 35 exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityUpdateProviderProfileNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked: the toolbar binding at id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[34]
            , (android.widget.Button) bindings[35]
            , (android.widget.TextView) bindings[33]
            , (com.hbb20.CountryCodePicker) bindings[18]
            , (com.google.android.material.card.MaterialCardView) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[22]
            , (com.google.android.material.textfield.TextInputEditText) bindings[26]
            , (com.google.android.material.textfield.TextInputEditText) bindings[28]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[20]
            , (com.google.android.material.textfield.TextInputEditText) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[24]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[32]
            , (com.google.android.gms.maps.MapView) bindings[31]
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (android.widget.Spinner) bindings[2]
            , (com.toptoche.searchablespinnerlibrary.SearchableSpinner) bindings[9]
            , (com.toptoche.searchablespinnerlibrary.SearchableSpinner) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (com.google.android.material.textfield.TextInputLayout) bindings[27]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (com.app.nasmaps.databinding.LayoutToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[30]
            );
        // Slot 0 is the root itself, cast to RelativeLayout; setTag(null) drops the binding tag
        // that mapBindings used to find it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar binding as local field 0, so its change notices reach
        // onFieldChange with localFieldId 0.
        setContainedBinding(this.toolbar);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first binding pass, which is the pass that sets the toolbar title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any other bits, since a full rebind already covers a
                // toolbar-only change.
                mDirtyFlags = 0x2L;
        }
        // The included toolbar keeps its own dirty flags, so it is invalidated too before the
        // rebind is requested.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the read of this binding's flags is locked; the toolbar is asked afterwards, so
            // a pending toolbar binding also counts as pending here.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables, so every id returns true and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on, so the included toolbar binding observes with the same
        // lifecycle as this one.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is tracked; any other id returns false and requests no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.app.nasmaps.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.app.nasmaps.databinding.LayoutToolbarBinding Toolbar, int fieldId) {
        // Field id 0 is the whole-object change and sets bit 0x1; any other field id returns false
        // and leaves the flags alone.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock, so a change that arrives mid-pass sets bits for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String toolbarRoot = null;

        // Only bit 0x2 resolves the title string. After a toolbar-only change dirtyFlags is 0x1,
        // 0x1 & 0x2 is 0, and the title is left as it was.
        if ((dirtyFlags & 0x2L) != 0) {
            toolbarRoot = getRoot().getResources().getString(R.string.updete_profile);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Same test as above, so the title is pushed only when it was just resolved and is
            // never set to null.
            this.toolbar.setTitleToolBar(toolbarRoot);
        }
        // Runs the toolbar binding's pending work in this same pass, so a new title reaches its
        // views now rather than on a later frame.
        executeBindingsOn(toolbar);
    }

    /* flag mapping
        flag 0 (0x1L): Toolbar
        flag 1 (0x2L): _all
    flag mapping end*/

}
