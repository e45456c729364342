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
import net.fenvozo.android.libs.network.data.bean.StationBean;
import net.fenvozo.android.module.base.S;
import net.fenvozo.android.module.base.TextViewHolder;
import net.fenvozo.android.station.manager.R;

/**
 * Picks a station; it is stored for S.getStationInfo and the screen closes.
 */
public class PickStationActivity extends BaseActivity {
    private List<StationBean> stations;
    private BaseRcAdapter<String> adapter;

    @Override
    public Object getContentView() {
        return R.layout.activity_list;
    }

    @Override
    public void handleView() {
        new LayoutTitle(this).setLeftRes(R.drawable.ic_back).setLeftResOnClick(v -> finish())
                .setCenterTxt("选择驿站");
        RecyclerView ry = findViewById(R.id.ry);
        ry.setLayoutManager(new LinearLayoutManager(this));
        ry.setAdapter(adapter = new BaseRcAdapter<String>() {
            @Override
            public IBaseViewHolder<String> createViewHolder(int viewType) {
                return new TextViewHolder();
            }
        });
        adapter.setOnItemClickListener((view, position) -> {
            S.saveStationInfo(stations.get(position));
            finish();
        });
    }

    @Override
    public void handleData() {
        WanApi.get().stationList().observe(this, response -> {
            if (!WanResponse.isSuccess(response)) {
                WanResponse.toastErrorWithMsg(response, "驿站获取失败");
                return;
            }
            stations = response.data;
            List<String> names = new ArrayList<>();
            for (StationBean station : stations) {
                names.add(station.stationName);
            }
            adapter.set(names);
        });
    }
}
