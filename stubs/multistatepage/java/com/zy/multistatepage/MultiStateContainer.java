/* Stand-in for MultiStatePage (com.zy.multistatepage): a FrameLayout that switches between its content and state views (not the library's code) */
package com.zy.multistatepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zy.multistatepage.state.SuccessState;

/**
 * The children from XML are the content. show(state) shows them for a state without a view
 * (SuccessState); for any other state they are hidden and the state's view is added instead.
 */
public class MultiStateContainer extends FrameLayout {

    private MultiState currentState = new SuccessState();
    private View stateView;

    public MultiStateContainer(Context context) {
        super(context);
    }

    public MultiStateContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiStateContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void show(MultiState state) {
        if (stateView != null) {
            removeView(stateView);
            stateView = null;
        }
        currentState = state;
        View view = state.onCreateView(getContext(), this);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(view == null ? VISIBLE : GONE);
        }
        if (view != null) {
            stateView = view;
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** The state last shown (a SuccessState before any show). */
    public MultiState getCurrentState() {
        return currentState;
    }
}
