/*
 * Generic screen for subclasses with no layout of their own. It shows a title bar with back and
 * lists the launching intent's extras as text.
 */
package net.fenvozo.android.module.base;

import android.os.Bundle;
import android.widget.TextView;

import cc.axter.android.libs.activity.BaseActivity;
import cc.axter.android.widget.title.LayoutTitle;

import com.google.gson.Gson;

import net.fenvozo.android.station.manager.R;

/**
 * A plain screen: its label from the manifest as title, back, and the extras it was handed, one
 * "key: value" line each.
 */
public class PlainActivity extends BaseActivity {

    @Override
    public Object getContentView() {
        return R.layout.activity_plain;
    }

    @Override
    public void handleView() {
        // getTitle gives the activity's manifest label, or the application's label when the
        // activity has none.
        new LayoutTitle(this).setLeftRes(R.drawable.ic_back).setLeftResOnClick(v -> finish())
                .setCenterTxt(String.valueOf(getTitle()));
        StringBuilder text = new StringBuilder();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                // Bundle.get is deprecated but returns a value of any type, which this listing
                // needs.
                Object value = extras.get(key);
                // Strings, numbers, booleans and null print directly, and anything else is turned
                // into JSON by Gson. For example, a long extra skuId of 42 prints as "skuId: 42".
                boolean plain = value == null || value instanceof CharSequence || value instanceof Number || value instanceof Boolean;
                text.append(key).append(": ").append(plain ? value : new Gson().toJson(value)).append('\n');
            }
        }
        ((TextView) findViewById(R.id.tv_extras)).setText(text);
    }
}
