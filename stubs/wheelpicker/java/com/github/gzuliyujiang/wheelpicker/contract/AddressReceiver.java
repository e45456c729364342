/* Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker): takes the loaded provinces (not the library's code) */
package com.github.gzuliyujiang.wheelpicker.contract;

import java.util.List;

import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

public interface AddressReceiver {

    void onAddressReceived(List<ProvinceEntity> data);
}
