/*
 * Shows one tab's orders in a pull-to-refresh list and opens the detail screen for a tapped row.
 * newInstance stores the order type and tab position as arguments, and handleView reads them,
 * builds the list and adapter, and starts an automatic refresh. Refresh and load-more both go
 * through requestOrderListData, which picks the list call and status filter from the order type
 * and position. Each response lands in setData, which shares the page counter and orderList with
 * the request path and then lets setEmptyView choose between the list and the empty panel.
 */
package net.fenvozo.android.station.manager.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import cc.axter.android.libs.activity.BaseFragment;
import cc.axter.android.libs.adapter.base.BaseRcAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import net.fenvozo.android.libs.network.data.WanApi;
import net.fenvozo.android.libs.network.data.WanResponse;
import net.fenvozo.android.libs.network.data.request.ListResponse;
import net.fenvozo.android.libs.network.data.request.order.OrderListRequest;
import net.fenvozo.android.libs.network.data.request.order.OrderListResponse;
import net.fenvozo.android.libs.utils.NetWorkUtil;
import net.fenvozo.android.station.app.personal.order.OrderDetailActivity;
import net.fenvozo.android.station.manager.R;
import net.fenvozo.android.station.manager.databinding.FragmentOrderBinding;
import net.fenvozo.android.station.manager.main.vh.DeliveryOrderItemAdapter;

