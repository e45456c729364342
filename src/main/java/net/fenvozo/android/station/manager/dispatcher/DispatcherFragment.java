/*
 * Shows one page-by-page list of couriers (staffType "2") for the station read via S.getObj under
 * "staff", filtered by the tab position it was created with. Pull-to-refresh and every onResume
 * reload page 1, and load-more requests the next page. staffList and setData share the page field:
 * staffList sets the page being asked for, and setData uses it to decide between replacing and
 * appending rows, and steps it back on failure. setEmptyView then chooses between the list, an
 * empty view and a no-network view.
 */
package net.fenvozo.android.station.manager.dispatcher;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import cc.axter.android.libs.activity.BaseFragment;
import cc.axter.android.libs.adapter.base.BaseRcAdapter;
import cc.axter.android.libs.adapter.base.IBaseViewHolder;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import net.fenvozo.android.libs.network.data.WanApi;
import net.fenvozo.android.libs.network.data.WanResponse;
import net.fenvozo.android.libs.network.data.bean.StationBean;
import net.fenvozo.android.libs.network.data.bean.user.UserBean;
import net.fenvozo.android.libs.network.data.request.ListResponse;
import net.fenvozo.android.libs.network.data.request.staff.StaffListResponse;
import net.fenvozo.android.libs.utils.NetWorkUtil;
import net.fenvozo.android.module.base.S;
import net.fenvozo.android.station.app.databinding.FragmentRecycleBinding;
import net.fenvozo.android.station.manager.R;
import net.fenvozo.android.station.manager.dispatcher.vh.DispatcherViewHolder;

public class DispatcherFragment extends BaseFragment implements View.OnClickListener {
    private FragmentRecycleBinding binding;
    private BaseRcAdapter<UserBean> adapter;
    /**
     * One-based page number of the most recently requested page.
     */
    private int page = 1;
    private StationBean stationBean;
    /**
     * Tab index from newInstance; staffList maps it to a status filter.
     */
    private int currentPosition = 0;

    /**
     * Position 0 lists all couriers, 1 lists status 2 and 2 lists status 1.
     */
    public static DispatcherFragment newInstance(int position) {
        DispatcherFragment fragment = new DispatcherFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object getContentView() {
        binding = FragmentRecycleBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    @Override
    public void handleView() {

        // Arguments are only set by newInstance, so the fragment must be created through it.
        currentPosition = getArguments().getInt("position");
        stationBean = S.getObj("staff", StationBean.class);
        initViews();
    }

    private void initViews() {
        binding.ry.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.ry.setAdapter(adapter = new BaseRcAdapter<UserBean>() {
            @Override
            public IBaseViewHolder<UserBean> createViewHolder(int viewType) {
                return new DispatcherViewHolder();
            }
        });
        binding.refreshLayout.setEnableRefresh(true);
        initFreshLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment resumes, for example when the user comes back from
        // another screen.
        binding.refreshLayout.autoRefresh();
    }

    private void initFreshLayout() {
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                staffList(true);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                staffList(false);
            }
        });
    }

    /**
     * refresh is true for a fresh first page and false for the next page.
     */
    private void staffList(boolean refresh) {
        Map<String, Object> map = new HashMap<>();
        map.put("stationId", stationBean.stationId);
        map.put("staffType", "2");
        map.put("pageSize", ListResponse.PAGE_SIZE);
        // Position 0 adds no status key, so the server returns every status.
        if (currentPosition == 1) {
            map.put("status", 2);
        } else if (currentPosition == 2) {
            map.put("status", 1);
        }
        // Example: after two load-mores page is 3; a further load-more makes it 4, while a refresh
        // resets it to 1.
        page = refresh ? 1 : page + 1;
        map.put("pageNum", page);

        WanApi.get().staffList(map).observe(this, new Observer<WanResponse<StaffListResponse>>() {
            @Override
            public void onChanged(WanResponse<StaffListResponse> response) {
                setData(response);
            }
        });
    }

    private void setData(WanResponse<StaffListResponse> response) {
        // Both indicators are stopped because setData serves refresh and load-more alike and does
        // not know which one started.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        if (WanResponse.isSuccess(response)) {
            // Page 1 replaces the rows and later pages append to them. This reads the page field
            // as it is when the response arrives.
            if (page == 1) {
                adapter.set(response.data.rows);
            } else {
                adapter.addAll(response.data.rows);
            }
            adapter.notifyDataSetChanged();
        } else {
            // A failed next page steps page back, so the next load-more asks for it again.
            if (page > 1) page--;
            WanResponse.toastErrorWithMsg(response, "获取信息失败");
        }
        setEmptyView();
    }

    private void setEmptyView() {
        binding.empty.btnEmpty.setOnClickListener(this);
        // Lack of network takes priority over the row count: the no-network image and retry button
        // show and the list is hidden even if rows were loaded before.
        if (!NetWorkUtil.isNetworkAvailable(getContext())) {
            binding.empty.getRoot().setVisibility(View.VISIBLE);
            binding.empty.ivImage.setBackgroundResource(R.drawable.pic_nonetwork);
            binding.ry.setVisibility(View.GONE);
            binding.empty.tvNetError.setText("无法连接网络");
            binding.empty.btnEmpty.setVisibility(View.VISIBLE);
            return;
        }

        // Runs after the rows are merged, so an empty first page shows the empty view.
        if (adapter.getItemCount() < 1) {
            binding.empty.getRoot().setVisibility(View.VISIBLE);
            binding.ry.setVisibility(View.GONE);
        } else {
            binding.empty.getRoot().setVisibility(View.GONE);
            binding.ry.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_empty) {
            // Retry goes through the refresh listener, which resets page to 1 and reloads.
            binding.refreshLayout.autoRefresh();
        }
    }
}
