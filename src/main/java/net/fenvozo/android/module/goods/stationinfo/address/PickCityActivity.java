package net.fenvozo.android.module.goods.stationinfo.address;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.axter.android.libs.activity.BaseActivity;
import cc.axter.android.libs.adapter.base.BaseRcAdapter;
import cc.axter.android.libs.adapter.base.IBaseViewHolder;
import cc.axter.android.widget.title.LayoutTitle;

import java.util.ArrayList;
import java.util.List;

import net.fenvozo.android.libs.network.data.WanApi;
import net.fenvozo.android.libs.network.data.WanResponse;
import net.fenvozo.android.libs.network.data.bean.PortBean;
import net.fenvozo.android.libs.network.data.request.area.AreaResponse;
import net.fenvozo.android.module.base.S;
import net.fenvozo.android.module.base.TextViewHolder;
import net.fenvozo.android.station.manager.R;

/**
 * Picks a city, then one of its ports; the port is stored with S.savePortInfo and the screen
 * closes.
 */
public class PickCityActivity extends BaseActivity {
    private final List<AreaResponse.CityListDTO> cities = new ArrayList<>();
    private List<PortBean> ports;
    private BaseRcAdapter<String> adapter;

    @Override
    public Object getContentView() {
        return R.layout.activity_list;
    }

    @Override
    public void handleView() {
        new LayoutTitle(this).setLeftRes(R.drawable.ic_back).setLeftResOnClick(v -> finish())
                .setCenterTxt("选择城市");
        RecyclerView ry = findViewById(R.id.ry);
        ry.setLayoutManager(new LinearLayoutManager(this));
        ry.setAdapter(adapter = new BaseRcAdapter<String>() {
            @Override
            public IBaseViewHolder<String> createViewHolder(int viewType) {
                return new TextViewHolder();
            }
        });
        adapter.setOnItemClickListener((view, position) -> {
            if (ports == null) {
                queryPorts(cities.get(position).cityId);
            } else {
                S.savePortInfo(ports.get(position));
                finish();
            }
        });
    }

    @Override
    public void handleData() {
        WanApi.get().listAllLevelArea(2).observe(this, response -> {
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
            adapter.set(names);
        });
    }

    private void queryPorts(long cityId) {
        WanApi.get().portList(cityId).observe(this, response -> {
            if (!WanResponse.isSuccess(response)) {
                WanResponse.toastErrorWithMsg(response, "网点获取失败");
                return;
            }
            ports = response.data;
            List<String> names = new ArrayList<>();
            for (PortBean port : ports) {
                names.add(port.portName);
            }
            adapter.set(names);
        });
    }
}
