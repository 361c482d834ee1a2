/*
 * Fills the ActivityRegProviderNewBinding handles from an inflated activity_reg_provider_new tree
 * and keeps the included toolbar's title bound. A static table assigns each view with an id one of
 * 37 array slots, and mapBindings walks the tree into that array. The private constructor then
 * casts each slot to the parent's parameter types. A dirty-flag word, read and written only under
 * this object's lock, records what needs rebinding: invalidateAll sets the all bit and a toolbar
 * change sets the toolbar bit. executeBindings consumes both bits, writing the register string as
 * the toolbar title on a full rebind before running the toolbar's own pending bindings.
 */
package com.app.nasmaps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.nasmaps.R;

public class ActivityRegProviderNewBindingImpl extends ActivityRegProviderNewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    static {
        // There are 37 slots: 0 for the root, 1 for the toolbar include and 2 to 36 for the views
        // listed below. This count must equal the one passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(37);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {com.app.nasmaps.R.layout.layout_toolbar});
        // Slot numbers follow the layout's order, which differs from the parent's alphabetical
        // parameter order; timer, for example, is slot 36 but is passed second to last in the
        // constructor call.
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
        sViewsWithIds.put(R.id.timer, 36);
    }
    /**
     * Every bit is set at the start; the constructor's invalidateAll replaces this with 0x2 before
     * the first bind.
     */
    private long mDirtyFlags = -1L;
    
    public ActivityRegProviderNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // root must be a tree inflated from activity_reg_provider_new whose views carry these ids.
        // If an id is missing, its slot stays null and the cast below passes null on to a @NonNull
        // parameter.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivityRegProviderNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.edAge is slot 11, which is cast to TextInputEditText and passed sixth,
        // right after ccpContainer from slot 17.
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
            , (android.widget.TextView) bindings[36]
            , (com.app.nasmaps.databinding.LayoutToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[30]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that mapBindings matched on; setRootTag then ties this binding to
        // the root, so later lookups for the same view return it.
        this.mboundView0.setTag(null);
        // Links the included toolbar binding to this one so both move through the same rebind
        // pass.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: a full rebind makes any pending toolbar bit
                // redundant, because executeBindings runs the toolbar's bindings in every pass.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending when either this object or the included toolbar has work; the lock covers
            // only this object's flags.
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
        // This layout declares no variables, so nothing is stored and every id gets true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included binding observes with the same lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId 0 is the single field counted by the constructor's 1, the toolbar;
                // any other id reports no change.
                return onChangeToolbar((com.app.nasmaps.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.app.nasmaps.databinding.LayoutToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            // fieldId 0 sets the toolbar bit and returns true so the base class requests a rebind;
            // other field ids are ignored.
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
            // Taking the flags and zeroing them in one locked step keeps bits set during the pass
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String toolbarRoot = null;

        // With flags 0x3 the title is fetched and set once; with 0x1 alone only the toolbar's own
        // bindings run.
        if ((dirtyFlags & 0x2L) != 0) {
            toolbarRoot = getRoot().getResources().getString(R.string.register);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.toolbar.setTitleToolBar(toolbarRoot);
        }
        // Runs unconditionally, so the toolbar flushes its pending work even when none of this
        // object's bits were set.
        executeBindingsOn(toolbar);
    }

    /* flag mapping
        flag 0 (0x1L): Toolbar
        flag 1 (0x2L): _all
    flag mapping end*/

}
