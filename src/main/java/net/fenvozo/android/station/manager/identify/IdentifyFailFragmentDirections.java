/*
 * Navigation directions out of the verification-failure screen. The single factory returns an
 * action with no arguments that leads to the role-selection fragment, and the private constructor
 * blocks instantiation.
 */
package net.fenvozo.android.station.manager.identify;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import net.fenvozo.android.station.manager.R;

public class IdentifyFailFragmentDirections {
  private IdentifyFailFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionIdentifyFailFragmentToIdentifyRoleFragment() {
    return new ActionOnlyNavDirections(R.id.action_identifyFailFragment_to_identifyRoleFragment);
  }
}
