/*
 * Loads the station list and shows each station's name as a row. A tap stores the station at that
 * row's position and closes the screen. The stations field keeps the response list in the same
 * order as the names, so a row position indexes it directly.
 */
package net.fenvozo.android.module.goods.stationinfo.address;

import java.util.ArrayList;
import java.util.List;

import net.fenvozo.android.libs.network.data.WanApi;
import net.fenvozo.android.libs.network.data.WanResponse;
import net.fenvozo.android.libs.network.data.bean.StationBean;
import net.fenvozo.android.module.base.S;

/**
 * Picks a station; it is stored for S.getStationInfo and the screen closes.
 */
public class PickStationActivity extends PickListActivity {
    private List<StationBean> stations;

    @Override
    public void handleData() {
        WanApi.get().stationList().observe(this, response -> {
            // On failure a toast is shown and no rows appear, so onPick cannot run while stations
            // is still null.
            if (!WanResponse.isSuccess(response)) {
                WanResponse.toastErrorWithMsg(response, "驿站获取失败");
                return;
            }
            stations = response.data;
            List<String> names = new ArrayList<>();
            for (StationBean station : stations) {
                names.add(station.stationName);
            }
            showNames(names);
        });
    }

    @Override
    protected void onPick(int position) {
        S.saveStationInfo(stations.get(position));
        finish();
    }
}
