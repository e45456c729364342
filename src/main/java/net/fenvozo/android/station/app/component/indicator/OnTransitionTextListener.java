package net.fenvozo.android.station.app.component.indicator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Styles a tab's TextView (the tab itself or its first TextView child) as selected or not.
 * Sizes are in sp; a size of 0 leaves the text size alone.
 */
public class OnTransitionTextListener {

    private final float selectSize;
    private final float unSelectSize;
    private final int selectColor;
    private final int unSelectColor;

    public OnTransitionTextListener(float selectSize, float unSelectSize, int selectColor, int unSelectColor) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
    }

    /**
     * Called by ScrollIndicatorView for every tab when the selection changes.
     */
    public void onSelectChanged(View tabView, int position, boolean selected) {
        TextView textView = findTextView(tabView);
        if (textView == null) return;
        textView.setTextColor(selected ? selectColor : unSelectColor);
        float size = selected ? selectSize : unSelectSize;
        if (size > 0) textView.setTextSize(size);
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
