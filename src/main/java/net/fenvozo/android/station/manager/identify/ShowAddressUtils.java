/*
 * Shows a three-level province, city and district wheel picker, loading the area tree from the
 * server on first use and remembering the last choice. init must run first, because showPick and
 * the network query both use the stored activity. When no data is cached, showPick starts
 * queryAddressList and returns; that request's success handler stores the list and calls showPick
 * again, which then builds the picker. The picker's loader turns the cached AreaResponse tree into
 * picker entities. A confirmed pick is saved in the three selection fields and sent to the
 * callback as a space-joined name string. Those fields also preset the next picker and back the
 * getters.
 */
package net.fenvozo.android.station.manager.identify;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import cc.axter.android.libs.widget.dialog.ProgressDialogUtils;

import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.contract.AddressLoader;
import com.github.gzuliyujiang.wheelpicker.contract.AddressParser;
import com.github.gzuliyujiang.wheelpicker.contract.AddressReceiver;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnLinkageSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.github.gzuliyujiang.wheelpicker.utility.AddressJsonParser;

import java.util.ArrayList;
import java.util.List;

import net.fenvozo.android.libs.network.data.WanApi;
import net.fenvozo.android.libs.network.data.WanResponse;
import net.fenvozo.android.libs.network.data.request.area.AreaResponse;

public class ShowAddressUtils {

        /**
         * Host activity for the picker dialog and for the LiveData observer, so it must be set by
         * init before showPick.
         */
        private FragmentActivity activity;
        /**
         * Cached area tree. It stays null until a request succeeds, so a failed load makes the
         * next showPick query again.
         */
        private List<AreaResponse> address;

        /**
         * Last confirmed selection, null until the user first picks. It presets the wheels and is
         * read through the getters.
         */
        private ProvinceEntity cProvince  ;
        private CityEntity cCity;
        private CountyEntity cCounty;

        private Callback callback;

        public ShowAddressUtils() {

        }

        public ShowAddressUtils init(FragmentActivity activity, Callback callback) {
            this.activity = activity;
            this.callback = callback;
            return this;
        }

        public ProvinceEntity getProvince() {
            return cProvince;
        }

        public CityEntity getCity() {
            return cCity;
        }

        public CountyEntity getCounty() {
            return cCounty;
        }

        /**
         * Either starts loading the data and returns, or builds and shows a new picker from the
         * cached list.
         */
        public void showPick() {
            if (null == address) {
                queryAddressList(activity);
                return;
            }

            AddressPicker picker = new AddressPicker(activity);
            picker.setAddressLoader(new AddressLoader() {
                @Override
                public void loadJson(AddressReceiver receiver, AddressParser parser) {
                    List<ProvinceEntity> list = new ArrayList<>();

                    // Copies each province with its cities and their districts into picker
                    // entities, in server order. Numeric ids become string codes, so province id
                    // 44 becomes code "44".
                    for (AreaResponse ar : address) {
                        ProvinceEntity pr = new ProvinceEntity();
                        pr.setName(ar.provinceName);
                        pr.setCode(String.valueOf(ar.provinceId));

                        List<CityEntity> cityEntityList = new ArrayList<>();
                        pr.setCityList(cityEntityList);

                        for (AreaResponse.CityListDTO city : ar.cityList) {

                            CityEntity cityEntity = new CityEntity();
                            cityEntity.setName(city.cityName);
                            cityEntity.setCode(String.valueOf(city.cityId));
                            cityEntityList.add(cityEntity);

                            List<CountyEntity> countyEntityList = new ArrayList<>();
                            cityEntity.setCountyList(countyEntityList);

                            for (AreaResponse.CityListDTO.DistrictListDTO district : city.districtList) {

                                CountyEntity countyEntity = new CountyEntity();
                                countyEntity.setName(district.districtName);
                                countyEntity.setCode(String.valueOf(district.districtId));
                                countyEntityList.add(countyEntity);
                            }
                        }
                        list.add(pr);
                    }

                    receiver.onAddressReceived(list);
                }
            }, new AddressJsonParser());



            // The saved city and county go in with the province even when null, since only the
            // province is checked.
            if (null != cProvince) {
                picker.setDefaultValue(cProvince , cCity, cCounty );
            }

            picker.setOnAddressPickedListener(new OnAddressPickedListener() {
                @Override
                public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
                    cProvince = province;
                    cCity = city;
                    cCounty = county;


                    // Joins the non-null names with single spaces. Province "A", city "B" and no
                    // county give "A B". A null province with city "B" gives " B".
                    StringBuilder sb = new StringBuilder() ;
                    if (null != province) {
                        sb.append(province.getName());
                    }

                    if (null != city) {
                        sb.append(" ").append(city.getName());
                    }

                    if (null != county) {
                        sb.append(" ").append(county.getName());
                    }

                    if (null != callback) {
                        callback.address(sb.toString());
                    }

                }
            });

            OnLinkageSelectedListener linkageSelectedListener = new OnLinkageSelectedListener() {
                @Override
                public void onLinkageSelected(Object first, Object second, Object third) {
                    // While the wheels scroll, the title shows the three formatted items joined
                    // with no separator.
                    picker.getTitleView().setText(String.format("%s%s%s",
                            picker.getFirstWheelView().formatItem(first),
                            picker.getSecondWheelView().formatItem(second),
                            picker.getThirdWheelView().formatItem(third)));
                }
            };

            picker.getWheelLayout().setOnLinkageSelectedListener(linkageSelectedListener);

            picker.show();

        }


        /**
         * The HUD is closed before the response is checked, so it goes away on both success and
         * failure. On success the data is cached and showPick is called again.
         */
        private void queryAddressList(FragmentActivity activity) {
            ProgressDialogUtils.showHUD(activity, false);
            WanApi.get()
                    .listAllLevelArea(3)
                    .observe(activity, new Observer<WanResponse<List<AreaResponse>>>() {
                        @Override
                        public void onChanged(WanResponse<List<AreaResponse>> response) {

                            ProgressDialogUtils.closeHUD();

                            if (!WanResponse.isSuccess(response)) {
                                WanResponse.toastErrorWithMsg(response, "地理信息获取失败");
                                return;
                            }

                            address = response.data;
                            showPick();
                        }
                    });
        }


    /**
     * Receives the space-joined names of the confirmed selection.
     */
    public interface Callback {

        void address(String address);
    }


}
