/*
 * Binds a goods item to the workbench_order_goods layout through view binding. getContentView
 * names the layout, handleView creates the binding, and handleData then fills the image via Glide,
 * the title, the price prefixed with ¥ and the quantity. handleView has to run first, since
 * binding is null until then.
 */
package net.fenvozo.android.station.manager.main.vh;

import android.view.View;

import cc.axter.android.libs.adapter.base.IBaseViewHolder;

import com.bumptech.glide.Glide;

import net.fenvozo.android.module.goods.list.GoodsBean;
import net.fenvozo.android.station.manager.R;
import net.fenvozo.android.station.manager.databinding.WorkbenchOrderGoodsBinding;

/**
 * 商品的viewholder
 */
public class OrderGoodsViewHolder implements IBaseViewHolder<GoodsBean> {
    private WorkbenchOrderGoodsBinding binding;

    @Override
    public Object getContentView() {
        return R.layout.workbench_order_goods;
    }

    @Override
    public void handleView(View view) {
        binding = WorkbenchOrderGoodsBinding.bind(view);
    }

    @Override
    public void handleData(GoodsBean bean, int position) {
        Glide.with(binding.ivGoodsPic).load(bean.imageUrl).into(binding.ivGoodsPic);
        binding.tvGoodsTitle.setText(bean.name);
        binding.tvGoodsPrice.setText("¥" + bean.price);
        // A quantity of 2 shows as "x2".
        binding.tvGoodsNum.setText("x" + String.valueOf(bean.skuQuantities));
    }

}
