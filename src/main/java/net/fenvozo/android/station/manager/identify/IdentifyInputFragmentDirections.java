/*
 * Exposes the one navigation action from the input screen to the loading screen, identified by its
 * resource id and carrying no arguments to the destination.
 */
package net.fenvozo.android.station.manager.identify;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import net.fenvozo.android.station.manager.R;

public class IdentifyInputFragmentDirections {
    private IdentifyInputFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionIdentifyInputFragmentToIdentifyLoadingFragment() {
        return new ActionOnlyNavDirections(R.id.action_identifyInputFragment_to_identifyLoadingFragment);
    }
}
