/*
 * Static tables behind the bottom tabs, all indexed by tab position: icons, pressed icons, titles
 * and fragment classes. getFragments instantiates each class by reflection, and getTabView
 * inflates one tab's view in its unselected look. All four arrays must have the same length.
 */
package net.fenvozo.android.station.manager.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cc.axter.android.libs.activity.BaseFragment;

import net.fenvozo.android.station.manager.R;

/**
 * @Description: 页面数据
 */
public class TabDataGenerator {
    public static final int[] tabRes = {R.drawable.first_tab_default, R.drawable.my_tab_default};//tab的图片
    public static final int[] tabResPressed = {R.drawable.first_tab_selected, R.drawable.my_tab_selected};//tab选中状态的图片
    public static final String[] tabTitles = {"工作台", "我的"};//tab的标题
    public static final Class<? extends BaseFragment>[] tabFragments = new Class[]{WorkbenchFragment.class, MineFragment.class};//tab显示的内容


    /**
     * Needs an accessible no-argument constructor in each class. If any instantiation fails, the
     * partly built array is dropped and an empty one is returned.
     */
    public static Fragment[] getFragments() {
        Fragment[] result = new Fragment[tabFragments.length];
        try {
            for (int i = 0; i < tabFragments.length; i++) {
                result[i] = tabFragments[i].newInstance();
            }
            return result;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return new Fragment[0];
    }


    /**
     * Inflated without a parent and always set to the unselected icon. The caller repaints it on
     * selection.
     */
    public static View getTabView(Context context, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.tab_content, null);
        ImageView im = view.findViewById(R.id.tab_content_image);
        im.setImageResource(tabRes[position]);
        TextView tv = view.findViewById(R.id.tab_content_text);
        tv.setText(tabTitles[position]);

        return view;
    }


}
