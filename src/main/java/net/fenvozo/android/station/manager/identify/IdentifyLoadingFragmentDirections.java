/*
 * Exposes the one argument-free navigation action from the loading screen to the failure screen,
 * identified by its navigation resource id.
 */
package net.fenvozo.android.station.manager.identify;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import net.fenvozo.android.station.manager.R;

public class IdentifyLoadingFragmentDirections {
    private IdentifyLoadingFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionIdentifyLoadingFragmentToIdentifyFailFragment() {
        return new ActionOnlyNavDirections(R.id.action_identifyLoadingFragment_to_identifyFailFragment);
    }
}
