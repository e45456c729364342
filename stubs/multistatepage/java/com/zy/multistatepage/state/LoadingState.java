/* Stand-in for MultiStatePage (com.zy.multistatepage): the loading state, a centred ProgressBar (not the library's code) */
package com.zy.multistatepage.state;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zy.multistatepage.MultiState;
import com.zy.multistatepage.MultiStateContainer;

public class LoadingState extends MultiState {

    @Override
    protected View onCreateView(Context context, MultiStateContainer container) {
        FrameLayout layout = new FrameLayout(context);
        layout.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return layout;
    }
}
