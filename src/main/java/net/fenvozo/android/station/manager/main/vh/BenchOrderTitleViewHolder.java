/*
 * Binds the order heading on the workbench, through a view binding built once in handleView. It
 * shows the order number, the status name and, when present, a status description.
 */
package net.fenvozo.android.station.manager.main.vh;

import android.text.TextUtils;
import android.view.View;

import cc.axter.android.libs.adapter.base.IBaseViewHolder;

import com.youth.banner.util.LogUtils;

import net.fenvozo.android.station.manager.R;
import net.fenvozo.android.station.manager.databinding.WorkbenchOrderTitleBinding;
import net.fenvozo.android.station.manager.main.WorkbenchBean;

public class BenchOrderTitleViewHolder implements IBaseViewHolder<WorkbenchBean> {
    private WorkbenchOrderTitleBinding binding;

    @Override
    public Object getContentView() {
        return R.layout.workbench_order_title;
    }

    @Override
    public void handleView(View convertView) {
        binding = WorkbenchOrderTitleBinding.bind(convertView);
    }

    @Override
    public void handleData(WorkbenchBean data, int position) {
        // A missing bean or order only logs and returns, so the views keep whatever they showed
        // before.
        if (data == null || data.order == null) {
            LogUtils.i("workbenchBean or order is null");
            return;
        }
        binding.tvOrderNo.setText("订单号：" + data.order.orderNo);
        binding.tvOrderStatus.setText(data.order.orderStatusName);
        // An empty or null description hides the view with GONE, which also removes its space from
        // the layout instead of leaving a blank line.
        if (!TextUtils.isEmpty(data.order.statusDescription)) {
            binding.tvOrderDesc.setVisibility(View.VISIBLE);
            binding.tvOrderDesc.setText(data.order.statusDescription);
        } else {
            binding.tvOrderDesc.setVisibility(View.GONE);
        }
    }
}
