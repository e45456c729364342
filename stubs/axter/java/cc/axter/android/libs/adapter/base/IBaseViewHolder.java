/* Stand-in for AndroidLibs (cc.axter.android.libs): one row of a BaseRcAdapter (not the library's code) */
package cc.axter.android.libs.adapter.base;

import android.view.View;

/**
 * A row: its view (getContentView), one-time view lookup (handleView) and per-bind data (handleData).
 */
public interface IBaseViewHolder<T> {

    /** An Integer layout id, a View, or null for an empty row. */
    Object getContentView();

    /** Called once with the row view, before any handleData. */
    void handleView(View view);

    /** Called on every bind. */
    void handleData(T data, int position);
}
