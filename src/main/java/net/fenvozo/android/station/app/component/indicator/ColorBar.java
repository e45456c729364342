package net.fenvozo.android.station.app.component.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A solid colour bar. A width or height of 0 or less means "as wide / as high as the tab".
 */
public class ColorBar implements ScrollBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int width;
    private int height;
    private Gravity gravity = Gravity.BOTTOM;

    /**
     * width is in px; the height starts at 2dp.
     */
    public ColorBar(Context context, int color, int width) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        this.width = width;
        this.height = Math.round(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setGravity(Gravity gravity) {
        this.gravity = gravity;
    }

    @Override
    public Gravity getGravity() {
        return gravity;
    }

    @Override
    public int getWidth(int tabWidth) {
        return width > 0 ? Math.min(width, tabWidth) : tabWidth;
    }

    @Override
    public int getHeight(int tabHeight) {
        return height > 0 ? Math.min(height, tabHeight) : tabHeight;
    }

    @Override
    public void draw(Canvas canvas, int left, int top, int right, int bottom) {
        canvas.drawRect(left, top, right, bottom, paint);
    }
}
