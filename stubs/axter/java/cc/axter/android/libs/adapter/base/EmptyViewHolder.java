/* Stand-in for AndroidLibs (cc.axter.android.libs): a row that shows nothing (not the library's code) */
package cc.axter.android.libs.adapter.base;

import android.view.View;

/**
 * Gives an empty, zero-height row.
 */
public class EmptyViewHolder<T> implements IBaseViewHolder<T> {

    @Override
    public Object getContentView() {
        return null;
    }

    @Override
    public void handleView(View view) {
    }

    @Override
    public void handleData(T data, int position) {
    }
}
