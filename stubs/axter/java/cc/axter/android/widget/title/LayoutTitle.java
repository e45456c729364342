/* Stand-in for AndroidLibs' title bar (cc.axter.android.widget.title): drives the views of the included @layout/layout_title (not the library's code) */
package cc.axter.android.widget.title;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Finds title_left, title_center and title_right under an activity or a root view. The side
 * images stay GONE until a drawable is set.
 */
public class LayoutTitle {

    private final ImageView left;
    private final TextView center;
    private final ImageView right;

    public LayoutTitle(Activity activity) {
        this(activity.getWindow().getDecorView());
    }

    public LayoutTitle(View root) {
        left = root.findViewById(R.id.title_left);
        center = root.findViewById(R.id.title_center);
        right = root.findViewById(R.id.title_right);
        if (left == null || center == null || right == null) {
            throw new IllegalStateException("no @layout/layout_title under " + root);
        }
    }

    public LayoutTitle setCenterTxt(String text) {
        center.setText(text);
        return this;
    }

    public LayoutTitle setCenterTxt(int resId) {
        center.setText(resId);
        return this;
    }

    public LayoutTitle setLeftRes(int drawable) {
        left.setImageResource(drawable);
        left.setVisibility(View.VISIBLE);
        return this;
    }

    public LayoutTitle setLeftResOnClick(View.OnClickListener listener) {
        left.setOnClickListener(listener);
        return this;
    }

    public LayoutTitle setRightRes(int drawable) {
        right.setImageResource(drawable);
        right.setVisibility(View.VISIBLE);
        return this;
    }

    public LayoutTitle setRightResOnClick(View.OnClickListener listener) {
        right.setOnClickListener(listener);
        return this;
    }

    /** The right ImageView. */
    public ImageView getRightRes() {
        return right;
    }
}
