/*
 * Shows a four-column grid of workbench shortcut tabs and sends taps to the right screen.
 * handleView builds the grid and its adapter once. handleData rebuilds the tab list from the two
 * parallel static arrays and attaches order counts from the bound WorkbenchBean. It then installs
 * the click handler, which opens either the order list or the dispatcher manager.
 */
package net.fenvozo.android.station.manager.main.vh;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.axter.android.libs.adapter.base.BaseRcAdapter;
import cc.axter.android.libs.adapter.base.IBaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.fenvozo.android.station.app.bean.TabBean;
import net.fenvozo.android.station.manager.R;
import net.fenvozo.android.station.manager.dispatcher.DispatcherManagerActivity;
import net.fenvozo.android.station.manager.main.WorkbenchBean;
import net.fenvozo.android.station.manager.order.OrderListActivity;

public class BenchMenuViewHolder implements IBaseViewHolder<WorkbenchBean> {
    private BaseRcAdapter<TabBean> adapter;
    private RecyclerView ry;
    /**
     * Titles and icons are paired by index, so both arrays must keep the same length and order.
     * The count assignment and the click handler also depend on that order.
     */
    public static final String[] tabTitle = {"代购订单", "采购单", "派送单", "派送员管理"};
    public static final Integer[] tabIcon = {R.drawable.first_agency_order, R.drawable.first_purchase_order, R.drawable.first_send_order, R.drawable.first_delivery_manager};

    @Override
    public Object getContentView() {
        return R.layout.workbench_menu;
    }

    @Override
    public void handleView(View convertView) {
        ry = convertView.findViewById(R.id.ry);
        // Four spans put all four tabs in a single row.
        ry.setLayoutManager(new GridLayoutManager(convertView.getContext(), 4));
        ry.setAdapter(adapter = new BaseRcAdapter<TabBean>() {
            @Override
            public IBaseViewHolder<TabBean> createViewHolder(int viewType) {
                return new WorkbenchTabBeanViewHolder();
            }
        });
    }

    @Override
    public void handleData(WorkbenchBean data, int position) {
        List<TabBean> list = new ArrayList<>();
        for (int i = 0; i < tabTitle.length; i++) {
            TabBean bean = new TabBean();
            bean.setName(tabTitle[i]);
            bean.setIcon(tabIcon[i]);
            // Comparing with each fixed title amounts to matching the index, since the titles are
            // distinct. Tabs 0 to 2 take the agency, purchase and send counts, and tab 3 gets no
            // count.
            if (tabTitle[i].equals(tabTitle[0])) {
               bean.setOrderNumber(data.orderNumberBean.agencyOrderNum);
            }
            if (tabTitle[i].equals(tabTitle[1])) {
                bean.setOrderNumber(data.orderNumberBean.purchaseOrderNum);
            }
            if (tabTitle[i].equals(tabTitle[2])) {
                bean.setOrderNumber(data.orderNumberBean.sendOrderNum);
            }
            list.add(bean);
        }
        adapter.set(list);
        // A new listener replaces the previous one on every bind.
        adapter.setOnItemClickListener(new BaseRcAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View rootView, int position) {
                String orderType = null;
                Intent intent = null;
                // Positions 0 to 2 only choose an order type and fall through to OrderListActivity
                // below. Only position 3 sets an intent, for DispatcherManagerActivity. Any other
                // position would open the order list with a null type.
                switch (position) {
                    case 0:
                        orderType = "agency";
                        break;
                    case 1:
                        orderType = "purchase";
                        break;
                    case 2:
                        orderType = "delivery";
                        break;
                    case 3:
                        intent = new Intent(rootView.getContext(), DispatcherManagerActivity.class);
                        break;
                }
                if (intent == null) {
                    intent = new Intent(rootView.getContext(), OrderListActivity.class);
                    intent.putExtra("orderType", orderType);
                }
                rootView.getContext().startActivity(intent);
            }
        });
    }
}
