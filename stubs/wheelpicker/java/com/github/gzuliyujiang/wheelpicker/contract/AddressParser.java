/* Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker): turns address text into entities (not the library's code) */
package com.github.gzuliyujiang.wheelpicker.contract;

import java.util.List;

import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

public interface AddressParser {

    List<ProvinceEntity> parseData(String text);
}
