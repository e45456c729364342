/* Stand-in for AndroidLibs (cc.axter.android.libs): a row that is told its checked state (not the library's code) */
package cc.axter.android.libs.adapter.check;

import cc.axter.android.libs.adapter.base.IBaseViewHolder;

/**
 * CheckedRcAdapter calls onCheckedChanged on every bind, before handleData.
 */
public interface ICheckedViewHolder<T> extends IBaseViewHolder<T> {

    void onCheckedChanged(T data, int position, boolean isChecked);
}
