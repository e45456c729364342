/*
 * Gson target for the area list, three levels deep. Provinces hold cities, which hold districts,
 * each with an id and a name; a list absent from the JSON stays null.
 */
package net.fenvozo.android.libs.network.data.request.area;

import java.util.List;

/**
 * A province with its cities and their districts.
 */
public class AreaResponse {
    public long provinceId;
    public String provinceName;
    public List<CityListDTO> cityList;

    public static class CityListDTO {
        public long cityId;
        public String cityName;
        public List<DistrictListDTO> districtList;

        public static class DistrictListDTO {
            public long districtId;
            public String districtName;
        }
    }
}
