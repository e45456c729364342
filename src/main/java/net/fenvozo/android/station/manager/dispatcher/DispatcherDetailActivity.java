/*
 * Shows one courier's registration details and lets the manager pass or reject it. handleData
 * reads the UserBean passed in the intent under "userBean" and calls staffUserDetail, which
 * fetches the record and fills name, phone, status, ID number, both ID card images and the avatar.
 * The reject and pass buttons wired in handleView call auditRequest with status 3 or 2.
 * auditRequest builds its request from the stored response, so it relies on staffUserDetail having
 * succeeded first. A successful audit toasts and closes the screen.
 */
package net.fenvozo.android.station.manager.dispatcher;

import android.view.View;

import androidx.lifecycle.Observer;

import cc.axter.android.libs.activity.BaseActivity;
import cc.axter.android.libs.util.ToastUtils;
import cc.axter.android.widget.title.LayoutTitle;

import com.bumptech.glide.Glide;

import net.fenvozo.android.libs.network.data.WanApi;
import net.fenvozo.android.libs.network.data.WanResponse;
import net.fenvozo.android.libs.network.data.bean.user.UserBean;
import net.fenvozo.android.libs.network.data.request.IdentifySubmitRequest;
import net.fenvozo.android.libs.network.data.request.staff.AuditDispatcherRequest;
import net.fenvozo.android.libs.utils.StringUtils;
import net.fenvozo.android.station.manager.R;
import net.fenvozo.android.station.manager.databinding.ActivityDispatcherDetailBinding;

public class DispatcherDetailActivity extends BaseActivity {
    /**
     * View binding set in getContentView; handleView and handleData both use it, so it must be
     * inflated before either runs.
     */
    private ActivityDispatcherDetailBinding binding;
    /**
     * Intent payload; only its stationId and staffUserId are used, to pick the record to fetch.
     */
    private UserBean userBean;
    /**
     * Last successful detail response; auditRequest takes the staff id from it.
     */
    private IdentifySubmitRequest identifySubmit;


    @Override
    public Object getContentView() {
        binding = ActivityDispatcherDetailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void handleView() {
        super.handleView();
        new LayoutTitle(this)
                .setLeftRes(R.drawable.ic_back).setLeftResOnClick(v -> finish())
                .setCenterTxt("派送员详情");
        binding.reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                auditRequest(3);
            }
        });
        binding.pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                auditRequest(2);
            }
        });
    }

    @Override
    public void handleData() {
        super.handleData();
        // The launching screen must put a UserBean under the key "userBean"; staffUserDetail reads
        // its fields right away.
        userBean = (UserBean) getIntent().getSerializableExtra("userBean");
        staffUserDetail();
    }

    private void staffUserDetail() {
        WanApi.get().staffUserDetail(userBean.stationId, userBean.staffUserId).observe(this, new Observer<WanResponse<IdentifySubmitRequest>>() {
            @Override
            public void onChanged(WanResponse<IdentifySubmitRequest> response) {
                // identifySubmit stays null until this first response arrives, and auditRequest
                // reads it. The audit buttons therefore depend on the detail having loaded. A failed
                // request carries no data: it only toasts, and the buttons stay hidden.
                if (!WanResponse.isSuccess(response)) {
                    WanResponse.toastErrorWithMsg(response, "获取信息失败");
                    return;
                }
                identifySubmit = response.data;
                binding.name.setText(response.data.stationStaff.userRealName);
                binding.phone.setText(response.data.stationStaff.phonenumber);

                // Only status 1 (pending) shows the action row with the audit buttons. Status 2
                // and every other value hide it; a rejected record (3) falls into the last branch.
                if (response.data.stationStaff.status == 1) {
                    binding.status.setText("待审核");
                    binding.action.setVisibility(View.VISIBLE);
                } else if (response.data.stationStaff.status == 2) {
                    binding.status.setText("已审核");
                    binding.action.setVisibility(View.GONE);
                } else {
                    binding.status.setText("认证失败");
                    binding.action.setVisibility(View.GONE);
                }
                binding.card.setText(response.data.stationStaff.idNo);
                // Glide.with(view) ties each load to that view's lifecycle. lyIdCardFor gets the
                // front URL and lyIdCardBg gets the end URL.
                Glide.with(binding.lyIdCardFor.ivIdCard).load(response.data.stationStaff.idCardFrontUrl).into(binding.lyIdCardFor.ivIdCard);
                Glide.with(binding.lyIdCardBg.ivIdCard).load(response.data.stationStaff.idCardEndUrl).into(binding.lyIdCardBg.ivIdCard);

                // Both ID card panels reuse one layout, so the second label is hidden on each and
                // the back panel's first label is renamed.
                binding.lyIdCardFor.lbl2.setVisibility(View.GONE);
                binding.lyIdCardBg.lbl2.setVisibility(View.GONE);
                binding.lyIdCardBg.lbl1.setText("国徽面");
                // circleCrop renders the recent photo as a round avatar in the header.
                Glide.with(binding.header).load(response.data.stationStaff.recentPhotos).circleCrop().into(binding.header);
            }
        });

    }

    /**
     * status is the new status: 2 passes the courier and 3 rejects it.
     */
    private void auditRequest(int status) {
        AuditDispatcherRequest request = new AuditDispatcherRequest();
        // The id comes from the loaded detail's stationStaffId, not from the intent's staffUserId.
        request.id = identifySubmit.stationStaff.stationStaffId;
        request.status = status;
        WanApi.get().audit(request).observe(this, new Observer<WanResponse<Object>>() {
            @Override
            public void onChanged(WanResponse<Object> response) {
                if (WanResponse.isSuccess(response)) {
                    // Prefers the server's message and falls back to a generic success text when
                    // msg is empty.
                    ToastUtils.show(StringUtils.isNotEmpty(response.msg) ? response.msg : "操作成功");
                    finish();
                } else {
                    WanResponse.toastErrorWithMsg(response, "操作失败");
                }
            }
        });
    }
}
