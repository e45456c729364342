/*
 * Horizontally scrolling tab row that draws a bar at the selected tab. Tabs live in one inner
 * LinearLayout. addTab gives each tab a click listener that reports its position to the linked
 * IndicatorViewPager, or selects the tab directly when no listener is set. Selection is held in
 * currentItem and applied through the transition listener. The bar's place is kept apart in
 * scrollPosition and scrollOffset: onPageScrolled updates them while a page moves, setCurrentItem
 * resets them, and dispatchDraw reads both to draw the bar between two tabs.
 */
package net.fenvozo.android.station.app.component.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A horizontally scrolling row of tab views with an optional ScrollBar under the selected tab.
 * Tabs are filled by IndicatorViewPager; a tap on a tab reports its position to it.
 */
public class ScrollIndicatorView extends HorizontalScrollView {

    /**
     * Tells IndicatorViewPager which tab was tapped.
     */
    interface OnTabClickListener {
        void onTabClick(int position);
    }

    private final LinearLayout tabLayout;
    private OnTransitionTextListener transitionListener;
    /**
     * A null bar means dispatchDraw draws nothing beyond the tabs.
     */
    private ScrollBar scrollBar;
    private OnTabClickListener tabClickListener;
    /**
     * Starts at 0 even before any tab exists.
     */
    private int currentItem = 0;
    /**
     * Page position and offset while the ViewPager scrolls; the bar is drawn between them.
     */
    private int scrollPosition = 0;
    private float scrollOffset = 0f;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport lets the row span the whole view when the tabs are narrower than it.
        setFillViewport(true);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        tabLayout.setGravity(Gravity.CENTER_VERTICAL);
        // Wrap-content width lets the row grow wider than the view, which is what makes it scroll;
        // match-parent height gives the tabs the full height.
        addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        this.transitionListener = listener;
        // Applies the new styling to tabs that were added before the listener.
        updateTabs();
    }

    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    /**
     * The tab view at position, or null when there is none.
     */
    public View getItemView(int position) {
        return tabLayout.getChildAt(position);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Selects a tab: restyles the tabs, moves the bar and scrolls the tab into view.
     */
    public void setCurrentItem(int position) {
        // Out-of-range positions are ignored and leave the selection as it was; while there are no
        // tabs, every position is ignored.
        if (position < 0 || position >= tabLayout.getChildCount()) return;
        currentItem = position;
        scrollPosition = position;
        // Clearing the offset snaps the bar onto the selected tab instead of leaving it partway to
        // the next one.
        scrollOffset = 0f;
        updateTabs();
        scrollToTab(position);
        invalidate();
    }

    ViewGroup getTabLayout() {
        return tabLayout;
    }

    void setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    void removeAllTabs() {
        tabLayout.removeAllViews();
        // Resets the selection and bar so the next set of tabs starts at the first one.
        currentItem = 0;
        scrollPosition = 0;
        scrollOffset = 0f;
    }

    void addTab(View tab) {
        // The index captured here stays valid because tabs are only appended here and only removed
        // all at once.
        final int position = tabLayout.getChildCount();
        ViewGroup.LayoutParams params = tab.getLayoutParams();
        // Missing params, or params of another type, are replaced with wrap-content width and
        // match-parent height.
        if (!(params instanceof LinearLayout.LayoutParams)) {
            params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        tabLayout.addView(tab, params);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener the tap only reports its position; the selection then moves when
                // the pager's page-selected callback calls setCurrentItem.
                if (tabClickListener != null) {
                    tabClickListener.onTabClick(position);
                } else {
                    setCurrentItem(position);
                }
            }
        });
        if (transitionListener != null) {
            // Styles the new tab at once, as selected only if its index equals currentItem.
            transitionListener.onSelectChanged(tab, position, position == currentItem);
        }
    }

    /**
     * Follows the ViewPager while it scrolls, so the bar slides between tabs.
     */
    void onPageScrolled(int position, float offset) {
        // position is the tab at the left of the move, and offset is the fraction of the way
        // toward the next one.
        scrollPosition = position;
        scrollOffset = offset;
        invalidate();
    }

    private void updateTabs() {
        if (transitionListener == null) return;
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            transitionListener.onSelectChanged(tabLayout.getChildAt(i), i, i == currentItem);
        }
    }

    private void scrollToTab(final int position) {
        // Posted so the tab positions are read after layout has run.
        post(new Runnable() {
            @Override
            public void run() {
                View tab = tabLayout.getChildAt(position);
                if (tab == null) return;
                // Centres the tab in the view. Example: a view 400 wide and a tab at left 500 with
                // width 100 give x = 500 - (400 - 100) / 2 = 350. A negative x, as for tabs near
                // the start, is clamped to 0.
                int x = tabLayout.getLeft() + tab.getLeft() - (getWidth() - tab.getWidth()) / 2;
                smoothScrollTo(Math.max(0, x), 0);
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabLayout.getChildAt(scrollPosition);
        // Nothing is drawn before the tab has been measured.
        if (scrollBar == null || tab == null || tab.getWidth() == 0) return;
        float center = tab.getLeft() + tab.getWidth() / 2f;
        int tabWidth = tab.getWidth();
        View next = tabLayout.getChildAt(scrollPosition + 1);
        // Blends toward the next tab. Example: centres 50 and 150 with offset 0.25 give 75; widths
        // 100 and 60 give 100 + round(-40 * 0.25) = 90.
        if (next != null && scrollOffset > 0f) {
            float nextCenter = next.getLeft() + next.getWidth() / 2f;
            center += (nextCenter - center) * scrollOffset;
            tabWidth += Math.round((next.getWidth() - tabWidth) * scrollOffset);
        }
        int tabHeight = tab.getHeight();
        int barWidth = scrollBar.getWidth(tabWidth);
        int barHeight = scrollBar.getHeight(tabHeight);
        int top;
        switch (scrollBar.getGravity()) {
            case TOP:
                top = 0;
                break;
            case CENTER:
                top = (tabHeight - barHeight) / 2;
                break;
            // BOTTOM, the default gravity, lands here.
            default:
                top = tabHeight - barHeight;
                break;
        }
        // The bar is centred on the blended centre, and the row's own offset converts that to this
        // view's content coordinates.
        int left = tabLayout.getLeft() + Math.round(center - barWidth / 2f);
        top += tabLayout.getTop() + tab.getTop();
        scrollBar.draw(canvas, left, top, left + barWidth, top + barHeight);
    }
}
