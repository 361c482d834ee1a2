/*
 * Connects the favourites screen's views to the base binding's fields and sets the included
 * toolbar's title. The constructor maps the four slots, registers the toolbar as observed field 0
 * and calls invalidateAll. A toolbar change sets bit 0x1 and invalidateAll sets bit 0x2.
 * executeBindings clears both under the lock; it sets the title only for 0x2, and it always
 * flushes the toolbar's own bindings.
 */
package com.app.nasmaps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.nasmaps.R;

/**
 * Binds activity_my_favourite: an included toolbar plus two id-only views. Only the toolbar gets a
 * value, its title.
 */
public class ActivityMyFavouriteBindingImpl extends ActivityMyFavouriteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 4 like mapBindings: slot 0 is the root, slot 1 the toolbar include, and slots 2–3
        // the views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The three arrays line up: tag name, bindings slot 1 and layout, all for the include
        // inside the root at index 0.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        // Maps the list and empty-text ids to slots 2 and 3, where mapBindings stores them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rvItems, 2);
        sViewsWithIds.put(R.id.tvEmpty, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMyFavouriteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMyFavouriteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed field, the toolbar. Casts follow the base order, so slot 2,
        // then slot 1, then slot 3.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.app.nasmaps.databinding.LayoutToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes the toolbar field 0, which is the case handled in onFieldChange.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: a pending 0x1 is dropped, since a 0x2 pass also
                // flushes the toolbar.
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
        // The toolbar may hold work of its own while this binding's flags are clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables; every id is accepted and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar uses the same lifecycle owner.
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
            // Only fieldId 0 sets 0x1; any other id returns false and changes nothing.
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
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock lets a change during the pass set fresh bits for the next
            // one.
            mDirtyFlags = 0;
        }
        // Stays null when only 0x1 is set, but the same 0x2 test guards the setter, so null is not
        // passed to it.
        java.lang.String toolbarRoot = null;

        if ((dirtyFlags & 0x2L) != 0) {
            // The title is only resolved on a full invalidation (bit 0x2); a toolbar-only change
            // (bit 0x1) keeps it.
            toolbarRoot = getRoot().getResources().getString(R.string.br_title_my_favourite);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.toolbar.setTitleToolBar(toolbarRoot);
        }
        // Runs on every pass, so the toolbar's own pending bindings are flushed even when the
        // title is kept.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Toolbar
        flag 1 (0x2L): _all
    flag mapping end*/
}
