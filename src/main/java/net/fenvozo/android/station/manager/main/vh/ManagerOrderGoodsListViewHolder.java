/*
 * Binds one product of an order list to its row: picture, name, unit price and quantity. Each
 * value goes to a view that handleView looks up once.
 */
package net.fenvozo.android.station.manager.main.vh;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.axter.android.libs.adapter.base.IBaseViewHolder;

import com.bumptech.glide.Glide;

import net.fenvozo.android.libs.network.data.request.order.OrderListResponse;
import net.fenvozo.android.station.manager.R;

public class ManagerOrderGoodsListViewHolder implements IBaseViewHolder<OrderListResponse.ProductsDTO> {
    private ImageView ivGoodsPic;
    private TextView tvGoodsTitle;
    private TextView tvGoodsPrice;
    private TextView tvGoodsScore;

    @Override
    public Object getContentView() {
        return R.layout.order_goods_list_item;
    }

    @Override
    public void handleView(View convertView) {
        ivGoodsPic = convertView.findViewById(R.id.iv_goods_pic);
        tvGoodsTitle = convertView.findViewById(R.id.tv_goods_title);
        tvGoodsPrice = convertView.findViewById(R.id.tv_goods_price);
        tvGoodsScore = convertView.findViewById(R.id.tv_goods_score);
    }

    @Override
    public void handleData(OrderListResponse.ProductsDTO data, int position) {
        // Glide ties the load to the ImageView, so rebinding a recycled row replaces the earlier
        // request.
        Glide.with(ivGoodsPic).load(data.skuFileUrl).into(ivGoodsPic);
        tvGoodsTitle.setText(data.skuName);
        // An empty or null price leaves the price view's text as it was. A price of "9.90" shows
        // as "¥9.90".
        if (!TextUtils.isEmpty(data.unitPrice)) {
            tvGoodsPrice.setText("¥" + data.unitPrice);
        }
        // A quantity of 2 shows as "x2".
        tvGoodsScore.setText("x" + data.skuQuantities);
    }
}
