/*
 * Collects the verification form for a station master (role 1) or for any other role, checks it,
 * uploads the ID and photo images, and submits the request. handleIntent reads the role, and
 * handleView shows the matching sections and wires the pickers. The port and station choices come
 * back through the shared S store and are shown in onResume, while the city comes back through the
 * ShowAddressUtils callback. submit checks fields in order and stops at the first gap with a
 * toast. It then uploads the ID front, the ID back and the photos one after another before
 * submitValue posts the request, and on success the fragment refreshes certification and opens
 * MainActivity.
 */
package net.fenvozo.android.station.manager.identify;

import android.content.Intent;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import cc.axter.android.libs.activity.BaseFragment;
import cc.axter.android.libs.util.ToastUtils;
import cc.axter.android.widget.title.LayoutTitle;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.span.QMUITouchableSpan;

import java.util.ArrayList;
import java.util.Map;

import net.fenvozo.android.libs.network.data.WanApi;
import net.fenvozo.android.libs.network.data.WanResponse;
import net.fenvozo.android.libs.network.data.request.FileResponse;
import net.fenvozo.android.libs.network.data.request.IdentifySubmitRequest;
import net.fenvozo.android.libs.network.data.request.certification.CertificationResponse;
import net.fenvozo.android.libs.utils.StringUtils;
import net.fenvozo.android.module.base.S;
import net.fenvozo.android.module.goods.stationinfo.address.PickCityActivity;
import net.fenvozo.android.module.goods.stationinfo.address.PickStationActivity;
import net.fenvozo.android.module.login.AgreementActivity;
import net.fenvozo.android.station.manager.R;
import net.fenvozo.android.station.manager.databinding.FragmentIdentifyInputBinding;
import net.fenvozo.android.station.manager.main.MainActivity;

public class IdentifyInputFragment extends BaseFragment {

    /**
     * Multi-image picker on ryCamera for recent photos. submit sends only the first uploaded URL.
     */
    private final NineImageUtils nineImageUtils = new NineImageUtils();
    /**
     * Single-image helpers for the ID front (request code 901) and back (902). The distinct codes
     * keep each helper's picker results apart in onActivityResult.
     */
    private final OneImageUtils oneFor = new OneImageUtils();
    private final OneImageUtils oneBg = new OneImageUtils();
    private FragmentIdentifyInputBinding binding;
    private NavController navController;
    /**
     * Blocks a second station post while one is in flight. It is cleared when a post fails or when
     * the follow-up my() call answers.
     */
    private boolean inSubmit = false;
    /**
     * Holds the province, city and county chosen in the address picker. Its getters return null
     * until a pick is made.
     */
    private final ShowAddressUtils showAddressUtils = new ShowAddressUtils();

    /**
     * 1：站长 其他：派送员
     */
    private int staffType;

