/*
 * Wraps the inflated chat list screen. The static tables tell mapBindings which of four slots each
 * view goes to, the private constructor hands those slots to the base fields, and the toolbar
 * binding is watched as field 0. Only a full invalidation (bit 0x2) sets the toolbar title from
 * resources; either bit reruns the toolbar's bindings.
 */
package com.app.nasmaps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.nasmaps.R;

/**
 * Binds activity_chat_conversation: an included toolbar plus two id-only views. Only the
 * toolbar gets a value, its title.
 */
public class ActivityChatConversationBindingImpl extends ActivityChatConversationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 4 like mapBindings: slot 0 is the root, slot 1 the toolbar include, and slots
        // 2-3 the views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Declares that slot 1 under the root is the included toolbar layout, so mapBindings
        // builds its child binding there.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // The slots are not in field order: fab is bindings[3] yet goes first in the super call,
        // because the base constructor takes fab, recyclerViewChats, toolbar.
        sViewsWithIds.put(R.id.recyclerViewChats, 2);
        sViewsWithIds.put(R.id.fab, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityChatConversationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs inside the this(...) call because the base fields are final and can
        // only be filled through super.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityChatConversationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's field order. The 1 is the one observed field,
        // the toolbar, which is field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.app.nasmaps.databinding.LayoutToolbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the data-binding tag on the root once mapBindings has used it.
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Overwrites the all-ones starting flags with 0x2, so the first pass sets the title.
        invalidateAll();
    }

    /**
     * A plain set of 0x2 replaces any pending 0x1, since the full pass does the toolbar work too.
     */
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar keeps its own dirty bits, so it is asked separately.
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
        // Any fieldId other than 0 returns false, so no rebind is requested for it.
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
        // Copying and clearing under one lock means a change landing mid-pass sets a fresh bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.toolbar.setTitleToolBar(getRoot().getResources().getString(R.string.screens_title_chats));
        }
        // Runs the toolbar's own pending bindings within this pass, after the title has been
        // handed over.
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
