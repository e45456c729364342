/*
 * Binds one ordered goods line on the workbench to its view through a view binding created once in
 * handleView. It shows the name, picture, price and quantity from the WorkbenchBean's goods entry.
 */
package net.fenvozo.android.station.manager.main.vh;

import android.view.View;

import cc.axter.android.libs.adapter.base.IBaseViewHolder;

import com.bumptech.glide.Glide;

import net.fenvozo.android.station.manager.R;
import net.fenvozo.android.station.manager.databinding.WorkbenchOrderGoodsBinding;
import net.fenvozo.android.station.manager.main.WorkbenchBean;

public class BenchOrderGoodsViewHolder implements IBaseViewHolder<WorkbenchBean> {
    private WorkbenchOrderGoodsBinding binding;

    @Override
    public Object getContentView() {
        return R.layout.workbench_order_goods;
    }

    @Override
    public void handleView(View convertView) {
        binding = WorkbenchOrderGoodsBinding.bind(convertView);
    }

    @Override
    public void handleData(WorkbenchBean data, int position) {
        binding.tvGoodsTitle.setText(data.goods.skuName);
        // Glide ties the request to the ImageView, so a rebind replaces the earlier load on the
        // same view.
        Glide.with(binding.ivGoodsPic).load(data.goods.skuFileUrl).into(binding.ivGoodsPic);
        // Price and count are shown as they are with a prefix: a price of 12.5 gives "￥12.5" and a
        // quantity of 3 gives "x3".
        binding.tvGoodsPrice.setText("￥" +data.goods.unitPrice);
        binding.tvGoodsNum.setText("x" +data.goods.skuQuantities);
    }
}
