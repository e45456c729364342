/*
 * Shows the workbench order-status counts as a single-choice row of cells and reports taps to the
 * ClickItem given to the constructor. handleView only caches the RecyclerView. The first
 * handleData builds the grid, the adapter and the listeners, fills the adapter from the bean's
 * statuses and checks one of them. The adapter field decides whether a call does this first setup
 * or only a refresh.
 */
package net.fenvozo.android.station.manager.main.vh;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.axter.android.libs.adapter.base.BaseRcAdapter;
import cc.axter.android.libs.adapter.base.IBaseViewHolder;
import cc.axter.android.libs.adapter.check.CheckedRcAdapter;
import cc.axter.android.libs.adapter.check.ICheckedListener;

import net.fenvozo.android.station.manager.R;
import net.fenvozo.android.station.manager.main.BenchOrderStatus;
import net.fenvozo.android.station.manager.main.WorkbenchBean;

public class BenchStatisticsViewHolder implements IBaseViewHolder<WorkbenchBean> {
    private RecyclerView ry;
    private CheckedRcAdapter<BenchOrderStatus> adapter;
    private final ClickItem clickItem;

    public interface ClickItem{
        void click(BenchOrderStatus orderStatus);
    }

    public BenchStatisticsViewHolder(ClickItem clickItem) {
        this.clickItem = clickItem;
    }

    @Override
    public Object getContentView() {
        return R.layout.workbench_statistics;
    }

    @Override
    public void handleView(View convertView) {
        ry = convertView.findViewById(R.id.ry);
    }

    @Override
    public void handleData(WorkbenchBean data, int position) {
        // The adapter and its contents are built only on the first bind. Later calls keep the
        // original statuses and only rebind them, so changed counts show.
        if (adapter == null) {
            // One span per status puts every status in one row. A GridLayoutManager is also what
            // the layout-params cast in BenchOrderStatusViewHolder needs.
            ry.setLayoutManager(new GridLayoutManager(ry.getContext(), data.statuses.length));
            ry.setAdapter(adapter = new CheckedRcAdapter<BenchOrderStatus>() {
                @Override
                public IBaseViewHolder<BenchOrderStatus> createViewHolder(int viewType) {
                    return new BenchOrderStatusViewHolder();
                }
            });
            adapter.setCheckedMode(1);
            adapter.setCheckedListener(new ICheckedListener<BenchOrderStatus>() {
                // Returning true accepts every checked change.
                @Override
                public boolean isExecute(int pos, boolean checked) {
                    return true;
                }
            });
            adapter.setOnItemClickListener(new BaseRcAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View rootView, int position) {
                    // The tapped cell is checked before the callback runs. If clickItem is null, a
                    // tap only changes the selection.
                    adapter.setCheckedItem(position);
                    if (clickItem != null) {
                        clickItem.click(adapter.getItem(position));
                    }
                }
            });

            // The last status flagged as selected wins: flags false, true, true give index 2. If
            // none is flagged, the first cell is checked.
            int index = 0;
            for (int i = 0; i < data.statuses.length; i++) {
                BenchOrderStatus status = data.statuses[i];
                adapter.add(status);
                if (status.selected) {
                    index = i;
                }
            }
            adapter.setCheckedItem(index);
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
