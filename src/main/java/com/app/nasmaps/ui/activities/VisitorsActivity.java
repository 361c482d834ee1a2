/*
 * Shows the current user's visitors in a list: onCreate asks the view model to load them and
 * observes its LiveData, and each non-empty emission rebuilds the RecyclerView adapter.
 */
package com.app.nasmaps.ui.activities;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.app.nasmaps.Base.BaseActivity;
import com.app.nasmaps.R;
import com.app.nasmaps.databinding.ActivityVisitorsBinding;
import com.app.nasmaps.modelview.MainMV;
import com.app.nasmaps.repository.Models.Visitor;
import com.app.nasmaps.ui.adapters.VisitorAdapter;
import com.app.nasmaps.utils.CommonUtils;

import java.util.List;

public class VisitorsActivity extends BaseActivity<ActivityVisitorsBinding, MainMV> {

    private MainMV viewModel;
    private ActivityVisitorsBinding binding;

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_visitors;
    }

    @Override
    public MainMV getViewModel() {
        return ViewModelProviders.of(this).get(MainMV.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = getViewDataBinding();
        viewModel = getViewModel();

        if (CommonUtils.isRtl(this))
            binding.toolbar.btnBack.setRotationY(180.0f);
        else
            binding.toolbar.btnBack.setRotationY(0.0f);

        binding.toolbar.btnBack.setOnClickListener(v -> finish());


        // The load starts before observing; LiveData still delivers the latest value to an
        // observer added afterwards.
        viewModel.getVisitors(true);
        viewModel.getVisitorMutableLiveData().observe(this, visitors -> populateUI(visitors));

    }

    private void populateUI(List<Visitor.Datum> visitors) {

        // A null or empty list leaves whatever adapter is already shown.
        if (visitors != null && !visitors.isEmpty()) {
            VisitorAdapter adapter = new VisitorAdapter(this, visitors);
            // The divider is added only once, because each emission would otherwise stack another
            // one.
            if (binding.rvVisitors.getItemDecorationCount() == 0)
                binding.rvVisitors.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            binding.rvVisitors.setAdapter(adapter);
        }
    }
}
