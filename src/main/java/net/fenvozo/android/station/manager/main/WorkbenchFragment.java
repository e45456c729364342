/*
 * Drives a station staff workbench screen. It reads the saved staff record, and unless that record
 * shows certification status 2 it turns off paging, hides the scan button and asks the server for
 * the current certification, showing a waiting or failure child fragment. Once certified, it loads
 * paged order lists (goods orders for staff type 1, delivery orders otherwise) and flattens each
 * page into typed rows for one RecyclerView adapter. Count requests run beside each list load,
 * write into the shared status arrays and orderNumberBean, then redraw the whole adapter. The
 * binding must be inflated in getContentView before handleView and handleData use it, and
 * isRequest keeps one list request in flight at a time.
 */
package net.fenvozo.android.station.manager.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import cc.axter.android.libs.activity.BaseFragment;
import cc.axter.android.libs.adapter.base.BaseRcAdapter;
import cc.axter.android.libs.adapter.base.EmptyViewHolder;
import cc.axter.android.libs.adapter.base.IBaseViewHolder;
import cc.axter.android.libs.util.ToastUtils;
import cc.axter.android.libs.widget.dialog.ProgressDialogUtils;
import cc.axter.android.widget.title.LayoutTitle;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zy.multistatepage.state.ErrorState;
import com.zy.multistatepage.state.LoadingState;
import com.zy.multistatepage.state.SuccessState;

import java.util.Arrays;
import java.util.List;

import me.devilsen.czxing.Scanner;
import me.devilsen.czxing.code.BarcodeFormat;
import me.devilsen.czxing.util.BarCodeUtil;
import me.devilsen.czxing.view.ScanActivityDelegate;

import net.fenvozo.android.libs.network.data.WanApi;
import net.fenvozo.android.libs.network.data.WanResponse;
import net.fenvozo.android.libs.network.data.bean.StationBean;
import net.fenvozo.android.libs.network.data.request.ListResponse;
import net.fenvozo.android.libs.network.data.request.certification.CertificationResponse;
import net.fenvozo.android.libs.network.data.request.order.OrderListRequest;
import net.fenvozo.android.libs.network.data.request.order.OrderListResponse;
import net.fenvozo.android.libs.network.data.request.order.OrderNumberResponse;
import net.fenvozo.android.module.base.S;
import net.fenvozo.android.station.app.personal.order.OrderDetailActivity;
import net.fenvozo.android.station.app.personal.order.ReturnGoodsActivity;
import net.fenvozo.android.station.app.personal.order.SignOrderActivity;
import net.fenvozo.android.station.app.personal.order.vh.OrderSpaceViewHolder;
import net.fenvozo.android.station.manager.R;
import net.fenvozo.android.station.manager.databinding.FragmentWorkbenchBinding;
import net.fenvozo.android.station.manager.identify.IdentifyFailFragment;
import net.fenvozo.android.station.manager.identify.IdentifyLoadingFragment;
import net.fenvozo.android.station.manager.main.vh.BenchAddressViewHolder;
import net.fenvozo.android.station.manager.main.vh.BenchMenuViewHolder;
import net.fenvozo.android.station.manager.main.vh.BenchOrderGoodsViewHolder;
import net.fenvozo.android.station.manager.main.vh.BenchOrderTitleViewHolder;
import net.fenvozo.android.station.manager.main.vh.BenchOrderTotalViewHolder;
import net.fenvozo.android.station.manager.main.vh.BenchStatisticsViewHolder;

public class WorkbenchFragment extends BaseFragment {
    private static final String TAG = "zzz";

