/*
 * Fills a workbench header row with the current station's name and its port names. handleView must
 * run first, because it caches the two TextViews that handleData writes into.
 */
package net.fenvozo.android.station.manager.main.vh;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cc.axter.android.libs.adapter.base.IBaseViewHolder;

import net.fenvozo.android.libs.network.data.bean.StationBean;
import net.fenvozo.android.module.base.S;
import net.fenvozo.android.station.manager.R;
import net.fenvozo.android.station.manager.main.WorkbenchBean;

public class BenchAddressViewHolder implements IBaseViewHolder<WorkbenchBean> {
    private TextView stationNameView;
    private TextView portNameView;

    @Override
    public Object getContentView() {
        return R.layout.workbench_address;
    }

    @Override
    public void handleView(View convertView) {
        stationNameView = convertView.findViewById(R.id.tv_station_name);
        portNameView = convertView.findViewById(R.id.tv_port_name);
    }

    @Override
    public void handleData(WorkbenchBean data, int position) {
        // The shown values come from the StationBean returned here, not from the bound
        // WorkbenchBean, which this method does not read.
        StationBean stationBean = S.getObj("staff", StationBean.class);
        if (!TextUtils.isEmpty(stationBean.stationName)) {
            stationNameView.setText(stationBean.stationName);
        }
        // Each port name is followed by two spaces, including the last, so ["A","B"] gives "A  B
        // ". A null or empty list leaves the port view's text as it was.
        if (stationBean.portNameList != null && stationBean.portNameList.size() > 0) {
            String names = "";
            for (String name : stationBean.portNameList) {
                names += name + "  ";
            }
            portNameView.setText(names);
        }
    }
}
