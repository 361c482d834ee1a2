/*
 * Inflates a fragment's layout through data binding and binds the subclass's view model to it. The
 * steps depend on lifecycle order: onCreate fetches the view model, onCreateView inflates the
 * binding, and onViewCreated sets the variable and runs the bindings. A BaseActivity host hears of
 * attach and detach through the Callback methods.
 */
package com.app.nasmaps.Base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * Fragment counterpart of BaseActivity: inflates the layout through data binding and binds the
 * view model to it. Tells a host BaseActivity when it is attached and detached.
 */
public abstract class BaseFragment<T extends ViewDataBinding, V extends BaseViewModel> extends Fragment {

    private BaseActivity mActivity;
    private T mViewDataBinding;
    private V mViewModel;

    public abstract int getBindingVariable();

    @LayoutRes
    public abstract int getLayoutId();

    public abstract V getViewModel();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only a BaseActivity host is kept and told; any other host gets no callbacks.
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
            mActivity.onFragmentAttached();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched before the view exists, so onViewCreated can bind it; a null result leaves the
        // binding variable unset.
        mViewModel = getViewModel();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mViewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return mViewDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mViewModel != null) {
            mViewDataBinding.setVariable(getBindingVariable(), mViewModel);
        }
        // Runs pending bindings now instead of on the next frame, so the first drawn view already
        // shows bound values.
        mViewDataBinding.executePendingBindings();
    }

    @Override
    public void onDetach() {
        if (mActivity != null) {
            mActivity.onFragmentDetached(getTag());
            // Dropping the reference keeps the detached fragment from holding its former activity.
            mActivity = null;
        }
        super.onDetach();
    }

    /**
     * Null until onCreateView has run.
     */
    public T getViewDataBinding() {
        return mViewDataBinding;
    }

    /**
     * Implemented by the host activity to hear of its fragments.
     */
    public interface Callback {

        void onFragmentAttached();

        void onFragmentDetached(String tag);
    }
}
