/*
 * Builds the navigation action from the role screen to the input screen, carrying the chosen role.
 * The action object collects the role through setRole and writes it into a Bundle in getArguments.
 * equals and hashCode take in both the role and the action id.
 */
package net.fenvozo.android.station.manager.identify;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import net.fenvozo.android.station.manager.R;

@SuppressWarnings("unused")
public class IdentifyRoleFragmentDirections {
    private IdentifyRoleFragmentDirections() {
    }

    @NonNull
    public static ActionIdentifyRoleFragmentToIdentifyInputFragment actionIdentifyRoleFragmentToIdentifyInputFragment() {
        return new ActionIdentifyRoleFragmentToIdentifyInputFragment();
    }

    public static class ActionIdentifyRoleFragmentToIdentifyInputFragment implements NavDirections {
        /**
         * Raw map keyed by argument name; "role" is the same key that
         * IdentifyInputFragmentArgs.fromBundle reads.
         */
        private final HashMap arguments = new HashMap();

        private ActionIdentifyRoleFragmentToIdentifyInputFragment() {
        }

        @NonNull
        public ActionIdentifyRoleFragmentToIdentifyInputFragment setRole(int role) {
            this.arguments.put("role", role);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("role")) {
                int role = (int) arguments.get("role");
                __result.putInt("role", role);
            } else {
                // Without setRole the Bundle still gets role 0, the same default that
                // IdentifyInputFragmentArgs.fromBundle applies.
                __result.putInt("role", 0);
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        public int getRole() {
            // Throws NullPointerException from unboxing if setRole was never called, because the
            // key is then absent.
            return (int) arguments.get("role");
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionIdentifyRoleFragmentToIdentifyInputFragment that = (ActionIdentifyRoleFragmentToIdentifyInputFragment) object;
            if (arguments.containsKey("role") != that.arguments.containsKey("role")) {
                return false;
            }
            if (getRole() != that.getRole()) {
                return false;
            }
            // Two actions with the same role are equal only when both lead along the same
            // navigation action.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getRole();
            // With role 1: (31 + 1) * 31 = 992, plus the action id.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionIdentifyRoleFragmentToIdentifyInputFragment(actionId=" + getActionId() + "){"
                    + "role=" + getRole()
                    + "}";
        }

        @Override
        public int getActionId() {
            return R.id.action_identifyRoleFragment_to_identifyInputFragment;
        }
    }
}