    private LayoutTitle layoutTitle;
    private FragmentWorkbenchBinding binding;
    /**
     * Page number of the latest list request. It is reset to ListResponse.PAGE_FIRST on refresh,
     * bumped on load-more and stepped back when a later page fails. The response callbacks read it
     * to tell a first page from a later one.
     */
    private int page = 1;
    /**
     * Return count from the latest count() response, 0 until one arrives; orderCount copies it
     * into the last entry of orderStatuses.
     */
    private int returnGoods = 0;
    /**
     * 管理员订单状态列表
     */
    private final BenchOrderStatus[] orderStatuses = {
            new BenchOrderStatus(1, "全部", "", "Q1", true, 5),
            new BenchOrderStatus(2, "待送货", "", "Q110", false, 5),
            new BenchOrderStatus(4, "已完成", "", "Q130", false, 5),
            new BenchOrderStatus(5, "退货", "", "Q140", false, 5)
    };
    /**
     * 配送员订单状态列表
     */
    private final BenchOrderStatus[] dispatcherOrderStatuses = {
            new BenchOrderStatus(1, "全部", "", "", true, 3),
            new BenchOrderStatus(2, "派送中", "", "610", false, 3),
            new BenchOrderStatus(4, "已完成", "", "700", false, 3)
    };

    /**
     * Saved staff record read in handleData. The refresh, load-more and status-click handlers
     * dereference it, and refresh and load-more are only enabled after handleData found a
     * certified record.
     */
    private StationBean stationBean;
    private BaseRcAdapter<WorkbenchBean> adapter;
    /**
     * Click handler handed to the status strip row. The list requests read the selected flag from
     * the same status array the row shows, so reloading page one here fetches whatever status that
     * array now marks.
     */
    private final BenchStatisticsViewHolder.ClickItem clickItem = new BenchStatisticsViewHolder.ClickItem() {
        @Override
        public void click(BenchOrderStatus orderStatus) {
            // Tapping the 退货 entry opens a separate screen instead of filtering this list.
            if (orderStatus.title.equals("退货")) {
                Intent intent = new Intent(getContext(), ReturnGoodsActivity.class);
                startActivity(intent);
            } else {
                // If a list request is already in flight, the reload below returns early and the
                // HUD is closed by that earlier request's callback.
                ProgressDialogUtils.showHUD(requireContext(), false);
                if (stationBean.stationStaff.staffType == 1) {
                    goodsOrderList(true);
                } else {
                    deliveryList(true);
                }
            }
        }
    };

    private final LoadingState loadingState = new LoadingState();//加载等待页
    private final SuccessState successState = new SuccessState();//加载完成页
    private final ErrorState errorState = new ErrorState();//加载错误页
    private final WorkbenchBean.OrderNumberBean orderNumberBean = new WorkbenchBean.OrderNumberBean();//订单数量
    private Fragment errorFragment;
    /**
     * True while a goods or delivery list request awaits its response; a second list call returns
     * early instead of overlapping and racing on page.
     */
    private boolean isRequest = false;

    @Override
    public void onResume() {
        super.onResume();
        // Re-attaches the waiting or failure fragment, if requestIdentify chose one, each time the
        // screen comes back to the front.
        showIdentify();

        Log.i(TAG, "onResume: " + binding.idenifyContent.getVisibility() + "," + binding.idenifyContent.getChildCount());
    }

