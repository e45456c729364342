/* Stand-in for czxing's scanner screen (me.devilsen.czxing): no camera; the code is typed into a field and confirmed (not the library's code) */
package me.devilsen.czxing;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.devilsen.czxing.code.BarcodeFormat;
import me.devilsen.czxing.view.ScanActivityDelegate;

/**
 * Shows the title, the notice text, an input for the code and "确定". Each press of "确定" hands the
 * typed text to the current OnScanDelegate as a QR_CODE result.
 */
public class ScanActivity extends Activity {

    static final String EXTRA_TITLE = "czxing_title";
    static final String EXTRA_NOTICE = "czxing_notice";

    /** Where the code is typed in place of the camera. */
    public EditText input;
    /** The "确定" button. */
    public Button confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (TextUtils.isEmpty(title)) {
            title = "扫一扫";
        }
        setTitle(title);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);

        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setTextSize(17);
        layout.addView(titleView);

        TextView noticeView = new TextView(this);
        noticeView.setText(getIntent().getStringExtra(EXTRA_NOTICE));
        layout.addView(noticeView);

        input = new EditText(this);
        input.setId(View.generateViewId());
        input.setSingleLine(true);
        layout.addView(input, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScanActivityDelegate.OnScanDelegate delegate = ScanActivityDelegate.getOnScanDelegate();
                if (delegate != null) {
                    delegate.onScanResult(ScanActivity.this, input.getText().toString(), BarcodeFormat.QR_CODE);
                }
            }
        });
        layout.addView(confirm);

        setContentView(layout);
    }
}
