/*
 * Wires the views of a registration layout to the binding fields of its parent type and keeps one
 * included toolbar binding in step with it. A static table gives each view id a slot in a 23-entry
 * array, which mapBindings fills from the inflated tree. The private constructor then hands those
 * slots to the parent and calls invalidateAll. Rebinding runs off a dirty-flag word guarded by
 * this object's lock: invalidateAll and toolbar changes set bits, and executeBindings takes and
 * clears them. It writes the toolbar title when the all bit is set, then runs the toolbar's own
 * bindings.
 */
package com.app.nasmaps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.nasmaps.R;

public class ActivityRegProviderBindingImpl extends ActivityRegProviderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    static {
        // The slot count 23 must equal the array size passed to mapBindings; slot 0 is the root,
        // which holds the layout_toolbar include at slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {com.app.nasmaps.R.layout.layout_toolbar});
        // Slots 2 to 22 hold views found by id, and the constructor reads each slot back by these
        // same numbers, so renumbering one here means changing its cast there too.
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
        sViewsWithIds.put(R.id.btnTerms, 20);
        sViewsWithIds.put(R.id.btnLink, 21);
        sViewsWithIds.put(R.id.btnSignUp, 22);
    }
    /**
     * Starts with every bit set, so any check made before the constructor's invalidateAll sees
     * pending work; bit 0x1 marks a toolbar change and 0x2 a full rebind.
     */
    private long mDirtyFlags = -1L;
    
    public ActivityRegProviderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityRegProviderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 1 reserves one observed field, the toolbar at localFieldId 0. The
        // arguments follow the parent constructor's parameter order, not slot order: btnLink's id
        // maps to slot 21, which is cast to TextView and passed first.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[21]
            , (android.widget.Button) bindings[22]
            , (android.widget.TextView) bindings[20]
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
        // Marks the included toolbar binding as contained by this one, so the two go through the
        // same rebind pass.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Sets the all bit so that the first executeBindings writes the toolbar title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, so its own pending work runs in the same
        // pass through executeBindingsOn.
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
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables; every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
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
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only records the change; returning true lets the base class schedule a
                        // rebind.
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
            // Copy and clear under the lock, so a change that arrives while binding sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String toolbarRoot = null;

        // The title is written only on a full rebind: flags 0x2 or 0x3 load the register string,
        // while 0x1 alone skips straight to the toolbar's bindings.
        if ((dirtyFlags & 0x2L) != 0) {
            toolbarRoot = getRoot().getResources().getString(R.string.register);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.toolbar.setTitleToolBar(toolbarRoot);
        }
        executeBindingsOn(toolbar);
    }

    /* flag mapping
        flag 0 (0x1L): Toolbar
        flag 1 (0x2L): _all
    flag mapping end*/

}
