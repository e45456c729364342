/*
 * Lists delivery orders. Each row shows the order number, status, customer name and avatar above a
 * nested list of the order's products. setData or addAll supply the orders, and onBindViewHolder
 * fills a cached MyOrderHolder and builds a new product adapter for that row. A tap on the whole
 * row goes to the listener set with setOnItemClickListener; a tap on a product opens the order
 * detail screen.
 */
package net.fenvozo.android.station.manager.main.vh;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.axter.android.libs.adapter.base.BaseRcAdapter;
import cc.axter.android.libs.adapter.base.IBaseViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import net.fenvozo.android.libs.network.data.request.order.OrderListResponse;
import net.fenvozo.android.station.app.personal.order.OrderDetailActivity;
import net.fenvozo.android.station.manager.R;

public class DeliveryOrderItemAdapter extends RecyclerView.Adapter<DeliveryOrderItemAdapter.MyOrderHolder> {

    private List<OrderListResponse> orderListResponses;
    /**
     * This field is reassigned on every bind, so it only refers to the product adapter of the row
     * bound last.
     */
    private BaseRcAdapter<OrderListResponse.ProductsDTO> adapter;
    private BaseRcAdapter.OnItemClickListener onItemClickListener;

    /**
     * Keeps the caller's list by reference rather than copying it, then redraws every row.
     */
    public void setData(List<OrderListResponse> orderListResponses) {
        this.orderListResponses = orderListResponses;
        notifyDataSetChanged();
    }

    /**
     * If no list is held yet, the given one is adopted. Otherwise the items are appended to the
     * held list, which is the same object last passed to setData or addAll, so that caller's list
     * grows too.
     */
    public void addAll(List<OrderListResponse> orderListResponses) {
        if (this.orderListResponses == null) {
            this.orderListResponses = orderListResponses;
        } else {
            this.orderListResponses.addAll(orderListResponses);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(BaseRcAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MyOrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.delivery_item_order, parent, false);
        return new MyOrderHolder(v);
    }

    @Override
    public void onBindViewHolder(MyOrderHolder holder, int position) {
        OrderListResponse orderBean = orderListResponses.get(position);
        holder.setOrderBean(orderBean);
        // A new product adapter on each bind means a recycled row never keeps products from the
        // order it showed before.
        holder.orderGoodsRy.setAdapter(adapter = new BaseRcAdapter<OrderListResponse.ProductsDTO>() {
            @Override
            public IBaseViewHolder<OrderListResponse.ProductsDTO> createViewHolder(int viewType) {
                return new ManagerOrderGoodsListViewHolder();
            }
        });
        adapter.setOnItemClickListener(new BaseRcAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View rootView, int position) {
                Intent intent = new Intent(rootView.getContext(), OrderDetailActivity.class);
                intent.putExtra("order_no", orderBean.orderNo);
                rootView.getContext().startActivity(intent);
            }
        });
        holder.orderNo.setText("订单号:"+orderBean.orderNo);
        holder.orderStatus.setText(orderBean.orderStatusName);
        holder.deliveryName.setText(orderBean.userName);
        // The avatar is loaded only when a URL is present. Otherwise the recycled ImageView is
        // cleared of its previous image.
        if (!TextUtils.isEmpty(orderBean.avatar)) {
            // The options apply rounded corners, a 40 by 40 size and a circle crop to the avatar.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(30)).override(40, 40).circleCrop();

            Glide.with(holder.headerImage).load(orderBean.avatar).apply(options).into(holder.headerImage);
        } else {
            Glide.with(holder.headerImage).clear(holder.headerImage);
        }
        adapter.addAll(orderBean.products);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition gives the row's current position, which can differ from
                    // its position at bind time after items move. The whole list is then redrawn
                    // whether or not a listener is set.
                    onItemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // With no list yet the count is zero, so the adapter can be attached before any data
        // arrives.
        return orderListResponses != null ? orderListResponses.size() : 0;
    }

    /**
     * Looks up the row's child views once per inflated layout, so later binds can reuse them.
     */
    static class MyOrderHolder extends RecyclerView.ViewHolder {
        RecyclerView orderGoodsRy;
        TextView orderNo;
        TextView orderStatus;
        TextView deliveryName;
        ImageView headerImage;
        OrderListResponse orderBean;

        public MyOrderHolder setOrderBean(OrderListResponse orderBean) {
            this.orderBean = orderBean;
            return this;
        }

        public MyOrderHolder(View itemView) {
            super(itemView);
            orderGoodsRy = itemView.findViewById(R.id.order_goods_ry);
            orderNo = itemView.findViewById(R.id.orderNo);
            orderStatus = itemView.findViewById(R.id.order_status);
            deliveryName = itemView.findViewById(R.id.deliveryName);
            headerImage = itemView.findViewById(R.id.header);
        }
    }
}