    @Override
    public Object getContentView() {
        // Clears any port left from an earlier form, so the port check in submit and the label in
        // onResume start empty. The stored station is not cleared here.
        S.savePortInfo(null);
        binding = FragmentIdentifyInputBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void handleIntent() {
        // A missing "role" argument yields 0, which takes the non-master path throughout.
        staffType = getArguments().getInt("role");
    }

    @Override
    public void handleView() {
        // Role 1 shows the master section and hides the station picker, and every other role does
        // the reverse. In both cases the title's back button pops the nav stack, and navController
        // is only read on click, after it is assigned below.
        if (staffType == 1) {
            binding.master.setVisibility(View.VISIBLE);
            binding.lblTitle1.setVisibility(View.VISIBLE);
            binding.ryCamera.setVisibility(View.VISIBLE);
            binding.station.setVisibility(View.GONE);
            LayoutTitle layoutTitle = new LayoutTitle(rootView);
            layoutTitle.setCenterTxt("站长认证")
                    .setLeftRes(R.drawable.ic_back_x)
                    .setLeftResOnClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            navController.popBackStack();
                        }
                    });
        } else {
            binding.master.setVisibility(View.GONE);
            binding.lblTitle1.setVisibility(View.VISIBLE);
            binding.ryCamera.setVisibility(View.VISIBLE);
            binding.station.setVisibility(View.VISIBLE);

            LayoutTitle layoutTitle = new LayoutTitle(rootView);
            layoutTitle.setCenterTxt("派送员认证")
                    .setLeftRes(R.drawable.ic_back_x)
                    .setLeftResOnClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            navController.popBackStack();
                        }
                    });
        }

        showAddressUtils.init(requireActivity(), new ShowAddressUtils.Callback() {
            @Override
            public void address(String address) {
                binding.lyCity.etValue.setText(address);
            }
        });

        // Assigned after the title listeners are created, which is fine because those listeners
        // read it only when tapped.
        navController = NavHostFragment.findNavController(IdentifyInputFragment.this);

        binding.lyStationName.lblTitle.setText("驿站名称");
        binding.lyStationName.etValue.setHint("请填写10字以内名称");
        binding.lyStationName.ivArrow.setVisibility(View.GONE);

        binding.lyPort.lblTitle.setText("网点名称");
        binding.lyPort.etValue.setHint("请选择");
        // With no input type and no focus, the field works as a button. A tap opens
        // PickCityActivity tagged "Identify", and the chosen port shows up later through
        // S.getPortInfo in onResume.
        binding.lyPort.etValue.setInputType(InputType.TYPE_NULL);
        binding.lyPort.etValue.setFocusable(false);
        binding.lyPort.etValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(requireContext(), PickCityActivity.class);
                intent.putExtra("from", "Identify");
                startActivity(intent);
            }
        });
        // The chosen station is read back from S.getStationInfo in onResume and in submit.
        binding.stationSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(requireContext(), PickStationActivity.class);
                startActivity(i);
            }
        });

        binding.lyCity.lblTitle.setText("所在城市");
        binding.lyCity.etValue.setHint("请选择");
        binding.lyCity.etValue.setInputType(InputType.TYPE_NULL);
        binding.lyCity.etValue.setFocusable(false);
        // Opens the address picker, whose callback writes the picked address text into this field.
        binding.lyCity.etValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddressUtils.showPick();
            }
        });

        binding.lyAddress.lblTitle.setText("详细地址");
        binding.lyAddress.etValue.setHint("请输入");
        binding.lyAddress.ivArrow.setVisibility(View.GONE);

        binding.lyPhone.lblTitle.setText("联系方式");
        binding.lyPhone.etValue.setHint("请输入");
        binding.lyPhone.ivArrow.setVisibility(View.GONE);

        binding.lyStationDesc.lblTitle.setText("驿站介绍");
        binding.lyStationDesc.etValue.setHint("请输入");
        binding.lyStationDesc.ivArrow.setVisibility(View.GONE);

        binding.lyUserName.lblTitle.setText("真实姓名");
        binding.lyUserName.etValue.setHint("请输入");
        binding.lyUserName.ivArrow.setVisibility(View.GONE);

        binding.lyIdCardNo.lblTitle.setText("身份证号");
        binding.lyIdCardNo.etValue.setHint("请输入");
        binding.lyIdCardNo.ivArrow.setVisibility(View.GONE);

        binding.lyIdCardFor.lbl1.setText("头像面");
        binding.lyIdCardFor.lbl2.setText("上传身份证头像面");
        Glide.with(binding.lyIdCardFor.ivIdCard).load(R.drawable.bg_id_card).into(binding.lyIdCardFor.ivIdCard);
        binding.lyIdCardFor.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        binding.lyIdCardBg.lbl1.setText("国徽面");
        binding.lyIdCardBg.lbl2.setText("上传身份证国徽面");
        Glide.with(binding.lyIdCardBg.ivIdCard).load(R.drawable.bg_id_card_bg).into(binding.lyIdCardBg.ivIdCard);
        binding.lyIdCardBg.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        if (staffType == 1) {
            binding.lyAgree.tvAgree.setText("同意《海上驿站站长认证协议》");
        } else {
            binding.lyAgree.tvAgree.setText("同意《海上驿站派送员认证协议》");
        }
        // The agreement_type extra follows the role chosen above, and button_visible is always
        // "1".
        binding.lyAgree.tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AgreementActivity.class);
                if (staffType == 1) {
                    intent.putExtra("agreement_type", "5");
                } else {
                    intent.putExtra("agreement_type", "6");
                }
                intent.putExtra("button_visible", "1");
                startActivity(intent);
            }
        });
        // Colors the text from the first "《" to the end. In "同意《…》", for example, that runs from
        // index 2 to the string's length. Without a "《", indexOf gives -1 and setSpan would throw.
        // The span's own click does nothing, so the TextView's listener opens the agreement.
        String sourceString = binding.lyAgree.tvAgree.getText().toString();
        SpannableString string = new SpannableString(sourceString);
        QMUITouchableSpan span = new QMUITouchableSpan(
                0xFF5C64F5, 0xFF5C64F5,
                0, 0) {
            @Override
            public void onSpanClick(View widget) {

            }
        };
        int from = sourceString.indexOf("《");
        int to = sourceString.length();
        string.setSpan(span, from, to, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        binding.lyAgree.tvAgree.setText(string);
        // Toggles the icon and its container together. submit treats the container's selected
        // state as consent, and v here is the icon, so both flip from its state.
        binding.lyAgree.iVAgree.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean selected = !v.isSelected();
                binding.lyAgree.lyAgree.setSelected(selected);
                binding.lyAgree.iVAgree.setSelected(selected);
            }
        });

        // Connects each image helper to its view. The two ID helpers get the request codes that
        // onActivityResult later passes along.
        nineImageUtils.init(this, binding.ryCamera);
        oneFor.init(this, binding.lyIdCardFor.ivIdCard, 901);
        oneBg.init(this, binding.lyIdCardBg.ivIdCard, 902);
        binding.commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to all three helpers, in this order.
        nineImageUtils.onActivityResult(requestCode, resultCode, data);
        oneBg.onActivityResult(requestCode, resultCode, data);
        oneFor.onActivityResult(requestCode, resultCode, data);
    }

    private void submit() {
        // Consent is checked before any field, so an unticked box stops submission with a toast
        // before anything else.
        if (!binding.lyAgree.lyAgree.isSelected()) {
            ToastUtils.show("未勾选同意协议");
            return;
        }

        IdentifySubmitRequest request = new IdentifySubmitRequest();
        request.stationStaff = new IdentifySubmitRequest.StationStaffDTO();
        // For a station master, the checks run in this order: station name, port, province,
        // address, phone, description. Each stops at the first gap.
        if (staffType == 1) {
            String stationName = StringUtils.trim(binding.lyStationName.etValue.getText());
            if (StringUtils.isEmpty(stationName)) {
                ToastUtils.show("请输入驿站名称");
                return;
            }

            if (S.getPortInfo() == null) {
                ToastUtils.show("请选择港口");
                return;
            }

            if (showAddressUtils.getProvince() == null) {
                ToastUtils.show("请选择所在城市");
                return;
            }

            String address = StringUtils.trim(binding.lyAddress.etValue.getText());
            if (StringUtils.isEmpty(address)) {
                ToastUtils.show("请输入收货地址");
                return;
            }


            String phone = StringUtils.trim(binding.lyPhone.etValue.getText());
            if (StringUtils.isEmpty(phone)) {
                ToastUtils.show("请输入联系方式");
                return;
            }

            String stationDesc = StringUtils.trim(binding.lyStationDesc.etValue.getText());
            if (StringUtils.isEmpty(stationDesc)) {
                ToastUtils.show("请输入驿站介绍");
                return;
            }

            request.address = address;
            if (showAddressUtils.getCity() != null) {
                // Region codes are parsed with Long.parseLong, so a non-numeric code throws. When
                // no city was picked, the city and district ids stay unset.
                request.cityId = Long.parseLong(showAddressUtils.getCity().getCode());
            }
            request.contactNumber = phone;
            if (showAddressUtils.getCity() != null) {
                request.districtId = Long.parseLong(showAddressUtils.getCounty().getCode());
            }
            // Photos are checked here for station masters and again below for every role.
            if (nineImageUtils.isEmpty()) {
                ToastUtils.show("请选择近期真人照");
                return;
            }
            request.portIdList = new ArrayList<>();
            // The single chosen port id is sent as a one-element list.
            request.portIdList.add(Long.valueOf(S.getPortInfo().id));
            if (showAddressUtils.getProvince() != null) {
                request.provinceId = Long.parseLong(showAddressUtils.getProvince().getCode());
            }
            request.stationDesc = stationDesc;
            request.stationName = stationName;
            request.stationStaff.phonenumber = phone;
        }else{
            // Non-station-master roles skip the station fields and take the station id from
            // getStationInfo(), the station picked in PickStationActivity.
            if (S.getStationInfo() == null) {
                ToastUtils.show("请选择驿站");
                return;
            }
            request.stationId = S.getStationInfo().id;
            request.stationStaff.stationId = S.getStationInfo().id;
        }
        // Common checks for every role, in order: real name, ID number, ID front, ID back, photos.
        String userName = StringUtils.trim(binding.lyUserName.etValue.getText());
        if (StringUtils.isEmpty(userName)) {
            ToastUtils.show("请输入真实姓名");
            return;
        }

        String idCardNo = StringUtils.trim(binding.lyIdCardNo.etValue.getText());
        if (StringUtils.isEmpty(idCardNo)) {
            ToastUtils.show("请输入身份证号");
            return;
        }

        if (oneFor.isEmpty()) {
            ToastUtils.show("请选择身份证头像面");
            return;
        }

        if (oneBg.isEmpty()) {
            ToastUtils.show("请选择身份证国徽面");
            return;
        }

        if (nineImageUtils.isEmpty()) {
            ToastUtils.show("请选择近期真人照");
            return;
        }
        request.stationStaff.idNo = idCardNo;
        request.stationStaff.staffType = staffType;
        // The user id comes from the user stored in S.
        request.stationStaff.staffUserId = S.getUser().user.userId;
        request.stationStaff.userRealName = userName;
        // Uploads run in sequence: front, then back, then photos. Each next step starts only from
        // the previous end(), so the URLs are filled in and submitValue runs only after all three
        // uploads end. The fail() bodies are empty, so a failed upload ends the chain with no
        // message and no submission.
        oneFor.submit(new IUploadCallback() {
            @Override
            public void end() {
                oneBg.submit(new IUploadCallback() {
                    @Override
                    public void end() {
                        nineImageUtils.submit(new IUploadCallback() {
                            @Override
                            public void end() {
                                request.stationStaff.idCardEndUrl = oneBg.getFileResponse().url;
                                request.stationStaff.idCardFrontUrl = oneFor.getFileResponse().url;
                                // The loop breaks after the first entry, so recentPhotos holds one
                                // URL, and which one depends on the map's iteration order.
                                for (Map.Entry<LocalMedia, FileResponse> entry : nineImageUtils.getFileResponse().entrySet()) {
                                    request.stationStaff.recentPhotos = entry.getValue().url;
                                    break;
                                }
                                submitValue(request);
                            }

                            @Override
                            public void fail() {

                            }
                        });
                    }

                    @Override
                    public void fail() {

                    }
                });
            }

            @Override
            public void fail() {

            }
        });


    }

    private void submitValue(IdentifySubmitRequest request) {
        // A repeated call while a post is pending returns at once, and the flag is set before the
        // request goes out.
        if (inSubmit) {
            return;
        }
        inSubmit = true;
        WanApi.get().station(request).observe(IdentifyInputFragment.this, new Observer<WanResponse<Object>>() {
            @Override
            public void onChanged(WanResponse<Object> response) {
                // On success, my() is called, the server message is shown (or a default text if it
                // is empty), and the fragment moves to MainActivity and finishes its activity
                // without waiting for my() to answer.
                if (WanResponse.isSuccess(response)) {
                    my();
                    ToastUtils.show(StringUtils.isNotEmpty(response.msg) ? response.msg : "认证提交完成");

                    Intent intent = new Intent(requireContext(), MainActivity.class);
                    startActivity(intent);
                    requireActivity().finish();


                } else {
                    // Resetting the flag on failure lets the user submit again. The toast shows
                    // the response's error or the fallback text.
                    inSubmit = false;
                    WanResponse.toastErrorWithMsg(response, "认证提交失败");
                }
            }
        });
    }

    /**
     * Fetches the user's certification and saves it under "staff" only when the call succeeds with
     * status 2. inSubmit is cleared whatever the result.
     */
    private void my() {
        WanApi.get().my().observe(IdentifyInputFragment.this, new Observer<WanResponse<CertificationResponse>>() {
            @Override
            public void onChanged(WanResponse<CertificationResponse> response) {
                if (WanResponse.isSuccess(response)) {
                    if (response.data != null && response.data.status == 2) {
                        S.saveObj("staff", response.data);
                    }
                }
                inSubmit = false;
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        if (S.getPortInfo() != null) {
            binding.lyPort.etValue.setText(S.getPortInfo().portName);
        }
        if (S.getStationInfo() != null) {
            binding.stationSelect.setText(S.getStationInfo().stationName);
        }
    }
}
