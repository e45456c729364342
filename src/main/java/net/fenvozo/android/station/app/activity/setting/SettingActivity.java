/*
 * Shows the settings screen and wires each row to its action. handleView builds the title bar and
 * finds the views, and handleData then attaches listeners to them and fills in the cache size, so
 * handleData needs handleView to have run first. The agreement and policy rows open
 * AgreementActivity with a type chosen from WanApi.getChannel(). The password and account-cancel
 * rows open their own activities. Clearing the cache goes through a confirmation dialog, and
 * logout is passed on to the Application.
 */
package net.fenvozo.android.station.app.activity.setting;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import cc.axter.android.libs.activity.BaseActivity;
import cc.axter.android.widget.title.LayoutTitle;

import net.fenvozo.android.libs.base.ILogoutExecute;
import net.fenvozo.android.libs.network.data.WanApi;
import net.fenvozo.android.libs.utils.CacheUtil;
import net.fenvozo.android.module.base.component.MyDialog;
import net.fenvozo.android.module.login.AgreementActivity;
import net.fenvozo.android.module.login.CancelAccountActivity;
import net.fenvozo.android.module.login.ModifyPswActivity;
import net.fenvozo.android.station.app.R;

/**
 * Only the clear-cache row is routed through this class's onClick; every other row gets its own
 * listener.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private LayoutTitle layoutTitle;
    private RelativeLayout clearCacheLayout;
    private AppCompatTextView cacheTextView;

    private RelativeLayout agreementView;
    private RelativeLayout policyView;
    private RelativeLayout modifyPswView;
    private RelativeLayout cancelAccountView;
    private TextView tvLogout;


    @Override
    public Object getContentView() {
        return R.layout.activity_setting;
    }

    @Override
    public void handleView() {
        // The left icon closes the screen with finish(), and the centre text is the setting
        // string.
        layoutTitle = new LayoutTitle(this).setLeftRes(R.drawable.ic_back).setLeftResOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).setCenterTxt(R.string.setting);

        clearCacheLayout = findViewById(R.id.rl_clear_cache);
        // The clear-cache row is the only view registered with the activity itself as its
        // listener.
        clearCacheLayout.setOnClickListener(this);

        cacheTextView = findViewById(R.id.tv_cache);

        agreementView = findViewById(R.id.rl_agreement);
        policyView = findViewById(R.id.rl_policy);
        cancelAccountView = findViewById(R.id.rl_cancel_account);
        modifyPswView = findViewById(R.id.rl_modify_psw);
        tvLogout = findViewById(R.id.tv_logout);
    }

    @Override
    public void handleData() {

        // The agreement type to show depends on the app channel
        agreementView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, AgreementActivity.class);
                String name = "";

                if ("user".equals(WanApi.getChannel())) name = "1";

                intent.putExtra("agreement_type", "station".equals(WanApi.getChannel()) ? "9" : name);
                // The viewer is opened with button_visible set to "0", the same as for the policy
                // row.
                intent.putExtra("button_visible", "0");

                startActivity(intent);
            }
        });

        policyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, AgreementActivity.class);
                String name = "";

                // The mapping follows the agreement row but with other values: "station" gives
                // "15", "user" gives "2", and other channels keep the initial name.
                if ("user".equals(WanApi.getChannel())) name = "2";

                intent.putExtra("agreement_type", "station".equals(WanApi.getChannel()) ? "15" : name);
                intent.putExtra("button_visible", "0");

                startActivity(intent);
            }
        });

        modifyPswView.setOnClickListener(v -> {
            Intent intent = new Intent(SettingActivity.this, ModifyPswActivity.class);
            startActivity(intent);
        });

        cancelAccountView.setOnClickListener(v -> {
            Intent intent = new Intent(SettingActivity.this, CancelAccountActivity.class);
            startActivity(intent);
        });

        // The size is read once per handleData call; if CacheUtil throws, the label keeps its
        // layout text and the stack trace is only printed.
        try {
            String totalCacheSize = CacheUtil.getTotalCacheSize(SettingActivity.this);
            cacheTextView.setText(totalCacheSize);

        } catch (Exception e) {
            e.printStackTrace();
        }

        tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout only happens when the Application object implements ILogoutExecute;
                // otherwise the tap does nothing.
                if (getApplication() instanceof ILogoutExecute) {
                    ((ILogoutExecute) getApplication()).logout();
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The id check guards against other views being routed here, though only rl_clear_cache is
        // registered.
        if (v.getId() == R.id.rl_clear_cache) {
            clearCache();
        }
    }


    private void clearCache() {
        // The dialog reads the size again at click time, so its message can differ from the label
        // set in handleData.
        MyDialog clearCache = new MyDialog(this);
        clearCache.setDialogTitle("清理缓存");
        // If the size lookup throws, the message is never set and the dialog is shown without it.
        try {
            clearCache.setDialogMessage("是否确定清理" + CacheUtil.getTotalCacheSize(SettingActivity.this) + "缓存？");
        } catch (Exception e) {
            e.printStackTrace();
        }

        clearCache.setOnNegativeListener("取消", new MyDialog.OnNegativeListener() {
            @Override
            public void onNegativeClick(View view) {
                clearCache.dismiss();
            }
        });

        clearCache.setOnPositiveListener("确定", new MyDialog.OnPositiveListener() {
            @Override
            public void onPositiveClick(View view) {
                clearCache.dismiss();
                // After clearing, the label is set to the fixed text "0MB" and the size is not
                // measured again.
                CacheUtil.clearAllCache(SettingActivity.this);
                cacheTextView.setText("0MB");
            }
        });
        clearCache.show();
    }
}
