/* Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker): a city and its counties (not the library's code) */
package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.ArrayList;
import java.util.List;

public class CityEntity extends AddressEntity {
    private List<CountyEntity> countyList = new ArrayList<>();

    public List<CountyEntity> getCountyList() {
        return countyList;
    }

    public void setCountyList(List<CountyEntity> countyList) {
        this.countyList = countyList;
    }
}
