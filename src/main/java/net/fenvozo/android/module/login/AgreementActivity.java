/*
 * Shows agreement text. handleView sets the title from the activity label and decides whether the
 * close button shows. handleData requests the text for the type passed in the intent and puts it
 * in the content view when it arrives. The back arrow and the close button both just finish the
 * screen.
 */
package net.fenvozo.android.module.login;

import android.view.View;
import android.widget.TextView;

import cc.axter.android.libs.activity.BaseActivity;
import cc.axter.android.widget.title.LayoutTitle;

import net.fenvozo.android.libs.network.data.WanApi;
import net.fenvozo.android.libs.network.data.WanResponse;
import net.fenvozo.android.station.manager.R;

/**
 * Shows the agreement text of "agreement_type"; "button_visible" "1" adds a button that closes it.
 */
public class AgreementActivity extends BaseActivity {

    @Override
    public Object getContentView() {
        return R.layout.activity_agreement;
    }

    @Override
    public void handleView() {
        new LayoutTitle(this).setLeftRes(R.drawable.ic_back).setLeftResOnClick(v -> finish())
                .setCenterTxt(String.valueOf(getTitle()));
        View close = findViewById(R.id.btn_close);
        // Any value other than exactly "1", including a missing extra, hides the button.
        close.setVisibility("1".equals(getIntent().getStringExtra("button_visible")) ? View.VISIBLE : View.GONE);
        close.setOnClickListener(v -> finish());
    }

    @Override
    public void handleData() {
        TextView content = findViewById(R.id.tv_content);
        WanApi.get().agreement(getIntent().getStringExtra("agreement_type")).observe(this, response -> {
            if (WanResponse.isSuccess(response)) {
                content.setText(response.data);
            } else {
                WanResponse.toastErrorWithMsg(response, "协议获取失败");
            }
        });
    }
}