    @Override
    public Object getContentView() {
        Log.i(TAG, "getContentView: ");
        // Inflated here, so handleView and handleData, which both use binding, must run after
        // this.
        binding = FragmentWorkbenchBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void handleView() {
        Log.i(TAG, "handleView: ");
        layoutTitle = new LayoutTitle(binding.getRoot());
        layoutTitle.setCenterTxt("站站通");
        layoutTitle.setRightRes(R.drawable.ic_scan);
        layoutTitle.setRightResOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scanner only opens once camera permission is granted; a denial shows a toast
                // and does nothing else.
                PermissionX.init(requireActivity())
                        .permissions(Manifest.permission.CAMERA)
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                if (allGranted) {
                                    openCamera();
                                } else {
                                    ToastUtils.show("未授予摄像头权限，无法扫描二维码");
                                }
                            }
                        });
            }
        });

        binding.refresh.ry.setLayoutManager(new LinearLayoutManager(requireContext()));
        // One adapter holds every row kind. Each WorkbenchBean's type picks its view holder, and
        // unknown types fall back to an empty holder.
        binding.refresh.ry.setAdapter(adapter = new BaseRcAdapter<WorkbenchBean>() {
            @Override
            public int getItemViewType(int position) {
                return getItem(position).type;
            }

            @Override
            public IBaseViewHolder<WorkbenchBean> createViewHolder(int viewType) {
                switch (viewType) {
                    case WorkbenchBean.TYPE_ADDRESS:
                        return new BenchAddressViewHolder();
                    case WorkbenchBean.TYPE_MENU:
                        return new BenchMenuViewHolder();
                    case WorkbenchBean.TYPE_STATISTICS:
                        return new BenchStatisticsViewHolder(clickItem);
                    case WorkbenchBean.TYPE_ORDER_TITLE:
                        return new BenchOrderTitleViewHolder();
                    case WorkbenchBean.TYPE_ORDER_GOODS:
                        return new BenchOrderGoodsViewHolder();
                    case WorkbenchBean.TYPE_ORDER_TOTAL:
                        return new BenchOrderTotalViewHolder();
                    case WorkbenchBean.TYPE_SPACE:
                        return new OrderSpaceViewHolder();
                    default:
                        return new EmptyViewHolder<>();
                }
            }

            @Override
            public int getViewTypeCount() {
                return WorkbenchBean.TYPE_COUNT;
            }
        });

        binding.refresh.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads page one of whichever list matches the staff type.
                if (stationBean.stationStaff.staffType == 1) {
                    goodsOrderList(true);
                } else {
                    deliveryList(true);
                }
            }
        });
        binding.refresh.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page of the same list; if that page fails, page is
                // stepped back in the callback.
                if (stationBean.stationStaff.staffType == 1) {
                    goodsOrderList(false);
                } else {
                    deliveryList(false);
                }
            }
        });
        // Retry reruns handleData, so the stored staff record is read again and certification is
        // checked before the list reloads.
        errorState.retry(new ErrorState.OnRetryClickListener() {
            @Override
            public void retry() {
                //重试
                handleData();
            }
        });

        adapter.setOnItemClickListener(new BaseRcAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Position 0 is always the address row that showList adds first, so it opens
                // nothing. Nor do the other rows without an order (menu, status strip, spacer).
                if (position == 0) return;

                // Every order row carries its order, set in showList; header and spacer rows do
                // not.
                WorkbenchBean bean = adapter.getItem(position);
                if (bean.order == null) return;
                Intent intent = new Intent(itemView.getContext(), OrderDetailActivity.class);
                // The detail screen receives the order number under the "order_no" key.
                intent.putExtra("order_no", bean.order.orderNo);
                itemView.getContext().startActivity(intent);
            }
        });
    }

    private void openCamera() {
        Resources res = this.getResources();
        List<Integer> colorList = Arrays.asList(res.getColor(R.color.scan_side), res.getColor(R.color.scan_partial), res.getColor(R.color.scan_middle));
        // continuousScan keeps the scanner running, but the result callback below finishes the
        // scanner activity after the first result it handles.
        Scanner.with(requireContext())
                .setMaskColor(res.getColor(R.color.mask_color))
                .setBorderColor(res.getColor(R.color.box_line))
                .setBorderSize(BarCodeUtil.dp2px(requireContext(), 300))
                .setCornerColor(res.getColor(R.color.corner))
                .setScanLineColors(colorList)
                .setScanMode(1)
                .setTitle("扫描订单号")
                .showAlbum(false)
                .setScanNoticeText("扫描二维码")
                .setFlashLightOnText("打开闪光灯")
                .setFlashLightOffText("关闭闪光灯")
                .setFlashLightOnDrawable(R.drawable.ic_highlight_blue_open_24dp)
                .setFlashLightOffDrawable(R.drawable.ic_highlight_white_close_24dp)
                .setFlashLightInvisible()
                .continuousScan()
                .enableOpenCVDetect(false)
                .setOnScanResultDelegate(new ScanActivityDelegate.OnScanDelegate() {
                    @Override
                    public void onScanResult(Activity activity, String msg, BarcodeFormat format) {

                        Intent intent = new Intent(getContext(), SignOrderActivity.class);
                        // Keeps only the text after the last colon, e.g. "x:42" gives "42". With
                        // no colon, lastIndexOf returns -1, so the start index is 0 and the whole
                        // string is used.
                        String deliveryOrderNo = msg.substring(msg.lastIndexOf(":") + 1);
                        intent.putExtra("deliveryOrderNo", deliveryOrderNo);
                        startActivity(intent);
                        // Closes the scanner activity so it is not left on the back stack under
                        // SignOrderActivity.
                        activity.finish();
                    }
                })

                .start();
    }

    @Override
    public void handleData() {
        Log.i(TAG, "handleData: ");
        // Read fresh on every call, including retries and the call from requestIdentify, which
        // first saves a new record under the same key.
        stationBean = S.getObj("staff", StationBean.class);
        // A missing record, or any status other than 2, is treated as not yet certified.
        if (stationBean == null || stationBean.stationStaff.status != 2) {
            //显示认证中
            binding.refresh.refreshLayout.setEnableLoadMore(false);
            // Paging stays off here because the refresh handlers dereference stationBean, which
            // may be null on this path.
            binding.refresh.refreshLayout.setEnableRefresh(false);
            layoutTitle.getRightRes().setVisibility(View.GONE);

            requestIdentify();

        } else {
            //认证了的
            binding.refresh.refreshLayout.setEnableLoadMore(true);
            binding.refresh.refreshLayout.setEnableRefresh(true);
            layoutTitle.getRightRes().setVisibility(View.VISIBLE);
            // Shows the loading page until the first list response switches it to the success or
            // error page.
            binding.container.show(loadingState);
            if (stationBean.stationStaff.staffType == 1) {
                goodsOrderList(true);
            } else {
                deliveryList(true);

            }
        }

    }

    /**
     * 生成Adapter里的数据
     */
    private void showList(boolean refresh, List<OrderListResponse> orderList) {
        if (refresh) {
            // Only a refresh clears the adapter and adds the header rows. On load-more the new
            // rows are appended after the existing ones.
            adapter.clear();

            // The address row always sits at position 0, which the item click handler relies on.
            adapter.add(new WorkbenchBean(WorkbenchBean.TYPE_ADDRESS));
            if (S.isMaster()) {
                // The same orderNumberBean instance is handed to the row. The count callbacks change
                // it in place and notify the adapter, so the row is bound again with the new counts.
                adapter.add(new WorkbenchBean(WorkbenchBean.TYPE_MENU).setOrderNumberBean(orderNumberBean));
            }
            // Masters get the four-entry status strip, others the three-entry dispatcher strip.
            // Both arrays are the live instances that the list and count requests read and update.
            if (S.isMaster()) {
                adapter.add(new WorkbenchBean(WorkbenchBean.TYPE_STATISTICS).setStatuses(orderStatuses));
            } else {
                adapter.add(new WorkbenchBean(WorkbenchBean.TYPE_STATISTICS).setStatuses(dispatcherOrderStatuses));
            }
        }

        // Each order becomes a title row, one row per product, a total row and a spacer. For
        // example, two orders with 3 and 1 products add 6 + 4 = 10 rows after any header rows.
        for (OrderListResponse order : orderList) {
            adapter.add(new WorkbenchBean(WorkbenchBean.TYPE_ORDER_TITLE).setOrder(order));
            for (OrderListResponse.ProductsDTO goods : order.products) {
                adapter.add(new WorkbenchBean(WorkbenchBean.TYPE_ORDER_GOODS).setOrder(order).setGoods(goods));
            }
            adapter.add(new WorkbenchBean(WorkbenchBean.TYPE_ORDER_TOTAL).setOrder(order));
            adapter.add(new WorkbenchBean(WorkbenchBean.TYPE_SPACE));
        }

        // One full redraw after all rows are added.
        adapter.notifyDataSetChanged();
    }

    /**
     * 查询商品订单列表
     */
    private void goodsOrderList(boolean refresh) {
        // The four count requests run on every call, even when the isRequest guard below then
        // skips the list request.
        count();
        agencyOrderCount();
        purchaseOrderCount();
        sendOrderCount();
        if (isRequest) return;
        isRequest = true;
        OrderListRequest request = new OrderListRequest();
        // Only sent once the list request is allowed. The return entry gets whatever returnGoods
        // holds when this response arrives, which may still be the earlier value if count() has
        // not answered yet.
        orderCount();
        // The first selected status supplies the server filter tag; if none is selected,
        // request.status keeps its default.
        for (int i = 0; i < orderStatuses.length; i++) {
            if (orderStatuses[i].selected) {
                request.status = orderStatuses[i].tag;
                break;
            }
        }
        // Example: after pages 1 and 2 have loaded, load-more asks for page 3; a refresh goes back
        // to PAGE_FIRST.
        page = refresh ? ListResponse.PAGE_FIRST : page + 1;
        request.pageNum = page;
        request.pageSize = ListResponse.PAGE_SIZE;
        // Goods orders are sent with order type 10; the delivery list sends 50.
        request.orderType = 10;
        WanApi.get().queryGoodsOrderList(request).observe(this, new Observer<WanResponse<ListResponse<OrderListResponse>>>() {
            @Override
            public void onChanged(WanResponse<ListResponse<OrderListResponse>> response) {
                // Cleared as soon as any response arrives, success or not, so the next list call
                // is allowed.
                isRequest = false;
                ProgressDialogUtils.closeHUD();
                // page still holds this request's value, since isRequest blocked other list calls
                // meanwhile. Page one ends the refresh animation and re-enables load-more that an
                // earlier last page may have turned off.
                if (ListResponse.isFirstPage(page)) {
                    binding.refresh.refreshLayout.finishRefresh();
                    binding.refresh.refreshLayout.setEnableLoadMore(true);
                } else {
                    binding.refresh.refreshLayout.finishLoadMore();
                }
                if (WanResponse.isSuccess(response)) {
                    binding.container.show(successState);

                    // Page one rebuilds the list with header rows; later pages append below the
                    // existing rows.
                    showList(ListResponse.isFirstPage(page), response.data.rows);

                    // A page that ListResponse.isLastPage reports as last turns off load-more
                    // until the next page-one response.
                    if (ListResponse.isLastPage(response.data.rows)) {
                        binding.refresh.refreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    // A failed first page replaces the list with the error page. A failed later
                    // page keeps the rows already shown, toasts, and steps page back so the next
                    // load-more asks for it again.
                    if (ListResponse.isFirstPage(page)) {
                        binding.container.show(errorState);
                    } else {
                        page--;
                    }
                    WanResponse.toastErrorWithMsg(response, "加载失败");
                }


            }
        });
    }

    /**
     * 查询配送员订单列表
     */
    private void deliveryList(boolean refresh) {
        // Same single-flight guard as goodsOrderList. Unlike there, no count requests are sent
        // when the guard returns early.
        if (isRequest) return;
        isRequest = true;
        OrderListRequest request = new OrderListRequest();
        for (int i = 0; i < dispatcherOrderStatuses.length; i++) {
            // Sent inside the loop, so one delivery count request goes out for each status
            // examined up to and including the selected one: one when 全部 is selected, three when
            // 已完成 is.
            sendOrderCountMain(dispatcherOrderStatuses);
            if (dispatcherOrderStatuses[i].selected) {
                request.status = dispatcherOrderStatuses[i].tag;
                break;
            }
        }
        page = refresh ? ListResponse.PAGE_FIRST : page + 1;
        request.pageNum = page;
        request.pageSize = ListResponse.PAGE_SIZE;
        request.orderType = 50;
        WanApi.get().deliveryList(request).observe(this, new Observer<WanResponse<ListResponse<OrderListResponse>>>() {
            @Override
            public void onChanged(WanResponse<ListResponse<OrderListResponse>> response) {
                // Response handling mirrors goodsOrderList: the same paging, error page and page
                // rollback rules apply.
                isRequest = false;
                ProgressDialogUtils.closeHUD();

                if (ListResponse.isFirstPage(page)) {
                    binding.refresh.refreshLayout.finishRefresh();
                    binding.refresh.refreshLayout.setEnableLoadMore(true);
                } else {
                    binding.refresh.refreshLayout.finishLoadMore();
                }
                if (WanResponse.isSuccess(response)) {
                    binding.container.show(successState);

                    showList(ListResponse.isFirstPage(page), response.data.rows);

                    if (ListResponse.isLastPage(response.data.rows)) {
                        binding.refresh.refreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    if (ListResponse.isFirstPage(page)) {
                        binding.container.show(errorState);
                    } else {
                        page--;
                    }
                    WanResponse.toastErrorWithMsg(response, "加载失败");
                }

            }
        });
    }

    /**
     * 查询代客下单
     */
    private void agencyOrderCount() {
        WanApi.get().agencyOrderCount().observe(this, new Observer<WanResponse<Integer>>() {
            @Override
            public void onChanged(WanResponse<Integer> response) {
                if (WanResponse.isSuccess(response)) {
                    // Written into the shared orderNumberBean that the menu row holds, then the
                    // whole adapter is redrawn to show it.
                    orderNumberBean.agencyOrderNum = response.data;
                    adapter.notifyDataSetChanged();
                } else {
                    WanResponse.toastErrorWithMsg(response, "请求异常，请稍后再试");
                }
            }
        });
    }

    /**
     * 查询采购单
     */
    private void purchaseOrderCount() {
        WanApi.get().purchaseOrderCount().observe(this, new Observer<WanResponse<Integer>>() {
            @Override
            public void onChanged(WanResponse<Integer> response) {
                if (WanResponse.isSuccess(response)) {
                    // Same pattern as agencyOrderCount, for the purchase count.
                    orderNumberBean.purchaseOrderNum = response.data;
                    adapter.notifyDataSetChanged();
                } else {
                    WanResponse.toastErrorWithMsg(response, "请求异常，请稍后再试");
                }
            }
        });
    }

    /**
     * 查询采购配送
     */
    private void sendOrderCount() {
        WanApi.get().sendOrderCount().observe(this, new Observer<WanResponse<Integer>>() {
            @Override
            public void onChanged(WanResponse<Integer> response) {
                if (WanResponse.isSuccess(response)) {
                    // Same pattern again, for the send count.
                    orderNumberBean.sendOrderNum = response.data;
                    adapter.notifyDataSetChanged();
                } else {
                    WanResponse.toastErrorWithMsg(response, "请求异常，请稍后再试");
                }


            }
        });
    }

    /**
     * 订单数量初始化
     */
    private void orderCount() {
        WanApi.get().OrderCount().observe(this, new Observer<WanResponse<List<OrderNumberResponse>>>() {
            @Override
            public void onChanged(WanResponse<List<OrderNumberResponse>> response) {
                if (WanResponse.isSuccess(response)) {

                    // Each status first takes the count at its own index, except the last (退货),
                    // which takes returnGoods; then any entry whose status equals the tag
                    // overrides it. This needs at least three entries in response.data. Example:
                    // for entries [Q110:3, Q1:10, Q130:7], 全部 first gets 3, then the Q1 match sets
                    // it to 10.
                    for (int i = 0; i < orderStatuses.length; i++) {
                        if (i == orderStatuses.length - 1) {
                            orderStatuses[i].orderNumber = returnGoods;
                        } else {
                            orderStatuses[i].orderNumber = response.data.get(i).count;
                        }
                        for (int j = 0; j < response.data.size(); j++) {
                            if (orderStatuses[i].tag.equals(response.data.get(j).status)) {
                                orderStatuses[i].orderNumber = response.data.get(j).count;
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();

                } else {
                    WanResponse.toastErrorWithMsg(response, "请求异常，请稍后再试");
                }
            }
        });
    }

    /**
     * 退货数量初始化
     */
    private void count() {
        WanApi.get().count().observe(this, new Observer<WanResponse<Integer>>() {
            @Override
            public void onChanged(WanResponse<Integer> response) {
                if (WanResponse.isSuccess(response)) {
                    // Only stored, with no redraw; the value reaches the screen when orderCount
                    // next copies it into the last status entry.
                    returnGoods = response.data;
                } else {
                    WanResponse.toastErrorWithMsg(response, "请求异常，请稍后再试");
                }
            }
        });
    }

    /**
     * 采购配送员状态数量
     */
    private void sendOrderCountMain(BenchOrderStatus[] orderStatuses) {
        // The parameter shadows the orderStatuses field, and callers pass dispatcherOrderStatuses.
        // Counts are assigned by position only, so response.data needs at least as many entries as
        // the array has.
        WanApi.get().deliveryCount().observe(this, new Observer<WanResponse<List<OrderNumberResponse>>>() {
            @Override
            public void onChanged(WanResponse<List<OrderNumberResponse>> response) {
                if (WanResponse.isSuccess(response)) {

                    for (int i = 0; i < orderStatuses.length; i++) {

                        orderStatuses[i].orderNumber = response.data.get(i).count;
                    }
                    adapter.notifyDataSetChanged();

                } else {
                    WanResponse.toastErrorWithMsg(response, "请求异常，请稍后再试");
                }
            }
        });
    }

    private void requestIdentify() {

        // Fetches the current certification record to decide which state the screen shows.
        WanApi.get().my().observe(this, new Observer<WanResponse<CertificationResponse>>() {
            @Override
            public void onChanged(WanResponse<CertificationResponse> response) {
                if (WanResponse.isSuccess(response)) {
                    // With null data, or a status other than 1, 2 or 3, nothing changes and the
                    // screen stays as handleData left it.
                    if (response.data != null) {
                        //response.data.stationStaff.status 1为认证中，2为认证成功，3认证失败
                        if (response.data.stationStaff.status == 2) {
                            // Hides the waiting/failure container before reloading as certified.
                            binding.idenifyContent.setVisibility(View.GONE);
                            // Certified since the record was saved: save it and load the orders.
                            S.saveObj("staff", response.data);
                            // Reruns handleData, which rereads the record just saved under
                            // "staff".
                            handleData();
                        } else if (response.data.stationStaff.status == 1) {
                            //认证中提示
                            errorFragment = new IdentifyLoadingFragment();
                            // Puts the waiting fragment into idenify_content; onResume commits the
                            // same instance again.
                            showIdentify();
                        } else if (response.data.stationStaff.status == 3) {
                            // A second request saves the latest record under "staff". The failure
                            // fragment below uses the remark from this first response.
                            my();
                            //认证失败提示
                            errorFragment = new IdentifyFailFragment(response.data.auditRemark);
                            showIdentify();

                        }
                    }

                } else {
                    WanResponse.toastErrorWithMsg(response, "认证数据获取失败");
                }
            }
        });
    }

    /**
     * Only saves the latest record; it changes nothing on screen.
     */
    private void my() {
        WanApi.get().my().observe(this, new Observer<WanResponse<CertificationResponse>>() {
            @Override
            public void onChanged(WanResponse<CertificationResponse> response) {
                if (WanResponse.isSuccess(response) && response.data != null) {
                    S.saveObj("staff", response.data);
                }
            }
        });
    }

    private void showIdentify() {
        // Nothing happens until requestIdentify has chosen a fragment; after that, each call
        // commits a replace with the same instance.
        if (errorFragment != null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.idenify_content, errorFragment)
                    .commit();
        }
    }
}
