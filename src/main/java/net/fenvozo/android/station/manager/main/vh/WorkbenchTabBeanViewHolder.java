/*
 * Binds a TabBean to the workbench_tab_bean_item layout, showing an icon, a name and an optional
 * order-count badge. handleView looks up the three views once and keeps them in fields for
 * handleData to fill. handleView therefore has to run first, or those fields are still null.
 */
package net.fenvozo.android.station.manager.main.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.axter.android.libs.adapter.base.IBaseViewHolder;

import net.fenvozo.android.station.app.bean.TabBean;
import net.fenvozo.android.station.manager.R;

/**
 * 工作台图标列表的viewholder
 */
public class WorkbenchTabBeanViewHolder implements IBaseViewHolder<TabBean> {
    private ImageView ivTabBean;
    private TextView tvTabBean;
    private TextView orderNumberView;

    @Override
    public Object getContentView() {
        return R.layout.workbench_tab_bean_item;
    }

    @Override
    public void handleView(View view) {
        ivTabBean = view.findViewById(R.id.iv_tab_bean);
        tvTabBean = view.findViewById(R.id.tv_tab_bean);
        orderNumberView = view.findViewById(R.id.order_number);
    }

    @Override
    public void handleData(TabBean bean, int position) {
        // getIcon supplies a drawable resource id, not a bitmap.
        ivTabBean.setImageResource(bean.getIcon());
        tvTabBean.setText(bean.getName());

        // A null count hides the badge with GONE. A non-null count shows it with the number; 3
        // shows as "3".
        if (bean.getOrderNumber() != null) {
            orderNumberView.setText(String.valueOf(bean.getOrderNumber()));
            orderNumberView.setVisibility(View.VISIBLE);
        } else {
            // Both branches set visibility so that, if handleData runs again with another bean, a
            // badge shown for an earlier bean doesn't stay visible.
            orderNumberView.setVisibility(View.GONE);
        }
    }

}
