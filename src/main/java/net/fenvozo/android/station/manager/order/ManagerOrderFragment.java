/*
 * Lists one tab's orders with pull-to-refresh and paging, and opens the order detail screen when a
 * row is tapped; the order list activity creates it for agency and purchase tabs. handleView reads
 * the order type and tab position from the arguments, sets up the adapter and starts an automatic
 * refresh. requestOrderListData chooses the list call and status filter from those two values, and
 * setData applies the result using the same page counter. setEmptyView then shows the list, an
 * empty panel or a no-network panel whose button refreshes again.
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
import net.fenvozo.android.station.manager.main.vh.ManagerOrderItemAdapter;

public class ManagerOrderFragment extends BaseFragment implements BaseRcAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Set in getContentView, which must run before handleView touches any view.
     */
    private FragmentOrderBinding binding;
    private ManagerOrderItemAdapter itemOrderAdapter;
    /**
     * Shared by the request and result paths: 1 for a refresh, incremented per load-more,
     * decremented after a failed later page.
     */
    private int page = 1;

    /**
     * Source of order numbers for row clicks, looked up by adapter position.
     */
    private List<OrderListResponse> orderList;
    private String orderType;
    /**
     * Tab index in the pager; chooses the status filter below.
     */
    private int position;

    /**
     * Kept in arguments so a recreated fragment still knows its order type and tab; handleView
     * reads these keys.
     */
    public static ManagerOrderFragment newInstance(String orderType, int position) {
        ManagerOrderFragment fragment = new ManagerOrderFragment();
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
        itemOrderAdapter = new ManagerOrderItemAdapter();
        binding.ry.setAdapter(itemOrderAdapter);

        binding.refreshLayout.setEnableRefresh(true);
        // The first page is fetched through this automatic refresh, which calls the refresh
        // listener; nothing else requests it.
        binding.refreshLayout.autoRefresh();
        initFreshLayout();


        // This listener, not the fragment's onItemClick, receives row clicks. The adapter position
        // must match the same index in orderList.
        itemOrderAdapter.setOnItemClickListener(new BaseRcAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, int position) {
                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                // Only the order number is passed on, under the key order_no.
                intent.putExtra("order_no",orderList.get(position).orderNo);
                startActivity(intent);
            }
        });
    }

    private void initFreshLayout() {
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Set here too so page is already 1 while the request is in flight, which sends
                // setData down its replace branch.
                page = 1;
                requestOrderListData(true);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // false asks requestOrderListData for the next page.
                requestOrderListData(false);
            }
        });
    }

    /**
     * Creates one paged request and observes the answer. Example: with page at 3, a load-more
     * sends pageNum 4; a refresh sends pageNum 1.
     */
    private void requestOrderListData(boolean refresh) {
        OrderListRequest request = new OrderListRequest();
        request.pageSize = ListResponse.PAGE_SIZE;

        if (refresh) {
            request.pageNum = page = 1;
        } else {
            // Raised before sending, so setData sees the page it is answering.
            request.pageNum = ++page;
        }
        // Agency, purchase and delivery each use their own list call, orderType code and status
        // table; other values send nothing.
        if (orderType.equals("agency")) {
            request.orderType = 30;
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
            // The fragment is the lifecycle owner, so results arrive only while it is active and
            // the observer goes away when it is destroyed.
            WanApi.get().agencyList(request).observe(this, new Observer<WanResponse<ListResponse<OrderListResponse>>>() {
                @Override
                public void onChanged(WanResponse<ListResponse<OrderListResponse>> response) {
                    setData(response);
                }
            });
        } else if (orderType.equals("purchase")) {
            request.orderType = 40;
            // Purchase has six tabs, positions 0 to 5.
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
            // Position 0 gets no case, so that request carries no status.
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
     * Ends both the refresh and load-more animations, then on success either replaces the rows
     * (page 1) or appends them (later pages).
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
            // Redraws the whole list after either branch.
            itemOrderAdapter.notifyDataSetChanged();
        } else {
            // A failed next page steps page back, so the next load-more asks for it again.
            if (page > 1) page--;
            // Error toast made from the response plus this fixed text.
            WanResponse.toastErrorWithMsg(response, "获取订单失败");
        }
        // Called on both outcomes, so the panel state always follows the latest result.
        setEmptyView();

    }


    /**
     * No network wins: the no-network image, text and retry button appear and the list hides. With
     * a network, the empty panel shows only when the adapter count is below 1.
     */
    private void setEmptyView() {
        // Points the retry button at this fragment's onClick each time the panel is updated.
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
     * Kept for the interface; clicks are actually served by the listener installed in handleView.
     */
    @Override
    public void onItemClick(View itemView, int position) {

    }

    @Override
    public void onClick(View v) {
        // Retrying goes through autoRefresh, so it reloads from page 1 like the initial load.
        switch (v.getId()) {
            case R.id.btn_empty:
                binding.refreshLayout.autoRefresh();
                break;
        }
    }
}
