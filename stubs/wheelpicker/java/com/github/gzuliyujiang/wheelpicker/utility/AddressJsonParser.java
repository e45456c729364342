/* Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker): parses a JSON array of provinces (not the library's code) */
package com.github.gzuliyujiang.wheelpicker.utility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import com.github.gzuliyujiang.wheelpicker.contract.AddressParser;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

/**
 * Reads [{"code","name","city":[{"code","name","area":[{"code","name"}]}]}]. Bad JSON gives an
 * empty list.
 */
public class AddressJsonParser implements AddressParser {

    @Override
    public List<ProvinceEntity> parseData(String text) {
        List<ProvinceEntity> provinces = new ArrayList<>();
        try {
            JSONArray provinceArray = new JSONArray(text);
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject p = provinceArray.getJSONObject(i);
                ProvinceEntity province = new ProvinceEntity();
                province.setCode(p.optString("code"));
                province.setName(p.optString("name"));
                JSONArray cityArray = p.optJSONArray("city");
                for (int j = 0; cityArray != null && j < cityArray.length(); j++) {
                    JSONObject c = cityArray.getJSONObject(j);
                    CityEntity city = new CityEntity();
                    city.setCode(c.optString("code"));
                    city.setName(c.optString("name"));
                    JSONArray areaArray = c.optJSONArray("area");
                    for (int k = 0; areaArray != null && k < areaArray.length(); k++) {
                        JSONObject a = areaArray.getJSONObject(k);
                        CountyEntity county = new CountyEntity();
                        county.setCode(a.optString("code"));
                        county.setName(a.optString("name"));
                        city.getCountyList().add(county);
                    }
                    province.getCityList().add(city);
                }
                provinces.add(province);
            }
        } catch (JSONException | RuntimeException e) {
            return new ArrayList<>();
        }
        return provinces;
    }
}
