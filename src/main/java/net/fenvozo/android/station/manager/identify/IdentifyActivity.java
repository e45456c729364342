/*
 * Hosts the identity-verification flow and picks its navigation graph from the integer "status"
 * extra. Status 1 loads the loading graph, 3 the failure graph, and any other value, including a
 * missing extra, loads the input graph. handleIntent must run before handleView, which reads
 * status, and onKeyDown relies on handleView having created finalHost.
 */
package net.fenvozo.android.station.manager.identify;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.fragment.NavHostFragment;

import cc.axter.android.libs.activity.BaseCompatActivity;

import java.util.List;

import net.fenvozo.android.station.manager.R;

public class IdentifyActivity extends BaseCompatActivity {
    private NavHostFragment finalHost;
    private FragmentContainerView navHostFragment;
    public int status;

    @Override
    public Object getContentView() {
        return R.layout.activity_identify;
    }

    @Override
    public void handleIntent() {
        // A missing extra gives -1, which falls through to the default input graph.
        status = getIntent().getIntExtra("status",-1);
    }

    @Override
    public void handleView() {
         navHostFragment = findViewById(R.id.nav_host_fragment);
         if(status==1){
             finalHost = NavHostFragment.create(R.navigation.nav_identify_loading);
         }else if(status == 3){
             finalHost = NavHostFragment.create(R.navigation.nav_identify_fail);
         }else{
             finalHost = NavHostFragment.create(R.navigation.nav_identify);
         }

        // Making the host the primary navigation fragment routes back navigation into its
        // NavController.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.nav_host_fragment, finalHost)
                .setPrimaryNavigationFragment(finalHost)
                .commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the whole activity while an IdentifyRoleFragment is among the host's child
        // fragments. Otherwise the key falls through to the default handling.
        if(keyCode== KeyEvent.KEYCODE_BACK) {
            List<Fragment> fragments = finalHost.getChildFragmentManager().getFragments();
            for (Fragment f : fragments) {
                if (f instanceof IdentifyRoleFragment) {
                    finish();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }


}
