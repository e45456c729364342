/*
 * The personal page. It shows a four-column grid of service entries, header buttons for settings,
 * messages and login or profile, a role label, the user's name and avatar, and station and port
 * text refreshed on resume. Grid entries come from the parallel title and icon arrays, which are
 * cut to two entries when S.isMaster() is false. A click is dispatched by the title shown in the
 * tapped item, so the strings in the arrays and in the switch cases must match exactly. The "联系我们"
 * entry asks the server for a phone number before opening the dialer.
 */
package net.fenvozo.android.station.manager.main;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import cc.axter.android.libs.activity.BaseFragment;
import cc.axter.android.libs.adapter.base.BaseRcAdapter;
import cc.axter.android.libs.adapter.base.IBaseViewHolder;
import cc.axter.android.libs.util.ToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import net.fenvozo.android.libs.network.data.WanApi;
import net.fenvozo.android.libs.network.data.WanResponse;
import net.fenvozo.android.libs.network.data.bean.StationBean;
import net.fenvozo.android.module.base.S;
import net.fenvozo.android.module.goods.agreement.AboutUsActivity;
import net.fenvozo.android.module.login.LoginModuleActivity;
import net.fenvozo.android.station.app.activity.message.MessageCenterActivity;
import net.fenvozo.android.station.app.activity.setting.SettingActivity;
import net.fenvozo.android.station.app.bank.BankCardActivity;
import net.fenvozo.android.station.app.bean.TabBean;
import net.fenvozo.android.station.app.databinding.FragmentMineBinding;
import net.fenvozo.android.station.app.personal.ProfileEditActivity;
import net.fenvozo.android.station.app.personal.Ticket.InvoiceListActivity;
import net.fenvozo.android.station.app.personal.wallet.WalletActivity;
import net.fenvozo.android.station.manager.R;
import net.fenvozo.android.station.manager.main.vh.TabBeanViewHolder;

/**
 * @Description: 我的页面
 */
public class MineFragment extends BaseFragment {

    private FragmentMineBinding binding;

    private BaseRcAdapter<TabBean> adapter;

    /**
     * Parallel arrays: index i pairs a title with its icon, so both must keep the same length and
     * order.
     */
    public String[] tabTitle = new String[]{"我的钱包", "银行卡", "联系我们", "关于我们", "开票管理"};
    public Integer[] tabIcon = new Integer[]{R.drawable.service_wallet, R.drawable.service_bank_card, R.drawable.service_contact_us, R.drawable.service_about_us, R.drawable.service_ticket_data};

    public Object getContentView() {
        binding = FragmentMineBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public void handleView() {

        // Must run before the items are built below, which read whichever arrays are current. This
        // branch also hides binding.rl.
        if (!S.isMaster()) {
            tabTitle = new String[]{"联系我们", "关于我们"};
            tabIcon = new Integer[]{R.drawable.service_contact_us, R.drawable.service_about_us};
            binding.rl.setVisibility(View.GONE);
        }

        binding.ryService.setLayoutManager(new GridLayoutManager(requireContext(), 4));

        // 初始化table
        adapter = new BaseRcAdapter<TabBean>() {
            @Override
            public IBaseViewHolder<TabBean> createViewHolder(int viewType) {
                return new TabBeanViewHolder();
            }
        };
        binding.ryService.setAdapter(adapter);


        List<TabBean> items = new ArrayList<>();
        for (int i = 0; i < tabTitle.length; i++) {
            TabBean tabBean = new TabBean();
            tabBean.setName(tabTitle[i]);
            tabBean.setIcon(tabIcon[i]);
            items.add(tabBean);
        }
        adapter.addAll(items);

        adapter.setOnItemClickListener(new BaseRcAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Dispatches on the displayed text rather than the position, so the trimmed
                // non-master list needs no remapping. A title with no matching case does nothing.
                String name = ((TextView) view.findViewById(R.id.tv_tab_bean)).getText().toString();

                switch (name) {
                    // 我的钱包
                    case "我的钱包":
                        startActivity(new Intent(getContext(), WalletActivity.class));
                        break;
                    // 银行卡
                    case "银行卡":
                        startActivity(new Intent(getContext(), BankCardActivity.class));
                        break;
                    // 联系我们
                    case "联系我们":
                        get400PhoneNum();
                        break;
                    // 关于我们
                    case "关于我们":
                        startActivity(new Intent(getContext(), AboutUsActivity.class));
                        break;
                    // 开票管理
                    case "开票管理":
                        startActivity(new Intent(getContext(), InvoiceListActivity.class));
                        break;
                }
            }
        });


        binding.setting.setOnClickListener(view -> startActivity(new Intent(getContext(), SettingActivity.class)));
        binding.message.setOnClickListener(view -> startActivity(new Intent(getContext(), MessageCenterActivity.class)));
        // With no user in S, the button leads to login, otherwise to profile editing.
        binding.login.setOnClickListener(view -> {
            if (S.getUser() == null) {
                startActivity(new Intent(getContext(), LoginModuleActivity.class));
            } else {
                startActivity(new Intent(getContext(), ProfileEditActivity.class));
            }
        });

        // The role label depends only on S.isMaster().
        if (S.isMaster()) {
            binding.role.setText("站长");
        } else {
            binding.role.setText("派送员");
        }
    }


    /**
     * With no user stored, the name and avatar stay as the layout has them. The avatar is sized to
     * 40 by 40 px and circle-cropped.
     */
    public void handleData() {
        if (S.getUser() == null) return;
        binding.userName.setText(S.getUser().user.nickName);
        int radius = 30;
        int size = 40;
        RequestOptions mRequestOptions = RequestOptions.bitmapTransform(new RoundedCorners(radius))
                .override(size, size).circleCrop();
        Glide.with(binding.userAvatar).load(S.getUser().user.avatar).apply(mRequestOptions).into(binding.userAvatar);

    }

    /**
     * ACTION_DIAL only fills in the number in the dialer and does not place the call.
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }


    /**
     * 描述：获取400电话并拨打
     */
    private void get400PhoneNum() {
        // The observer is bound to this fragment's lifecycle. A failed response shows an error
        // toast, a successful one with an empty number shows a toast, and only a non-empty number
        // opens the dialer.
        WanApi.get()
                .get400PhoneNum()
                .observe(this, new Observer<WanResponse<String>>() {
                    @Override
                    public void onChanged(WanResponse<String> response) {
                        if (WanResponse.isSuccess(response)) {
                            if (TextUtils.isEmpty(response.data)) {
                                ToastUtils.show("获取联系电话失败");
                                return;
                            } else {
                                callPhone(response.data);
                            }
                        } else {
                            WanResponse.toastErrorWithMsg(response, "接口异常");
                        }
                    }
                });

    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so station changes made elsewhere appear when returning. With no
        // stored "staff" object or an empty station name, the old station and port text stays.
        // Only the first port name is shown.
        StationBean sb = S.getObj("staff", StationBean.class);
        if (null == sb || TextUtils.isEmpty(sb.stationName)) {
            return;
        }

        binding.station.setText(sb.stationName);
        if (null != sb.portNameList && sb.portNameList.size() > 0) {
            binding.port.setText(sb.portNameList.get(0));
        }
    }
}
