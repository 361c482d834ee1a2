// Stands in for androidx.databinding's runtime (androidx.databinding:databinding-runtime, not
// served here): the base class of the generated XxxBinding classes. Observable and
// CallbackRegistry come from the served databinding-common jar.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Holds the root view of one inflated layout, schedules {@link #executeBindings()} after a change
 * (on the root view's queue, so a detached root waits until it is attached) and runs it at once
 * from {@link #executePendingBindings()}. An included layout's binding hands its rebinds to the
 * binding that contains it.
 */
public abstract class ViewDataBinding implements Observable {

    private static final String ROOT_TAG_PREFIX = "layout";
    private static final String BINDING_TAG_PREFIX = "binding_";

    private final View mRoot;
    /** One slot per observed local field: the observable and the callback registered on it. */
    private final Observable[] mLocalFieldObservables;
    private final Observable.OnPropertyChangedCallback[] mLocalFieldCallbacks;

    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private LifecycleEventObserver mOnStartObserver;

    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    private CallbackRegistry<OnPropertyChangedCallback, Observable, Void> mCallbacks;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount) {
        // Only a DataBindingComponent or null is accepted; no layout here uses instance adapters.
        toBindingComponent(bindingComponent);
        this.mRoot = root;
        this.mLocalFieldObservables = new Observable[localFieldCount];
        this.mLocalFieldCallbacks = new Observable.OnPropertyChangedCallback[localFieldCount];
    }

    private static DataBindingComponent toBindingComponent(Object bindingComponent) {
        if (bindingComponent == null || bindingComponent instanceof DataBindingComponent) {
            return (DataBindingComponent) bindingComponent;
        }
        throw new IllegalArgumentException("The binding component must be a DataBindingComponent, got "
                + bindingComponent.getClass().getName());
    }

    // ---- what the generated classes implement ----

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, @Nullable Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    // ---- root ----

    @NonNull
    public View getRoot() {
        return mRoot;
    }

    /**
     * Marks the root as bound: its tag (cleared by the generated constructor after mapping) now
     * holds this binding, so a second walk over the tree skips it.
     */
    protected void setRootTag(View view) {
        view.setTag(this);
    }

    // ---- rebinding ----

    /**
     * Schedules one pass of pending bindings. A contained binding asks its container; while a
     * lifecycle owner is set and not yet started, nothing is posted and the pass runs on start.
     */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        if (mLifecycleOwner != null
                && !mLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mRoot.post(mRebindRunnable);
    }

    /** Runs the pending bindings now, on the calling thread (the UI thread). */
    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            runPendingBindings();
        }
    }

    private void runPendingBindings() {
        if (mIsExecutingPendingBindings) {
            // A binding expression changed something while this pass runs: do it in a new pass.
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /** Lets a containing binding flush an included binding within its own pass. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.runPendingBindings();
    }

    /**
     * Ties an included layout's binding to this one: its rebinds become this binding's, and it is
     * observed in the first free local field, so its changes reach {@link #onFieldChange}.
     */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included == null) {
            return;
        }
        included.mContainingBinding = this;
        for (int i = 0; i < mLocalFieldObservables.length; i++) {
            if (mLocalFieldObservables[i] == null) {
                observeLocalField(i, included);
                return;
            }
        }
    }

    private void observeLocalField(final int localFieldId, Observable observable) {
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (onFieldChange(localFieldId, sender, propertyId)) {
                    requestRebind();
                }
            }
        };
        mLocalFieldObservables[localFieldId] = observable;
        mLocalFieldCallbacks[localFieldId] = callback;
        observable.addOnPropertyChangedCallback(callback);
    }

    // ---- lifecycle ----

    /**
     * While the owner is below STARTED, rebinds wait; when it starts, the pending bindings run.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null && mOnStartObserver != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mOnStartObserver);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            if (mOnStartObserver == null) {
                mOnStartObserver = new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_START) {
                            executePendingBindings();
                        }
                    }
                };
            }
            lifecycleOwner.getLifecycle().addObserver(mOnStartObserver);
        }
    }

    // ---- Observable ----

    @Override
    public void addOnPropertyChangedCallback(@NonNull OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (mCallbacks == null) {
                mCallbacks = new CallbackRegistry<>(new CallbackRegistry.NotifierCallback<OnPropertyChangedCallback, Observable, Void>() {
                    @Override
                    public void onNotifyCallback(OnPropertyChangedCallback callback, Observable sender, int propertyId, Void unused) {
                        callback.onPropertyChanged(sender, propertyId);
                    }
                });
            }
        }
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(@NonNull OnPropertyChangedCallback callback) {
        CallbackRegistry<OnPropertyChangedCallback, Observable, Void> callbacks;
        synchronized (this) {
            callbacks = mCallbacks;
        }
        if (callbacks != null) {
            callbacks.remove(callback);
        }
    }

    /** Tells the observers of this binding that the property with the given BR id changed. */
    public void notifyPropertyChanged(int fieldId) {
        CallbackRegistry<OnPropertyChangedCallback, Observable, Void> callbacks;
        synchronized (this) {
            callbacks = mCallbacks;
        }
        if (callbacks != null) {
            callbacks.notifyCallbacks(this, fieldId, null);
        }
    }

    // ---- inflating and binding (used by the generated XxxBinding statics) ----

    protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater, int layoutId,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, toBindingComponent(bindingComponent));
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind(toBindingComponent(bindingComponent), view, layoutId);
    }

    // ---- mapping the view tree to binding slots ----

    /**
     * Walks the tree under root and returns its views by slot: the root by its
     * "layout/&lt;name&gt;_N" tag, a view tagged "binding_N" in slot N, a view whose id is a key of
     * viewsWithIds in that slot, and an included layout (a "layout/&lt;name&gt;_0" tagged view
     * inside a bound view that includes names for) as its own binding, made through the mapper.
     * A slot keeps the first view found for it.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapView(bindingComponent, root, true, bindings, includes, viewsWithIds, null);
        return bindings;
    }

    /** The includes expected under one bound view, matched in layout order. */
    private static final class IncludeCursor {
        final int bindingIndex;
        final boolean[] used;

        IncludeCursor(int bindingIndex, int count) {
            this.bindingIndex = bindingIndex;
            this.used = new boolean[count];
        }
    }

    private static void mapView(DataBindingComponent bindingComponent, View view, boolean isRoot, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, IncludeCursor includeCursor) {
        Object tagObject = view.getTag();
        if (!isRoot && tagObject instanceof ViewDataBinding) {
            // Already bound by another binding.
            return;
        }
        String tag = tagObject instanceof String ? (String) tagObject : null;

        int slot = -1;
        if (isRoot && tag != null && tag.startsWith(ROOT_TAG_PREFIX)) {
            slot = trailingNumber(tag);
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            slot = parseNumber(tag, BINDING_TAG_PREFIX.length());
        }
        if (slot < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            slot = viewsWithIds.get(view.getId(), -1);
        }
        if (slot >= 0 && slot < bindings.length && bindings[slot] == null) {
            bindings[slot] = view;
        }

        // A bound view that includes layouts starts its own include matching for what it holds;
        // views in between that are not bound pass the enclosing matching on.
        IncludeCursor cursor = includeCursor;
        if (slot >= 0 && includes != null && slot < includes.layouts.length && includes.layouts[slot] != null) {
            cursor = new IncludeCursor(slot, includes.layouts[slot].length);
        }

        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int include = cursor == null ? -1 : matchInclude(child, includes, cursor);
            if (include >= 0) {
                cursor.used[include] = true;
                int includeSlot = includes.indexes[cursor.bindingIndex][include];
                int includeLayoutId = includes.layoutIds[cursor.bindingIndex][include];
                if (bindings[includeSlot] == null) {
                    bindings[includeSlot] = DataBindingUtil.bind(bindingComponent, child, includeLayoutId);
                }
            } else {
                mapView(bindingComponent, child, false, bindings, includes, viewsWithIds, cursor);
            }
        }
    }

    /** The first unused include entry whose layout name is the one in the child's root tag. */
    private static int matchInclude(View child, IncludedLayouts includes, IncludeCursor cursor) {
        if (!(child.getTag() instanceof String)) {
            return -1;
        }
        String tag = (String) child.getTag();
        int slash = tag.indexOf('/');
        int underscore = tag.lastIndexOf('_');
        if (!tag.startsWith(ROOT_TAG_PREFIX) || !tag.endsWith("_0") || slash < 0 || underscore <= slash) {
            return -1;
        }
        String layoutName = tag.substring(slash + 1, underscore);
        String[] names = includes.layouts[cursor.bindingIndex];
        for (int i = 0; i < names.length; i++) {
            if (!cursor.used[i] && layoutName.equals(names[i])) {
                return i;
            }
        }
        return -1;
    }

    /** The number after the last '_' of a root tag such as "layout/item_story_0", or -1. */
    private static int trailingNumber(String tag) {
        int underscore = tag.lastIndexOf('_');
        return underscore < 0 ? -1 : parseNumber(tag, underscore + 1);
    }

    private static int parseNumber(String text, int start) {
        if (start >= text.length()) {
            return -1;
        }
        int value = 0;
        for (int i = start; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    /**
     * The layouts included under each bound view: for the view in slot i, the included layout
     * names, the slots their bindings go to and their layout ids.
     */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
