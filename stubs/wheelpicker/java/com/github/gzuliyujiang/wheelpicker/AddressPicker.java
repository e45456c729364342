/* Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker): a province/city/county picker dialog built in code, with three linked lists in place of wheels (not the library's code) */
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.github.gzuliyujiang.wheelpicker.contract.AddressLoader;
import com.github.gzuliyujiang.wheelpicker.contract.AddressParser;
import com.github.gzuliyujiang.wheelpicker.contract.AddressReceiver;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnLinkageSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

/**
 * A bottom dialog: a title and "确定" above three lists side by side. Tapping a province fills the
 * cities, a city fills the counties; every change goes to the OnLinkageSelectedListener.
 * show() runs the AddressLoader, then opens on the default value (or the first entries).
 */
public class AddressPicker extends Dialog {

    private final TextView titleView;
    private final WheelLayout wheelLayout;
    private AddressLoader addressLoader;
    private AddressParser addressParser;
    private Object defaultProvince;
    private Object defaultCity;
    private Object defaultCounty;
    private OnAddressPickedListener onAddressPickedListener;

    public AddressPicker(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(activity, 12);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout header = new LinearLayout(activity);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(pad, 0, 0, 0);
        titleView = new TextView(activity);
        titleView.setTextSize(16);
        titleView.setTextColor(0xFF222222);
        header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button confirmButton = new Button(activity);
        confirmButton.setText("确定");
        confirmButton.setOnClickListener(v -> confirm());
        header.addView(confirmButton);
        root.addView(header);

        wheelLayout = new WheelLayout(activity);
        root.addView(wheelLayout);

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public void setAddressLoader(AddressLoader loader, AddressParser parser) {
        this.addressLoader = loader;
        this.addressParser = parser;
    }

    /** Entities or names; matched by name when the data arrives. */
    public void setDefaultValue(Object province, Object city, Object county) {
        this.defaultProvince = province;
        this.defaultCity = city;
        this.defaultCounty = county;
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        this.onAddressPickedListener = listener;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public WheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public WheelView getFirstWheelView() {
        return wheelLayout.first;
    }

    public WheelView getSecondWheelView() {
        return wheelLayout.second;
    }

    public WheelView getThirdWheelView() {
        return wheelLayout.third;
    }

    @Override
    public void show() {
        if (addressLoader != null) {
            addressLoader.loadJson(new AddressReceiver() {
                @Override
                public void onAddressReceived(final List<ProvinceEntity> data) {
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        applyData(data);
                    } else {
                        new Handler(Looper.getMainLooper()).post(() -> applyData(data));
                    }
                }
            }, addressParser);
        }
        super.show();
    }

    /** Selects by indexes (clamped), as taps on the three lists would. */
    public void select(int provinceIndex, int cityIndex, int countyIndex) {
        wheelLayout.select(provinceIndex, cityIndex, countyIndex);
    }

    /** What "确定" does: reports the current selection and dismisses. */
    public void confirm() {
        if (onAddressPickedListener != null) {
            onAddressPickedListener.onAddressPicked((ProvinceEntity) wheelLayout.first.getCurrentItem(),
                    (CityEntity) wheelLayout.second.getCurrentItem(), (CountyEntity) wheelLayout.third.getCurrentItem());
        }
        dismiss();
    }

    private void applyData(List<ProvinceEntity> data) {
        List<ProvinceEntity> provinces = data == null ? Collections.<ProvinceEntity>emptyList() : data;
        int p = indexOf(provinces, defaultProvince);
        List<CityEntity> cities = p >= 0 ? provinces.get(p).getCityList() : null;
        int c = indexOf(cities, defaultCity);
        List<CountyEntity> counties = c >= 0 ? cities.get(c).getCountyList() : null;
        int k = indexOf(counties, defaultCounty);
        wheelLayout.provinces = provinces;
        wheelLayout.select(Math.max(p, 0), Math.max(c, 0), Math.max(k, 0));
    }

    /** Index of the entry whose name equals value's name (or value itself as text); -1 if none. */
    private static int indexOf(List<?> list, Object value) {
        if (list == null || value == null) {
            return -1;
        }
        String name = String.valueOf(value);
        for (int i = 0; i < list.size(); i++) {
            if (name.equals(String.valueOf(list.get(i)))) {
                return i;
            }
        }
        return -1;
    }

    private static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The three linked lists. */
    public static class WheelLayout extends LinearLayout {

        final WheelView first;
        final WheelView second;
        final WheelView third;
        List<ProvinceEntity> provinces = Collections.emptyList();
        private OnLinkageSelectedListener onLinkageSelectedListener;

        WheelLayout(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            first = addWheel(context);
            second = addWheel(context);
            third = addWheel(context);
            // Selection here changes only when a row is tapped, and picking a higher list resets
            // the lists below it to their first entry; the library's WheelView is a scrolling
            // wheel, where selection follows scrolling instead.
            first.setOnItemClickListener((parent, view, position, id) -> select(position, 0, 0));
            second.setOnItemClickListener((parent, view, position, id) ->
                    select(first.getCurrentPosition(), position, 0));
            third.setOnItemClickListener((parent, view, position, id) ->
                    select(first.getCurrentPosition(), second.getCurrentPosition(), position));
        }

        public void setOnLinkageSelectedListener(OnLinkageSelectedListener listener) {
            this.onLinkageSelectedListener = listener;
        }

        private WheelView addWheel(Context context) {
            WheelView wheel = new WheelView(context);
            addView(wheel, new LayoutParams(0, dp(context, 220), 1));
            return wheel;
        }

        /** Fills the lists for these indexes (clamped) and reports the selection. */
        void select(int provinceIndex, int cityIndex, int countyIndex) {
            first.setItems(provinces, provinceIndex);
            ProvinceEntity province = (ProvinceEntity) first.getCurrentItem();
            second.setItems(province == null ? null : province.getCityList(), cityIndex);
            CityEntity city = (CityEntity) second.getCurrentItem();
            third.setItems(city == null ? null : city.getCountyList(), countyIndex);
            if (onLinkageSelectedListener != null) {
                onLinkageSelectedListener.onLinkageSelected(first.getCurrentItem(),
                        second.getCurrentItem(), third.getCurrentItem());
            }
        }
    }

    /** One list; the current entry is highlighted. */
    public static class WheelView extends ListView {

        private final List<Object> items = new ArrayList<>();
        private int currentPosition = -1;
        private final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                int pad = dp(parent.getContext(), 10);
                row.setPadding(pad / 2, pad, pad / 2, pad);
                row.setGravity(Gravity.CENTER);
                row.setText(formatItem(items.get(position)));
                boolean current = position == currentPosition;
                row.setTextColor(current ? 0xFF5C64F5 : 0xFF222222);
                row.setTypeface(null, current ? Typeface.BOLD : Typeface.NORMAL);
                row.setBackgroundColor(current ? 0x145C64F5 : 0x00000000);
                return row;
            }
        };

        WheelView(Context context) {
            super(context);
            setAdapter(adapter);
        }

        /** The text shown for an item (its toString, "" for null). */
        public String formatItem(Object item) {
            String text = item == null ? null : item.toString();
            return text == null ? "" : text;
        }

        /** The highlighted entry, or null when the list is empty. */
        public Object getCurrentItem() {
            return currentPosition >= 0 ? items.get(currentPosition) : null;
        }

        public int getCurrentPosition() {
            return currentPosition;
        }

        void setItems(List<?> list, int position) {
            items.clear();
            if (list != null) {
                items.addAll(list);
            }
            currentPosition = items.isEmpty() ? -1 : Math.max(0, Math.min(position, items.size() - 1));
            adapter.notifyDataSetChanged();
            if (currentPosition >= 0) {
                setSelection(currentPosition);
            }
        }
    }
}
