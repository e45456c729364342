package net.fenvozo.android.station.manager;

import android.app.Application;
import android.content.Intent;

import cc.axter.android.libs.util.ToastUtils;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.fenvozo.android.libs.base.ILogoutExecute;
import net.fenvozo.android.libs.network.data.WanApi;
import net.fenvozo.android.module.base.S;
import net.fenvozo.android.module.login.LoginModuleActivity;

/**
 * Sets up storage, toasts and the backend at start, and signs the user out for the settings screen.
 */
public class StationApp extends Application implements ILogoutExecute {
    /**
     * This app's channel: the backend and the agreements tell the apps apart by it.
     */
    public static final String CHANNEL = "station";

    static {
        // SmartRefreshLayout 2 has no built-in header or footer: without these, refreshing never starts.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        S.init(this);
        ToastUtils.init(this);
        WanApi.init(getString(R.string.api_base_url), CHANNEL);
    }

    @Override
    public void logout() {
        S.clear();
        Intent intent = new Intent(this, LoginModuleActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
