/*
 * Shows the invoice titles fetched from the backend in a RecyclerView whose adapter keeps one
 * checked row. handleView must run before handleData, because the response callback writes into
 * adapter, which only handleView assigns. The fetch is observed with this activity as its owner. A
 * failed response leaves the list as it was and only shows a toast.
 */
package net.fenvozo.android.station.app.personal.Ticket;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.axter.android.libs.activity.BaseActivity;
import cc.axter.android.libs.adapter.base.IBaseViewHolder;
import cc.axter.android.libs.adapter.check.CheckedRcAdapter;
import cc.axter.android.widget.title.LayoutTitle;

import net.fenvozo.android.libs.network.data.WanApi;
import net.fenvozo.android.libs.network.data.WanResponse;
import net.fenvozo.android.libs.network.data.bean.InvoiceBean;
import net.fenvozo.android.station.app.R;
import net.fenvozo.android.station.app.adapter.InvoiceListViewHolder;

/**
 * The user's invoice titles; a tap checks one, the edit icon opens AddInvoiceActivity.
 */
public class InvoiceListActivity extends BaseActivity {
    private CheckedRcAdapter<InvoiceBean> adapter;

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
        // The field is assigned inside setAdapter so that the RecyclerView and the click listener
        // below share one adapter instance.
        ry.setAdapter(adapter = new CheckedRcAdapter<InvoiceBean>() {
            @Override
            public IBaseViewHolder<InvoiceBean> createViewHolder(int viewType) {
                return new InvoiceListViewHolder(View.VISIBLE);
            }
        });
        adapter.setCheckedMode(1);
        adapter.setOnItemClickListener((view, position) -> adapter.setCheckedItem(position));
    }

    @Override
    public void handleData() {
        WanApi.get().invoiceList().observe(this, response -> {
            if (WanResponse.isSuccess(response)) {
                adapter.set(response.data);
            } else {
                // The fixed text says that fetching invoice titles failed; toastErrorWithMsg is
                // given the response as well.
                WanResponse.toastErrorWithMsg(response, "发票抬头获取失败");
            }
        });
    }
}
