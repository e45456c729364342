/*
 * Draws one order-status cell in the workbench statistics grid: a count over a label, tinted to
 * show whether it is selected. handleData sets text, colour and width from the BenchOrderStatus.
 * onCheckedChanged, which the checked adapter calls, stores the new state in the model and
 * recolours the cell without a full rebind.
 */
package net.fenvozo.android.station.manager.main.vh;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import cc.axter.android.libs.adapter.check.ICheckedViewHolder;
import cc.axter.android.libs.util.DisplayUtils;

import net.fenvozo.android.station.manager.R;
import net.fenvozo.android.station.manager.databinding.WorkbenchStatisticsItemBinding;
import net.fenvozo.android.station.manager.main.BenchOrderStatus;

public class BenchOrderStatusViewHolder implements ICheckedViewHolder<BenchOrderStatus> {
    private WorkbenchStatisticsItemBinding binding;

    @Override
    public Object getContentView() {
        return R.layout.workbench_statistics_item;
    }

    @Override
    public void handleView(View convertView) {
        binding = WorkbenchStatisticsItemBinding.bind(convertView);
    }

    @Override
    public void handleData(BenchOrderStatus data, int position) {
        // These are opaque ARGB colours, one for selected and one for unselected; onCheckedChanged
        // uses the same pair.
        if (data.selected) {
            binding.tv1.setTextColor(0xFF5C64F5);
            binding.lbl1.setTextColor(0xFF5C64F5);
        } else {
            binding.tv1.setTextColor(0xFF222222);
            binding.lbl1.setTextColor(0xFF222222);
        }
        binding.lbl1.setText(data.title);
        binding.tv1.setText(String.valueOf(data.orderNumber));
        // The cast requires the item to sit in a GridLayoutManager list. Each cell gets an equal
        // share of the screen width: on a 1080 px screen with number 4, the width is 270 px. The
        // number must not be zero.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) binding.getRoot().getLayoutParams();
        layoutParams.width = DisplayUtils.getScreenWidth()/data.number;
        binding.getRoot().setLayoutParams(layoutParams);
    }

    @Override
    public void onCheckedChanged(BenchOrderStatus data, int position, boolean isChecked) {
        // Writing the flag back means a later handleData on this model keeps the same colours.
        data.selected = isChecked;
        if (isChecked) {
            binding.tv1.setTextColor(0xFF5C64F5);
            binding.lbl1.setTextColor(0xFF5C64F5);
        } else {
            binding.tv1.setTextColor(0xFF222222);
            binding.lbl1.setTextColor(0xFF222222);
        }
    }
}
