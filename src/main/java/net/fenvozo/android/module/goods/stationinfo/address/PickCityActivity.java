/*
 * Runs a two-step pick on the shared list screen. handleData loads the areas and flattens every
 * province's cities into one list and one list of names. The first tap loads that city's ports and
 * swaps the rows for port names. The second tap stores the chosen port and closes the screen. The
 * ports field tells the steps apart: it is null during the city step, and once set, row positions
 * index ports.
 */
package net.fenvozo.android.module.goods.stationinfo.address;

import java.util.ArrayList;
import java.util.List;

import net.fenvozo.android.libs.network.data.WanApi;
import net.fenvozo.android.libs.network.data.WanResponse;
import net.fenvozo.android.libs.network.data.bean.PortBean;
import net.fenvozo.android.libs.network.data.request.area.AreaResponse;
import net.fenvozo.android.module.base.S;

/**
 * Picks a city, then one of its ports; the port is stored with S.savePortInfo and the screen
 * closes.
 */
public class PickCityActivity extends PickListActivity {
    /**
     * Cities are added in the same order as the names shown, so a row position indexes this list
     * directly.
     */
    private final List<AreaResponse.CityListDTO> cities = new ArrayList<>();
    private List<PortBean> ports;

    @Override
    public void handleData() {
        WanApi.get().listAllLevelArea(2).observe(this, response -> {
            // On failure only a toast is shown and the list stays empty, so there is nothing to
            // tap.
            if (!WanResponse.isSuccess(response)) {
                WanResponse.toastErrorWithMsg(response, "城市获取失败");
                return;
            }
            List<String> names = new ArrayList<>();
            for (AreaResponse province : response.data) {
                for (AreaResponse.CityListDTO city : province.cityList) {
                    cities.add(city);
                    names.add(city.cityName);
                }
            }
            showNames(names);
        });
    }

    @Override
    protected void onPick(int position) {
        // ports stays null until a port list has arrived, so every tap before that is read as a
        // city pick.
        if (ports == null) {
            queryPorts(cities.get(position).cityId);
        } else {
            S.savePortInfo(ports.get(position));
            finish();
        }
    }

    private void queryPorts(long cityId) {
        WanApi.get().portList(cityId).observe(this, response -> {
            if (!WanResponse.isSuccess(response)) {
                WanResponse.toastErrorWithMsg(response, "网点获取失败");
                return;
            }
            // Once ports is set, onPick treats all later taps as port picks.
            ports = response.data;
            List<String> names = new ArrayList<>();
            for (PortBean port : ports) {
                names.add(port.portName);
            }
            showNames(names);
        });
    }
}
