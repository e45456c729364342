/*
 * Hosts the bottom-tab screen. It builds tabs from TabDataGenerator's tables and swaps the
 * matching fragment into home_container whenever a tab is selected. handleView relies on the
 * binding set by getContentView. The selection listener is registered before the tabs are added,
 * so selecting the first added tab already shows its fragment. The Back and Home keys move the
 * task to the background instead of finishing the activity.
 */
package net.fenvozo.android.station.manager.main;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cc.axter.android.libs.activity.BaseActivity;

import com.google.android.material.tabs.TabLayout;

import net.fenvozo.android.station.app.databinding.ActivityMainBinding;
import net.fenvozo.android.station.manager.R;

public class MainActivity extends BaseActivity {

    private ActivityMainBinding binding;

    private Fragment[] fragments;

    public Object getContentView() {
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public void handleView() {

        // Registered before addTab on purpose: TabLayout selects the first tab added to an empty
        // layout, and this listener then shows fragment 0.
        binding.bottomTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabItemSelected(tab.getPosition());

                // Repaints every tab, pressed icon and purple text for the selected one and
                // default icon and grey text for the rest. Tab index i indexes tabRes and
                // tabResPressed, so there must not be more tabs than array entries.
                for (int i = 0; i < binding.bottomTabLayout.getTabCount(); i++) {
                    View itemView = binding.bottomTabLayout.getTabAt(i).getCustomView();
                    ImageView iv = itemView.findViewById(R.id.tab_content_image);
                    TextView tv = itemView.findViewById(R.id.tab_content_text);
                    if (i == tab.getPosition()) {
                        iv.setImageResource(TabDataGenerator.tabResPressed[i]);
                        tv.setTextColor(getResources().getColor(R.color.purple_5c));
                    } else {
                        iv.setImageResource(TabDataGenerator.tabRes[i]);
                        tv.setTextColor(getResources().getColor(android.R.color.darker_gray));
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Fragments are created before the tabs, because the first addTab already triggers
        // onTabItemSelected. An empty array from a failed creation leaves the screen without tabs.
        fragments = TabDataGenerator.getFragments();
        for (int i = 0; i < fragments.length; i++) {
            binding.bottomTabLayout.addTab(binding.bottomTabLayout.newTab().setCustomView(TabDataGenerator.getTabView(this, i)));
        }

    }

    private void onTabItemSelected(int position) {
        Fragment currentFragment = fragments[position];
        if (currentFragment != null) {
            // Reuses the single instance created for each position, replacing whatever fragment
            // the container holds.
            getSupportFragmentManager().beginTransaction().replace(R.id.home_container, currentFragment).commit();
        }
    }

    /**
     * Back and Home send the whole task to the background and consume the event. Other keys go to
     * the default handling.
     */
    public boolean onKeyDown(int currentKeyCode, KeyEvent event) {
        if (currentKeyCode == KeyEvent.KEYCODE_BACK || currentKeyCode == KeyEvent.KEYCODE_HOME) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(currentKeyCode, event);
    }


}
