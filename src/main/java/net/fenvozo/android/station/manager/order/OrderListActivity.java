/*
 * Hosts a tabbed pager of order lists for one order type taken from the launching intent. initView
 * sets the title, creates one fragment per tab title, ManagerOrderFragment for agency and purchase
 * and DeliveryOrderFragment for delivery, and hands them through MyAdapter to an indicator pager.
 * Tab text styling happens in two places that share previousPosition: getViewForTab when a tab
 * view is built, and the page-change listener when the selected tab moves. The title arrays fix
 * the tab count, and each fragment's position argument indexes the same array.
 */
package net.fenvozo.android.station.manager.order;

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
import net.fenvozo.android.station.manager.databinding.ActivityOrderBinding;

public class OrderListActivity extends BaseActivity {

    /**
     * Array lengths set how many fragments initView creates and how wide each tab is; a title's
     * index is the position its fragment uses for its status filter.
     */
    private static final String[] AGENCY_TITLES = {"全部", "等待接单", "代购中", "已完成", "已取消"};
    private static final String[] PURCHASE_TITLES = {"全部", "待付款", "待发货", "待收货", "已完成", "取消"};
    private static final String[] DELIVERY_TITLES = {"全部", "派送中", "已完成"};

    private ActivityOrderBinding binding;

    private ScrollIndicatorView myScrollIndicatorView;
    private ViewPager myViewPager;
    private int selectColor;
    private int unSelectColor;

    private IndicatorViewPager mIndicatorViewPager;
    /**
     * Read from the orderType intent extra in handleView; agency, purchase and delivery are the
     * values the code acts on.
     */
    private String orderType = null;
    /**
     * Filled once in initView in tab order; MyAdapter and the page-change listener both take their
     * counts from it.
     */
    private final List<BaseFragment> mFragmentList = new ArrayList<>();
    /**
     * Selected tab index. Starts at 0, so the first tab is drawn selected before any page change.
     */
    private int previousPosition = 0;

    @Override
    public Object getContentView() {
        binding = ActivityOrderBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void handleView() {
        // initView runs only after orderType is read, since every branch in it tests that value.
        super.handleView();
        orderType = getIntent().getStringExtra("orderType");
        initView();
    }

    private void initView() {
        LayoutTitle title = new LayoutTitle(this).setLeftRes(R.drawable.ic_back).setLeftResOnClick(v -> finish());
        // An order type outside the three known values leaves the title text unset.
        if (orderType.equals("agency")) {
            title.setCenterTxt("代购订单");
        } else if (orderType.equals("purchase")) {
            title.setCenterTxt("采购单");
        } else if (orderType.equals("delivery")) {
            title.setCenterTxt("派送单");
        }
        this.selectColor = getResources().getColor(R.color.black_22);
        this.unSelectColor = getResources().getColor(R.color.color_66);
        myScrollIndicatorView = findViewById(R.id.sv_tab);
        myViewPager = findViewById(R.id.vp_content);

        myScrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener(0, 0, selectColor, unSelectColor));
        // Indicator bar drawn under the selected tab, sized 10 dp wide and 3 dp high.
        ColorBar mColorBar = new ColorBar(this, Color.parseColor("#5C64F5"), 1);
        mColorBar.setWidth(DisplayUtils.dp2px(10));
        mColorBar.setHeight(DisplayUtils.dp2px(3));
        mColorBar.setGravity(ScrollBar.Gravity.BOTTOM);
        myScrollIndicatorView.setScrollBar(mColorBar);
        // Keeps pages up to two on either side of the current one alive, so nearby tabs are not
        // rebuilt on each switch.
        myViewPager.setOffscreenPageLimit(2);
        mIndicatorViewPager = new IndicatorViewPager(myScrollIndicatorView, myViewPager);
        // The fragment count equals the matching title array's length, which keeps getViewForTab's
        // title lookups in range.
        if (orderType.equals("agency")) {
            for (int i = 0; i < AGENCY_TITLES.length; i++) {
                mFragmentList.add(ManagerOrderFragment.newInstance(orderType, i));
            }
        } else if (orderType.equals("purchase")) {
            for (int i = 0; i < PURCHASE_TITLES.length; i++) {
                mFragmentList.add(ManagerOrderFragment.newInstance(orderType, i));
            }
        } else if (orderType.equals("delivery")) {
            for (int i = 0; i < DELIVERY_TITLES.length; i++) {
                mFragmentList.add(DeliveryOrderFragment.newInstance(orderType, i));
            }
        }

        // Set after the list is filled, since getCount reads its size.
        mIndicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));

        // Every tab is restyled, not only the old and new ones.
        mIndicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // Stored so tab views built later by getViewForTab get the same selected styling.
                previousPosition = currentItem;
                for (int j = 0; j < mFragmentList.size(); j++) {
                    // Finds the view with id test inside each tab's item view.
                    TextView textView = mIndicatorViewPager.getIndicatorView().getItemView(j).findViewById(R.id.test);
                    if (currentItem != j) {
                        textView.setTextColor(unSelectColor);
                        textView.getPaint().setFakeBoldText(false);
                    } else {
                        textView.setTextColor(selectColor);
                        textView.getPaint().setFakeBoldText(true);
                    }
                }

            }
        });
    }

    /**
     * Serves tab views and fragments from the activity's fields; the page count is mFragmentList's
     * size.
     */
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
                // Inflated without a parent, so its layout params are replaced below before
                // returning.
                convertView = LayoutInflater.from(OrderListActivity.this).inflate(R.layout.tab_top, null);
            }
            // The cast needs the tab layout's root to be a TextView.
            TextView itemTxt = (TextView) convertView;
            if (previousPosition == position) {
                itemTxt.setTextColor(selectColor);
                itemTxt.getPaint().setFakeBoldText(true);
            } else {
                itemTxt.setTextColor(unSelectColor);
                itemTxt.getPaint().setFakeBoldText(false);
            }

            // Each tab gets an equal share of the screen width: 1080 px over six purchase titles
            // is 180 px each, over three delivery titles 360 px. The agency-sized params are kept
            // when no type matches.
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    displayMetrics.widthPixels / AGENCY_TITLES.length, ViewGroup.LayoutParams.MATCH_PARENT);
            if (orderType.equals("agency")) {
                itemTxt.setText(AGENCY_TITLES[position]);
                layoutParams = new LinearLayout.LayoutParams(
                        displayMetrics.widthPixels / AGENCY_TITLES.length, ViewGroup.LayoutParams.MATCH_PARENT);
            } else if (orderType.equals("purchase")) {
                itemTxt.setText(PURCHASE_TITLES[position]);
                layoutParams = new LinearLayout.LayoutParams(
                        displayMetrics.widthPixels / PURCHASE_TITLES.length, ViewGroup.LayoutParams.MATCH_PARENT);
            } else if (orderType.equals("delivery")) {
                itemTxt.setText(DELIVERY_TITLES[position]);
                layoutParams = new LinearLayout.LayoutParams(
                        displayMetrics.widthPixels / DELIVERY_TITLES.length, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            // Centres each tab in the indicator strip.
            layoutParams.gravity = Gravity.CENTER;
            itemTxt.setLayoutParams(layoutParams);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Returns the fragment built in initView instead of making a new one, so its arguments
            // come from there.
            return mFragmentList.get(position);
        }

    }
}
