/*
 * Base for the single-list pickers. handleView builds a title bar with the activity label and a
 * back arrow, then a vertical RecyclerView of TextViewHolder rows. Subclasses load their own data
 * and call showNames, and each row tap reaches their onPick with its position. The adapter is
 * created in handleView, so showNames needs handleView to have run first.
 */
package net.fenvozo.android.module.goods.stationinfo.address;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.axter.android.libs.activity.BaseActivity;
import cc.axter.android.libs.adapter.base.BaseRcAdapter;
import cc.axter.android.libs.adapter.base.IBaseViewHolder;
import cc.axter.android.widget.title.LayoutTitle;

import java.util.List;

import net.fenvozo.android.module.base.TextViewHolder;
import net.fenvozo.android.station.manager.R;

/**
 * A list of names to pick from: the label from the manifest as title, back, one row a name.
 */
abstract class PickListActivity extends BaseActivity {
    private BaseRcAdapter<String> adapter;

    @Override
    public Object getContentView() {
        return R.layout.activity_list;
    }

    @Override
    public void handleView() {
        new LayoutTitle(this).setLeftRes(R.drawable.ic_back).setLeftResOnClick(v -> finish())
                .setCenterTxt(String.valueOf(getTitle()));
        RecyclerView ry = findViewById(R.id.ry);
        ry.setLayoutManager(new LinearLayoutManager(this));
        ry.setAdapter(adapter = new BaseRcAdapter<String>() {
            @Override
            public IBaseViewHolder<String> createViewHolder(int viewType) {
                return new TextViewHolder();
            }
        });
        // The position is the index into the list last passed to showNames, so subclasses must
        // keep their beans in that same order.
        adapter.setOnItemClickListener((view, position) -> onPick(position));
    }

    protected void showNames(List<String> names) {
        // Replaces all rows with the given names.
        adapter.set(names);
    }

    /**
     * The row at position was tapped.
     */
    protected abstract void onPick(int position);
}
