/*
 * Entry screen for sign-in. handleView wires the form. handleData skips the form when a user is
 * already stored and goes straight to my(). login checks the fields, shows a HUD and calls the
 * login API; on success it stores the user and also calls my(). my() fetches the certification
 * record, closes the HUD, opens the certification screen or the main screen, and finishes this
 * one. The HUD opened in login is closed in my() on success, or directly on a login failure.
 */
package net.fenvozo.android.module.login;

import android.content.Intent;
import android.widget.EditText;

import cc.axter.android.libs.activity.BaseActivity;
import cc.axter.android.libs.util.ToastUtils;
import cc.axter.android.libs.widget.dialog.ProgressDialogUtils;
import cc.axter.android.widget.title.LayoutTitle;

import net.fenvozo.android.libs.network.data.WanApi;
import net.fenvozo.android.libs.network.data.WanResponse;
import net.fenvozo.android.libs.network.data.request.LoginRequest;
import net.fenvozo.android.libs.utils.StringUtils;
import net.fenvozo.android.module.base.S;
import net.fenvozo.android.station.manager.R;
import net.fenvozo.android.station.manager.identify.IdentifyActivity;
import net.fenvozo.android.station.manager.main.MainActivity;

/**
 * The start: signs the user in with phone number and password (a user already stored skips the
 * form), then opens the certification when the user has none, else the main screen.
 */
public class LoginModuleActivity extends BaseActivity {
    private EditText phoneView;
    private EditText passwordView;

    @Override
    public Object getContentView() {
        return R.layout.activity_login;
    }

    @Override
    public void handleView() {
        new LayoutTitle(this).setCenterTxt("登录");
        phoneView = findViewById(R.id.et_phone);
        passwordView = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    @Override
    public void handleData() {
        if (S.getUser() != null) {
            my();
        }
    }

    private void login() {
        LoginRequest request = new LoginRequest();
        // Only the phone number is trimmed; the password is sent exactly as typed, so spaces in it
        // count.
        request.phonenumber = StringUtils.trim(phoneView.getText());
        request.password = passwordView.getText().toString();
        // The checks run in order, so with both fields empty only the phone prompt shows.
        if (StringUtils.isEmpty(request.phonenumber)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (StringUtils.isEmpty(request.password)) {
            ToastUtils.show("请输入密码");
            return;
        }
        ProgressDialogUtils.showHUD(this, false);
        WanApi.get().login(request).observe(this, response -> {
            if (WanResponse.isSuccess(response)) {
                S.saveUser(response.data);
                my();
            } else {
                ProgressDialogUtils.closeHUD();
                WanResponse.toastErrorWithMsg(response, "登录失败");
            }
        });
    }

    /**
     * No certification record opens IdentifyActivity; a record is stored as "staff" and opens
     * MainActivity.
     */
    private void my() {
        WanApi.get().my().observe(this, response -> {
            // The HUD is closed first whatever the outcome, because my() is reached both after a
            // login and straight from handleData.
            ProgressDialogUtils.closeHUD();
            // On failure the login form stays open, so a stored user who came here from handleData
            // can still sign in again.
            if (!WanResponse.isSuccess(response)) {
                WanResponse.toastErrorWithMsg(response, "认证数据获取失败");
                return;
            }
            if (response.data == null) {
                startActivity(new Intent(this, IdentifyActivity.class));
            } else {
                S.saveObj("staff", response.data);
                startActivity(new Intent(this, MainActivity.class));
            }
            // Finishing removes the login screen, so going back from the next screen does not
            // return to it.
            finish();
        });
    }
}
