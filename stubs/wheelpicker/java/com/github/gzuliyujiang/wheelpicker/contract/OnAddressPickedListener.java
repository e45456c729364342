/* Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker): the confirmed pick (not the library's code) */
package com.github.gzuliyujiang.wheelpicker.contract;

import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

/**
 * Levels without entries are null.
 */
public interface OnAddressPickedListener {

    void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county);
}
