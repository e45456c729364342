package net.fenvozo.android.station.app.component.indicator;

import android.graphics.Canvas;

/**
 * The bar a ScrollIndicatorView draws at the selected tab.
 */
public interface ScrollBar {

    /**
     * Where the bar sits inside the tab's height.
     */
    enum Gravity {
        TOP, CENTER, BOTTOM
    }

    Gravity getGravity();

    /**
     * Bar width in px for a tab of the given width.
     */
    int getWidth(int tabWidth);

    /**
     * Bar height in px for a tab of the given height.
     */
    int getHeight(int tabHeight);

    /**
     * Draws the bar into the given box (content coordinates of the indicator).
     */
    void draw(Canvas canvas, int left, int top, int right, int bottom);
}
