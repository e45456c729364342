/*
 * Binds a String into a one-line row. The adapter library inflates item_text, hands its root to
 * handleView, then calls handleData for each position.
 */
package net.fenvozo.android.module.base;

import android.view.View;
import android.widget.TextView;

import cc.axter.android.libs.adapter.base.IBaseViewHolder;

import net.fenvozo.android.station.manager.R;

/**
 * A one-line text row of the pick lists.
 */
public class TextViewHolder implements IBaseViewHolder<String> {
    private TextView textView;

    @Override
    public Object getContentView() {
        return R.layout.item_text;
    }

    @Override
    public void handleView(View view) {
        // The layout's root must itself be a TextView, or this cast throws ClassCastException.
        textView = (TextView) view;
    }

    @Override
    public void handleData(String data, int position) {
        textView.setText(data);
    }
}