public class DeliveryOrderFragment extends BaseFragment implements BaseRcAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Inflated in getContentView; handleView and every later method read views through it, so that
     * call has to come first.
     */
    private FragmentOrderBinding binding;
    private DeliveryOrderItemAdapter itemOrderAdapter;
    /**
     * Page number of the latest request: 1 after a refresh, raised by each load-more, and lowered
     * again when that page fails.
     */
    private int page = 1;

    /**
     * Rows behind the adapter; the row click listener reads order numbers from it by adapter
     * position.
     */
    private List<OrderListResponse> orderList;
    private String orderType;
    /**
     * Tab index within the hosting pager; it selects the status filter.
     */
    private int position;

    /**
     * Arguments go into a Bundle so the framework can recreate the fragment with them; handleView
     * reads the same two keys back.
     */
    public static DeliveryOrderFragment newInstance(String orderType, int position) {
        DeliveryOrderFragment fragment = new DeliveryOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("orderType", orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object getContentView() {
        binding = FragmentOrderBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void handleView() {
        Bundle bundle = getArguments();
        orderType = bundle.getString("orderType");
        position = bundle.getInt("position");
        binding.ry.setLayoutManager(new LinearLayoutManager(getContext()));
        itemOrderAdapter = new DeliveryOrderItemAdapter();
        binding.ry.setAdapter(itemOrderAdapter);

        binding.refreshLayout.setEnableRefresh(true);
        // autoRefresh shows the header and fires the refresh listener, which is how the first page
        // gets loaded; there is no separate initial request.
        binding.refreshLayout.autoRefresh();
        initFreshLayout();


        // Row clicks are handled by this anonymous listener, not the fragment's own onItemClick.
        // It indexes orderList with the adapter position, so orderList must hold the adapter's
        // rows in the same order.
        itemOrderAdapter.setOnItemClickListener(new BaseRcAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, int position) {
                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                // The detail screen receives only the order number, under the key order_no.
                intent.putExtra("order_no",orderList.get(position).orderNo);
                startActivity(intent);
            }
        });
    }

    private void initFreshLayout() {
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting here as well as in requestOrderListData keeps page at 1 while the
                // response is pending, so setData takes its replace branch.
                page = 1;
                requestOrderListData(true);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestOrderListData(false);
            }
        });
    }

    /**
     * Builds one page request and observes its result. Example: after page 1 has loaded, a
     * load-more sends pageNum 2 with the shared page size, and a pull-to-refresh goes back to
     * pageNum 1.
     */
    private void requestOrderListData(boolean refresh) {
        OrderListRequest request = new OrderListRequest();
        request.pageSize = ListResponse.PAGE_SIZE;

        if (refresh) {
            request.pageNum = page = 1;
        } else {
            // Pre-increment: page already names the pending page when setData runs.
            request.pageNum = ++page;
        }
        // Each known order type sets a fixed orderType code and maps the tab position to a status
        // string; any other value sends no request.
        if (orderType.equals("agency")) {
            request.orderType = 30;
            // Positions 0 to 4 each get a status; another position leaves status unset.
            switch (position) {
                case 0:
                    request.status = "Q1";
                    break;
                case 1:
                    request.status = "Q170";
                    break;
                case 2:
                    request.status = "Q180";
                    break;
                case 3:
                    request.status = "Q181";
                    break;
                case 4:
                    request.status = "Q182";
                    break;
            }
            // With the fragment as lifecycle owner, the result is delivered only while the
            // fragment is active and the observer is dropped when it is destroyed.
            WanApi.get().agencyList(request).observe(this, new Observer<WanResponse<ListResponse<OrderListResponse>>>() {
                @Override
                public void onChanged(WanResponse<ListResponse<OrderListResponse>> response) {
                    setData(response);
                }
            });
        } else if (orderType.equals("purchase")) {
            request.orderType = 40;
            switch (position){
                case 0:
                    request.status = "Q1";
                    break;
                case 1:
                    request.status = "Q189";
                    break;
                case 2:
                    request.status = "Q190";
                    break;
                case 3:
                    request.status = "Q200";
                    break;
                case 4:
                    request.status = "Q220";
                    break;
                case 5:
                    request.status = "Q230";
                    break;
            }
            WanApi.get().purchaseList(request).observe(this, new Observer<WanResponse<ListResponse<OrderListResponse>>>() {
                @Override
                public void onChanged(WanResponse<ListResponse<OrderListResponse>> response) {
                    setData(response);
                }
            });
        } else if (orderType.equals("delivery")) {
            request.orderType = 50;
            // Only positions 1 and 2 set a status, so position 0 asks without one.
            switch (position){
                case 1:
                    request.status = "610";
                    break;
                case 2:
                    request.status = "700";
                    break;
            }
            WanApi.get().deliveryList(request).observe(this, new Observer<WanResponse<ListResponse<OrderListResponse>>>() {
                @Override
                public void onChanged(WanResponse<ListResponse<OrderListResponse>> response) {
                    setData(response);
                }
            });
        }
    }

    /**
     * Both indicators are stopped first, whichever one started the request. On success, page picks
     * the branch: page 1 replaces the rows, later pages append.
     */
    private void setData(WanResponse<ListResponse<OrderListResponse>> response) {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        if (WanResponse.isSuccess(response)) {
            if (page == 1) {
                orderList = response.data.rows;
                itemOrderAdapter.setData(response.data.rows);
            } else {
                // The adapter holds orderList itself (handed over on page 1), so its append also
                // keeps the click lookup aligned. After a failed page 1 the adapter keeps this
                // page's list, and orderList takes the same one.
                if (orderList == null) orderList = response.data.rows;
                itemOrderAdapter.addAll(response.data.rows);
            }
            // A full redraw follows either branch.
            itemOrderAdapter.notifyDataSetChanged();
        } else {
            // A failed next page steps page back, so the next load-more asks for it again.
            if (page > 1) page--;
            // Shows an error toast built from the response and this fixed text.
            WanResponse.toastErrorWithMsg(response, "获取订单失败");
        }
        // Runs after success and failure alike, so a failed or empty first page still ends on the
        // empty panel.
        setEmptyView();

    }


    /**
     * With no network, the no-network picture, text and retry button show and the list hides
     * however many rows are loaded; otherwise the panel shows only when the adapter has no items.
     */
    private void setEmptyView() {
        // The retry button is wired to this fragment's onClick on every update of the panel.
        binding.empty.btnEmpty.setOnClickListener(this);
        if (!NetWorkUtil.isNetworkAvailable(getContext())) {
            binding.empty.getRoot().setVisibility(View.VISIBLE);
            binding.empty.ivImage.setBackgroundResource(R.drawable.pic_nonetwork);
            binding.ry.setVisibility(View.GONE);
            binding.empty.tvNetError.setText("无法连接网络");
            binding.empty.btnEmpty.setVisibility(View.VISIBLE);
            return;
        }
        if (itemOrderAdapter.getItemCount() < 1) {
            binding.empty.getRoot().setVisibility(View.VISIBLE);
            binding.ry.setVisibility(View.GONE);
        } else {
            binding.empty.getRoot().setVisibility(View.GONE);
            binding.ry.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Required by the implemented interface; row clicks go to the listener set in handleView.
     */
    @Override
    public void onItemClick(View itemView, int position) {

    }

    @Override
    public void onClick(View v) {
        // The retry button triggers the same autoRefresh as start-up, which reloads page 1 through
        // the refresh listener.
        switch (v.getId()) {
            case R.id.btn_empty:
                binding.refreshLayout.autoRefresh();
                break;
        }
    }
}
