/*
 * Shows a list of orders, each row with its order number, status, total, a nested list of products
 * and one action button. Each bind gives the row a fresh product adapter and puts the order's
 * button code on the button's tag. A click on that button reads the tag and picks pay, QR code,
 * confirm receipt, review, return, goods detail or transfer log. The click stores its view's
 * context in a shared field first, because every private action helper reads that field. Orders
 * arrive through setData or addAll, and each one redraws every row.
 */
package net.fenvozo.android.station.manager.main.vh;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import cc.axter.android.libs.activity.BaseActivity;
import cc.axter.android.libs.adapter.base.BaseRcAdapter;
import cc.axter.android.libs.adapter.base.IBaseViewHolder;
import cc.axter.android.libs.util.ToastUtils;

import java.util.List;

import net.fenvozo.android.libs.network.data.WanApi;
import net.fenvozo.android.libs.network.data.WanResponse;
import net.fenvozo.android.libs.network.data.bean.ButtonBean;
import net.fenvozo.android.libs.network.data.request.order.CancelOrderRequest;
import net.fenvozo.android.libs.network.data.request.order.OrderListResponse;
import net.fenvozo.android.module.goods.GoodsJump;
import net.fenvozo.android.module.goods.pay.PayCashierActivity;
import net.fenvozo.android.station.app.personal.appraise.AppraiseActivity;
import net.fenvozo.android.station.app.personal.order.OrderDetailActivity;
import net.fenvozo.android.station.app.personal.order.OrderQrCodeActivity;
import net.fenvozo.android.station.app.personal.order.ReturnOrderActivity;
import net.fenvozo.android.station.app.personal.order.TransferLogActivity;
import net.fenvozo.android.station.manager.R;

public class ManagerOrderItemAdapter extends RecyclerView.Adapter<ManagerOrderItemAdapter.MyOrderHolder> {
    /**
     * Null until setData or addAll is called; getItemCount reports 0 in that state.
     */
    private List<OrderListResponse> orderListResponses;
    /**
     * Set by the action-button click before any helper runs, so it stays null until the first
     * click.
     */
    private Context context;
    /**
     * Overwritten on every bind, so it only points at the product adapter of the row bound most
     * recently.
     */
    private BaseRcAdapter<OrderListResponse.ProductsDTO> adapter;
    private BaseRcAdapter.OnItemClickListener onItemClickListener;

    public ManagerOrderItemAdapter() {
    }

    /**
     * Stores the given list reference as is, so later addAll calls append into the caller's list.
     */
    public void setData(List<OrderListResponse> orderListResponses) {
        this.orderListResponses = orderListResponses;
        notifyDataSetChanged();
    }

    /**
     * With no list yet the passed list is adopted; otherwise its items are appended to the end,
     * e.g. 10 orders plus a page of 10 gives 20 rows.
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

    @NonNull
    @Override
    public MyOrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        return new MyOrderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyOrderHolder holder, int position) {
        // The position must be below getItemCount, which is the list size.
        final OrderListResponse orderBean = orderListResponses.get(position);
        holder.setOrderBean(orderBean);
        // A new adapter per bind keeps each row's nested list limited to that order's products.
        adapter = new BaseRcAdapter<OrderListResponse.ProductsDTO>() {
            @Override
            public IBaseViewHolder<OrderListResponse.ProductsDTO> createViewHolder(int viewType) {
                return new ManagerOrderGoodsListViewHolder();
            }
        };
        holder.orderGoodsRy.setAdapter(adapter);


        // Clicking any product opens the detail of the whole order, passing the order number under
        // the key "order_no".
        adapter.setOnItemClickListener(new BaseRcAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(view.getContext(), OrderDetailActivity.class);
                intent.putExtra("order_no", orderBean.orderNo);
                view.getContext().startActivity(intent);
            }
        });

        holder.orderNo.setText("订单号:" + orderBean.orderNo);
        holder.orderStatus.setText(orderBean.orderStatusName);
        holder.totalPrice.setText("¥" + orderBean.orderAmount);

        // Each pass overwrites the button's text and tag, so only the last entry remains: codes 10
        // then 13 leave the text of the second and the tag "13". With no buttons the button is
        // made INVISIBLE, which keeps its space in the layout.
        if (orderBean.buttons != null && orderBean.buttons.size() > 0) {
            holder.button.setVisibility(View.VISIBLE);
            for (ButtonBean bean : orderBean.buttons) {
                holder.button.setText(bean.buttonDesc);
                holder.button.setTag(String.valueOf(bean.buttonCode));
            }
        } else {
            holder.button.setVisibility(View.INVISIBLE);
        }

        // This listener replaces the empty one set in the holder's constructor.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the switch because doPay, viewQrCodes, confirmOrder, comment and
                // returnOrder all start activities or observe through this field.
                context = v.getContext();
                // The tag holds String.valueOf(buttonCode); codes not listed below match no case
                // and the click does nothing.
                String orderState = (String) holder.button.getTag();
                switch (orderState) {
                    case "10":
                        doPay(orderBean);
                        break;
                    case "11":
                        viewQrCodes(orderBean);
                        break;
                    case "12":
                        confirmOrder(orderBean);
                        break;
                    case "13":
                        comment(orderBean);
                        break;
                    case "20":
                        returnOrder(orderBean);
                        break;
                    case "21":
                    case "14":
                        // Codes 21 and 14 open the first product's goods page, parsing its skuId
                        // as a Long.
                        GoodsJump.toGoodsDetail(v.getContext(), Long.valueOf(orderBean.products.get(0).skuId));
                        break;
                    case "19":
                        Intent intent = new Intent(context, TransferLogActivity.class);
                        intent.putExtra("orderNo", orderBean.orderNo);
                        context.startActivity(intent);
                        break;
                }
            }
        });

        // Fills the nested list through the field just assigned above, after its click listener is
        // in place.
        this.adapter.addAll(orderBean.products);

        // The position is read at click time from the holder, so it follows any shift in the list;
        // every row is then redrawn.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ManagerOrderItemAdapter.this.onItemClickListener != null) {
                    ManagerOrderItemAdapter.this.onItemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
                ManagerOrderItemAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        if (orderListResponses != null) {
            return orderListResponses.size();
        } else {
            return 0;
        }
    }

    /**
     * Caches the views of the item_order layout so binding doesn't search for them again.
     */
    static class MyOrderHolder extends RecyclerView.ViewHolder {

