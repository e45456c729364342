/* Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker): every selection change of the three lists (not the library's code) */
package com.github.gzuliyujiang.wheelpicker.contract;

/**
 * The selected items of the three lists; a list without entries gives null.
 */
public interface OnLinkageSelectedListener {

    void onLinkageSelected(Object first, Object second, Object third);
}
