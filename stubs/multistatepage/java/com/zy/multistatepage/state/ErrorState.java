/* Stand-in for MultiStatePage (com.zy.multistatepage): the error state, "加载失败" and a "重试" button (not the library's code) */
package com.zy.multistatepage.state;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zy.multistatepage.MultiState;
import com.zy.multistatepage.MultiStateContainer;

/**
 * "重试" calls this state's retry listener.
 */
public class ErrorState extends MultiState {

    public interface OnRetryClickListener {
        void retry();
    }

    private OnRetryClickListener onRetryClickListener;

    public void retry(OnRetryClickListener listener) {
        this.onRetryClickListener = listener;
    }

    @Override
    protected View onCreateView(Context context, final MultiStateContainer container) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView text = new TextView(context);
        text.setText("加载失败");
        text.setTextColor(0xFF666666);
        layout.addView(text);
        Button button = new Button(context);
        button.setText("重试");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRetryClickListener != null) {
                    onRetryClickListener.retry();
                }
            }
        });
        layout.addView(button);
        return layout;
    }
}
