/*
 * Hosts three DispatcherFragment tabs in a ViewPager, joined to a scrolling tab strip through
 * IndicatorViewPager. The titles array sets how many fragments are built and the text of each tab,
 * and a fragment's index is also the position that sets its status filter. The page-change
 * listener records the selected index in previousPosition and restyles every tab: the selected tab
 * is dark and bold, the others grey and regular. getViewForTab uses the same field, so tabs it
 * builds later match the current selection.
 */
package net.fenvozo.android.station.manager.dispatcher;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cc.axter.android.libs.activity.BaseActivity;
import cc.axter.android.libs.activity.BaseFragment;
import cc.axter.android.libs.util.DisplayUtils;
import cc.axter.android.widget.title.LayoutTitle;

import java.util.ArrayList;
import java.util.List;

import net.fenvozo.android.station.app.component.indicator.ColorBar;
import net.fenvozo.android.station.app.component.indicator.IndicatorViewPager;
import net.fenvozo.android.station.app.component.indicator.OnTransitionTextListener;
import net.fenvozo.android.station.app.component.indicator.ScrollBar;
import net.fenvozo.android.station.app.component.indicator.ScrollIndicatorView;
import net.fenvozo.android.station.manager.R;

public class DispatcherManagerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Index of the currently selected tab despite its name; written by the page-change listener
     * and read by getViewForTab.
     */
    private int previousPosition = 0;
    private ScrollIndicatorView myScrollIndicatorView;
    private ViewPager myViewPager;
    private IndicatorViewPager mIndicatorViewPager;
    private int selectColor;
    private int unSelectColor;
    private final List<BaseFragment> mFragmentList = new ArrayList<>();
    /**
     * Order matters: index 1 and 2 become the position argument that DispatcherFragment turns into
     * status 2 and status 1.
     */
    private final String[] titles = {"全部", "已审核", "待审核"};

    @Override
    public Object getContentView() {
        // Returns a layout resource id rather than a view, so views are looked up with
        // findViewById below.
        return R.layout.activity_private_custom;
    }

    @Override
    public void handleView() {
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    private void initViews() {
        selectColor = getResources().getColor(R.color.black_22);
        unSelectColor = getResources().getColor(R.color.color_66);

        new LayoutTitle(this)
                .setLeftRes(R.drawable.ic_back).setLeftResOnClick(v -> finish())
                .setCenterTxt("派送员管理");

        myScrollIndicatorView = findViewById(R.id.sv_tab);
        myViewPager = findViewById(R.id.vp_content);

        myScrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener(0, 0, selectColor, unSelectColor));

        // Underline indicator: a 10dp by 2dp colored bar drawn at the bottom of the tab strip.
        ColorBar indicator = new ColorBar(this, Color.parseColor("#5C64F5"), 1);
        indicator.setWidth(DisplayUtils.dp2px(10));
        indicator.setHeight(DisplayUtils.dp2px(2));
        indicator.setGravity(ScrollBar.Gravity.BOTTOM);
        myScrollIndicatorView.setScrollBar(indicator);

        // With three pages, a limit of 2 keeps all of them attached, so switching tabs does not
        // recreate the fragments.
        myViewPager.setOffscreenPageLimit(2);
        mIndicatorViewPager = new IndicatorViewPager(myScrollIndicatorView, myViewPager);

        // Fragments are added in index order, so getFragmentForPage(i) returns the fragment built
        // with position i.
        for (int i = 0; i < this.titles.length; i++) {
            this.mFragmentList.add(DispatcherFragment.newInstance(i));
        }
        // Set after the list is filled because getCount reads its size.
        mIndicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        mIndicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {

            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // Recorded before restyling so that tab views built later by getViewForTab show
                // the same selection.
                previousPosition = currentItem;
                for (int i = 0; i < mFragmentList.size(); i++) {
                    // getViewForTab returns the tab_top root itself as the TextView; this lookup
                    // by R.id.test has to resolve to that view for the restyle to apply.
                    TextView tv = mIndicatorViewPager.getIndicatorView().getItemView(i).findViewById(R.id.test);
                    if (currentItem != i) {
                        tv.setTextColor(unSelectColor);
                        tv.getPaint().setFakeBoldText(false);
                    } else {
                        tv.setTextColor(selectColor);
                        tv.getPaint().setFakeBoldText(true);
                    }

                }
            }
        });
    }

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // Inflated without a parent, so layout params are set by hand below.
                convertView = LayoutInflater.from(DispatcherManagerActivity.this).inflate(R.layout.tab_top, null);
            }
            TextView textView = (TextView) convertView;
            if (previousPosition == position) {
                textView.setTextColor(selectColor);
                textView.getPaint().setFakeBoldText(true);
            } else {
                textView.setTextColor(unSelectColor);
                textView.getPaint().setFakeBoldText(false);
            }
            textView.setText(titles[position]);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // Each tab takes a third of the screen width, for example 1080 px gives 360 px, so the
            // three titles fill the strip exactly.
            int width = dm.widthPixels / 3;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            textView.setLayoutParams(layoutParams);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return mFragmentList.get(position);
        }
    }
}
