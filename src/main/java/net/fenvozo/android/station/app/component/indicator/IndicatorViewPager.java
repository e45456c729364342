package net.fenvozo.android.station.app.component.indicator;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Ties a ScrollIndicatorView to a ViewPager: tabs and pages come from one adapter, a tab tap
 * changes the page and a page change (swipe or tap) moves the selection and the bar.
 */
public class IndicatorViewPager {

    /**
     * Called after the selected page changed.
     */
    public interface OnIndicatorPageChangeListener {
        void onIndicatorPageChange(int preItem, int currentItem);
    }

    private final ScrollIndicatorView indicatorView;
    private final ViewPager viewPager;
    private OnIndicatorPageChangeListener pageChangeListener;

    public IndicatorViewPager(ScrollIndicatorView indicatorView, ViewPager viewPager) {
        this.indicatorView = indicatorView;
        this.viewPager = viewPager;
        indicatorView.setOnTabClickListener(new ScrollIndicatorView.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                viewPager.setCurrentItem(position);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicatorView.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                int preItem = indicatorView.getCurrentItem();
                indicatorView.setCurrentItem(position);
                if (pageChangeListener != null && preItem != position) {
                    pageChangeListener.onIndicatorPageChange(preItem, position);
                }
            }
        });
    }

    /**
     * Builds one tab per page and gives the pages to the ViewPager.
     */
    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        indicatorView.removeAllTabs();
        ViewGroup container = indicatorView.getTabLayout();
        for (int i = 0; i < adapter.getCount(); i++) {
            indicatorView.addTab(adapter.getViewForTab(i, null, container));
        }
        viewPager.setAdapter(adapter.getPagerAdapter());
        indicatorView.setCurrentItem(viewPager.getCurrentItem());
    }

    public void setOnIndicatorPageChangeListener(OnIndicatorPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public ScrollIndicatorView getIndicatorView() {
        return indicatorView;
    }

    /**
     * Supplies the tab views and the page fragments. Only the current page is resumed; the
     * others the ViewPager keeps are held at STARTED.
     */
    public static abstract class IndicatorFragmentPagerAdapter {

        private final FragmentPagerAdapter pagerAdapter;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            pagerAdapter = new FragmentPagerAdapter(fragmentManager,
                    FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }
            };
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);

        FragmentPagerAdapter getPagerAdapter() {
            return pagerAdapter;
        }
    }
}
