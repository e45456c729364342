/*
 * Shows a workbench order's total amount, prefixed with "￥", in a view bound once in handleView.
 */
package net.fenvozo.android.station.manager.main.vh;

import android.view.View;

import cc.axter.android.libs.adapter.base.IBaseViewHolder;

import net.fenvozo.android.station.manager.R;
import net.fenvozo.android.station.manager.databinding.WorkbenchOrderTotalBinding;
import net.fenvozo.android.station.manager.main.WorkbenchBean;

public class BenchOrderTotalViewHolder implements IBaseViewHolder<WorkbenchBean> {
    private WorkbenchOrderTotalBinding binding;

    @Override
    public Object getContentView() {
        return R.layout.workbench_order_total;
    }

    @Override
    public void handleView(View convertView) {
        binding = WorkbenchOrderTotalBinding.bind(convertView);
    }

    @Override
    public void handleData(WorkbenchBean data, int position) {
        // The amount is joined as it is, so an orderAmount of 128.5 shows "￥128.5". Both data and
        // its order must be non-null here.
        binding.tvTotal.setText("￥" + data.order.orderAmount);
    }
}
