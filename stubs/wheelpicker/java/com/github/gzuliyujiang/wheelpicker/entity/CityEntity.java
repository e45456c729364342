/* Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker): a city and its counties (not the library's code) */
package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.ArrayList;
import java.util.List;

public class CityEntity {

    private String code;
    private String name;
    private List<CountyEntity> countyList = new ArrayList<>();

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CountyEntity> getCountyList() {
        return countyList;
    }

    public void setCountyList(List<CountyEntity> countyList) {
        this.countyList = countyList;
    }

    /** The name. */
    @Override
    public String toString() {
        return name;
    }
}