        RecyclerView orderGoodsRy;
        TextView orderNo;
        TextView orderStatus;
        TextView totalPrice;
        AppCompatButton button;
        OrderListResponse orderBean;


        public MyOrderHolder(@NonNull View itemView) {
            super(itemView);
            orderGoodsRy = itemView.findViewById(R.id.order_goods_ry);
            orderNo = itemView.findViewById(R.id.orderNo);
            orderStatus = itemView.findViewById(R.id.order_status);
            totalPrice = itemView.findViewById(R.id.total_price);
            button = itemView.findViewById(R.id.order_act);
            // Does nothing; onBindViewHolder sets the real listener on each bind.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        public MyOrderHolder setOrderBean(OrderListResponse orderBean) {
            this.orderBean = orderBean;
            return this;
        }
    }


    /**
     * Passes the order number and the cash amount from paymentVo to the cashier screen.
     */
    private void doPay(OrderListResponse orderBean) {
        Intent payIntent = new Intent(context, PayCashierActivity.class);
        payIntent.putExtra(PayCashierActivity.EXTRA_ORDER_NO, orderBean.orderNo);
        payIntent.putExtra(PayCashierActivity.EXTRA_ORDER_MONEY, orderBean.paymentVo.cashPayAmount);
        context.startActivity(payIntent);
    }

    private void viewQrCodes(OrderListResponse orderBean) {
        Intent intent = new Intent(context, OrderQrCodeActivity.class);
        // Only the first entry of qrCodes is passed on.
        intent.putExtra("qrCodes", orderBean.qrCodes.get(0));
        context.startActivity(intent);
    }

    private void confirmOrder(OrderListResponse orderBean) {
        CancelOrderRequest request = new CancelOrderRequest();
        request.orderNo = orderBean.orderNo;
        // The context is cast to BaseActivity to serve as the lifecycle owner, so the clicked view
        // must belong to one. A success toast or an error toast with the fallback text is shown;
        // the list itself is not refreshed here.
        WanApi.get().confirmReceive(request).observe((BaseActivity) context, new Observer<WanResponse<Integer>>() {
            @Override
            public void onChanged(WanResponse<Integer> response) {
                if (WanResponse.isSuccess(response)) {
                    ToastUtils.show("确认收货成功");
                } else {
                    WanResponse.toastErrorWithMsg(response, "确认收货异常");
                }
            }
        });
    }

    /**
     * Opens the review screen keyed by "orderNo", the same key returnOrder and the transfer-log
     * case use.
     */
    private void comment(OrderListResponse orderBean) {
        Intent intent = new Intent(context, AppraiseActivity.class);
        intent.putExtra("orderNo", orderBean.orderNo);
        context.startActivity(intent);
    }

    private void returnOrder(OrderListResponse orderBean) {
        Intent intent = new Intent(context, ReturnOrderActivity.class);
        intent.putExtra("orderNo", orderBean.orderNo);
        context.startActivity(intent);
    }


}
