/*
 * Edits the user's profile and sends it to the server, with an optional new avatar. initData loads
 * the current profile into the fields. Picking an image from the gallery sets currentAvatar and
 * clears currentFile. On confirm, an avatar that has not yet been uploaded goes through
 * submitFile, whose success callback stores currentFile and calls updateProfile. Otherwise
 * updateProfile runs at once. After a successful update, the avatar and nickname are copied into
 * the user object from S.getUser(), which is then saved and the screen closed.
 */
package net.fenvozo.android.station.app.personal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import cc.axter.android.libs.activity.BaseActivity;
import cc.axter.android.libs.util.ToastUtils;
import cc.axter.android.libs.widget.dialog.ProgressDialogUtils;
import cc.axter.android.widget.title.LayoutTitle;

import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.io.File;
import java.util.List;

import net.fenvozo.android.libs.network.data.WanApi;
import net.fenvozo.android.libs.network.data.WanResponse;
import net.fenvozo.android.libs.network.data.bean.user.UserExtBean;
import net.fenvozo.android.libs.network.data.request.FileResponse;
import net.fenvozo.android.libs.network.data.request.ProfileRequest;
import net.fenvozo.android.libs.network.data.request.ProfileResponse;
import net.fenvozo.android.libs.utils.ArrayUtils;
import net.fenvozo.android.libs.utils.RegexUtils;
import net.fenvozo.android.module.base.S;
import net.fenvozo.android.station.app.R;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProfileEditActivity extends BaseActivity {

    private AppCompatEditText nicknameView;
    private AppCompatEditText nameView;
    private AppCompatEditText phoneView;
    private AppCompatEditText companyView;
    private AppCompatEditText shipNoView;
    private AppCompatImageView ivAvatar;
    private AppCompatButton confirmView;
    private static final String TAG = "zzz";
    /**
     * The image last picked in the gallery, or null if none has been picked on this screen.
     */
    private LocalMedia currentAvatar;

    private RelativeLayout rl_modify_ship;
    private RelativeLayout rl_modify_ship_company;
    private AppCompatTextView desc;

    /**
     * The result of a successful upload of currentAvatar; null while a picked avatar still needs
     * uploading.
     */
    private FileResponse currentFile;

    @Override
    public Object getContentView() {
        return R.layout.activity_profile;
    }

    @Override
    public void handleView() {
        initViews();
        // The profile request starts right after the views are found, so its callback can fill
        // them in.
        initData();
    }


    private void initViews() {
        new LayoutTitle(this).setLeftRes(R.drawable.ic_back).setLeftResOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setCenterTxt(R.string.profile);
        rl_modify_ship = findViewById(R.id.rl_modify_ship);
        rl_modify_ship_company = findViewById(R.id.rl_modify_ship_company);
        desc = findViewById(R.id.desc);
        nicknameView = findViewById(R.id.nickname);
        nameView = findViewById(R.id.name);
        phoneView = findViewById(R.id.phone);
        // The phone row is hidden when S.isMaster() returns true and shown otherwise.
        if (S.isMaster()) {
            findViewById(R.id.rl_modify_phone).setVisibility(View.GONE);
        } else {
            findViewById(R.id.rl_modify_phone).setVisibility(View.VISIBLE);
        }
        shipNoView = findViewById(R.id.ship_no);
        companyView = findViewById(R.id.company);
        ivAvatar = findViewById(R.id.iv_avatar);
        confirmView = findViewById(R.id.confirm_btn);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A newly picked avatar is uploaded first; the profile update follows the upload
                if (checkInput())
                    if (currentAvatar != null && currentFile == null) {
                        submitFile(currentAvatar);
                    } else {
                        // This branch also runs on a retry after the upload succeeded but the
                        // profile update failed, since currentFile is kept, so the image is not
                        // uploaded twice.
                        updateProfile();
                    }
            }
        });
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery allows one image and no crop, and Glide loads every thumbnail and
                // preview; result code 188 must match the case in onActivityResult.
                PictureSelector.create(activity)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .isEnableCrop(false)
                        .showCropGrid(false)
                        .showCropFrame(false)
                        .imageEngine(new ImageEngine() {
                            @Override
                            public void loadImage(Context context, String path, ImageView imageView) {
                                Glide.with(imageView).load(path).into(imageView);
                            }

                            @Override
                            public void loadImage(Context context, String path, ImageView imageView, SubsamplingScaleImageView scaleImageView, OnImageCompleteCallback callback) {
                                Glide.with(imageView).load(path).into(imageView);
                            }

                            @Override
                            public void loadImage(Context context, String path, ImageView imageView, SubsamplingScaleImageView scaleImageView) {
                                Glide.with(imageView).load(path).into(imageView);
                            }

                            @Override
                            public void loadFolderImage(Context context, String path, ImageView imageView) {
                                Glide.with(imageView).load(path).into(imageView);
                            }

                            @Override
                            public void loadAsGifImage(Context context, String path, ImageView imageView) {
                                Glide.with(imageView).load(path).into(imageView);
                            }

                            @Override
                            public void loadGridImage(Context context, String path, ImageView imageView) {
                                Glide.with(imageView).load(path).into(imageView);
                            }
                        })
                        .forResult(188);
            }
        });

        // When S.isAppManager() is true, the ship rows and the description are hidden together;
        // otherwise all three are shown.
        if (S.isAppManager()) {
            rl_modify_ship.setVisibility(View.GONE);
            rl_modify_ship_company.setVisibility(View.GONE);
            desc.setVisibility(View.GONE);
        } else {
            rl_modify_ship.setVisibility(View.VISIBLE);
            rl_modify_ship_company.setVisibility(View.VISIBLE);
            desc.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick leaves both currentAvatar and currentFile as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    // An empty or missing result list returns early and keeps the previous avatar.
                    if (ArrayUtils.getSize(list) == 0) return;
                    // Clearing currentFile means a newly picked image is uploaded on the next
                    // confirm, even if an earlier one was already uploaded.
                    currentFile = null;
                    currentAvatar = list.get(0);
                    // The preview is circle-cropped to match the avatar loaded in initData.
                    // Older Android versions report a plain file path, with no scheme.
                    Uri uri = Uri.parse(currentAvatar.getPath());
                    Glide.with(ivAvatar).load(uri.getScheme() == null ? currentAvatar.getPath() : UriUtils.uri2File(uri).getPath()).circleCrop().into(ivAvatar);
                    Log.i(TAG, "onActivityResult: " + list.get(0));
                    break;
            }
        }
    }


    private void initData() {
        // The observer is tied to this activity's lifecycle; a failed response leaves every field
        // empty, and the userExt and user parts are checked for null separately, so either can
        // fill in alone.
        WanApi.get().queryProfile().observe(this, new Observer<WanResponse<ProfileResponse>>() {
            @Override
            public void onChanged(WanResponse<ProfileResponse> response) {
                if (WanResponse.isSuccess(response)) {
                    if (response.data.userExt != null) {
                        companyView.setText(response.data.userExt.shipCompany);
                        shipNoView.setText(response.data.userExt.shipNumber);
                    }
                    if (response.data.user != null) {
                        nicknameView.setText(response.data.user.nickName);
                        nameView.setText(response.data.user.userName);
                        phoneView.setText(response.data.user.phonenumber);
                        Glide.with(ivAvatar).load(response.data.user.avatar).circleCrop().into(ivAvatar);
                    }
                }
            }
        });
    }


    private void submitFile(LocalMedia avatar) {
        Log.i(TAG, "submitFile: ");
        // This HUD stays open across the upload; on failure it is closed here, and on success
        // updateProfile's response closes it.
        ProgressDialogUtils.showHUD(this, false);
        // Older Android versions report a plain file path, with no scheme.
        Uri uri = Uri.parse(avatar.getPath());
        File file = uri.getScheme() == null ? new File(avatar.getPath()) : new File(UriUtils.uri2File(uri).getPath());
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        WanApi.get().upload(part).observe(this, new Observer<WanResponse<FileResponse>>() {
            @Override
            public void onChanged(WanResponse<FileResponse> response) {
                if (WanResponse.isSuccess(response)) {
                    // currentFile is set before updateProfile runs, so the request carries the
                    // uploaded URL and a retry skips the upload.
                    currentFile = response.data;
                    updateProfile();
                } else {
                    WanResponse.toastErrorWithMsg(response, "图片上传失败");
                    ProgressDialogUtils.closeHUD();
                }
            }
        });
    }


    private boolean checkInput() {
        // Only the phone number is checked; the other fields may be empty.
        if (!RegexUtils.isMobileSimple(phoneView.getText().toString())) {
            ToastUtils.show("请输入正确的手机号");
            return false;
        }
        return true;
    }

    private void updateProfile() {
        String phone = phoneView.getText().toString();
        String nickName = nicknameView.getText().toString();
        String name = nameView.getText().toString();
        String shipNo = shipNoView.getText().toString();
        String company = companyView.getText().toString();
        // The check is repeated because this method is also reached from the upload callback,
        // after the text may have changed.
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.show("请输入正确的手机号");
            // The HUD that submitFile opened for the upload closes too.
            ProgressDialogUtils.closeHUD();
            return;
        }

        ProfileRequest request = new ProfileRequest();
        UserExtBean bean = new UserExtBean();
        // Without a new upload, the request sends the avatar already held by S.getUser(), which
        // leaves the avatar unchanged.
        if (currentFile != null) {
            request.avatar = currentFile.url;
        } else request.avatar = S.getUser().user.avatar;

        request.nickName = nickName;
        request.userName = name;
        request.phonenumber = phone;

        bean.shipNumber = shipNo;
        bean.shipCompany = company;

        // The ship number and company go in a nested UserExtBean, not as top-level fields of the
        // request.
        request.sysUserExt = bean;


        ProgressDialogUtils.showHUD(this, false);
        WanApi.get().updateProfile(request).observe(this, new Observer<WanResponse<ProfileResponse>>() {
            @Override
            public void onChanged(WanResponse<ProfileResponse> response) {
                // The HUD is closed before the result is looked at, so both success and failure
                // dismiss it.
                ProgressDialogUtils.closeHUD();
                if (WanResponse.isSuccess(response)) {
                    // Only the avatar and nickname are written back locally; name, phone and ship
                    // fields are not copied before S.saveUser.
                    if (currentFile != null) {
                        S.getUser().user.avatar = currentFile.url;
                    }
                    S.getUser().user.nickName = nickName;
                    S.saveUser(S.getUser());
                    finish();
                } else {
                    // On failure the screen stays open and currentFile is kept, so the user can
                    // correct the input and confirm again.
                    WanResponse.toastErrorWithMsg(response, "更新资料出错");
                }
            }
        });
    }
}
