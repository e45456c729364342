/*
 * Generic in T so that any adapter can mix these rows in; it contributes only its layout, and both
 * hooks are empty, so the data and position passed in are ignored.
 */
package net.fenvozo.android.station.app.personal.order.vh;

import android.view.View;

import cc.axter.android.libs.adapter.base.IBaseViewHolder;

import net.fenvozo.android.station.app.R;

/**
 * A 10dp grey gap between list sections; shows no data.
 */
public class OrderSpaceViewHolder<T> implements IBaseViewHolder<T> {

    @Override
    public Object getContentView() {
        return R.layout.order_space_item;
    }

    @Override
    public void handleView(View view) {
    }

    @Override
    public void handleData(T data, int position) {
    }
}
