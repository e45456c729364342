/* Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker): loads the address data for AddressPicker (not the library's code) */
package com.github.gzuliyujiang.wheelpicker.contract;

/**
 * Called by AddressPicker.show(); hands the provinces to receiver (parser may be used for JSON text).
 */
public interface AddressLoader {

    void loadJson(AddressReceiver receiver, AddressParser parser);
}
