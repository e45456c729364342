/*
 * Holds the single integer "role" argument for the input screen, reading it from a Bundle and
 * writing it back into one, and compares instances by that value alone. Builder either copies an
 * existing instance's map or sets the role itself, then builds a new instance from its map. When a
 * Bundle lacks the "role" key, fromBundle stores 0. When the map lacks it, toBundle writes 0. So a
 * Bundle produced by toBundle always contains "role".
 */
package net.fenvozo.android.station.manager.identify;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class IdentifyInputFragmentArgs implements NavArgs {

    /**
     * Raw map keyed by argument name; "role" holds a boxed Integer that the getters unbox.
     */
    private final HashMap arguments = new HashMap();

    private IdentifyInputFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private IdentifyInputFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static IdentifyInputFragmentArgs fromBundle(
            @NonNull Bundle bundle) {
        IdentifyInputFragmentArgs __result = new IdentifyInputFragmentArgs();
        bundle.setClassLoader(IdentifyInputFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("role")) {
            int role = bundle.getInt("role");
            __result.arguments.put("role", role);
        } else {
            // 0 is neither of the values the role screen sends (1 for master, 2 for courier).
            __result.arguments.put("role", 0);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public int getRole() {
        // Unboxes the stored Integer; when the key is absent, as after a Builder whose setRole was
        // never called, the cast throws NullPointerException.
        return (int) arguments.get("role");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("role")) {
            int role = (int) arguments.get("role");
            __result.putInt("role", role);
        } else {
            __result.putInt("role", 0);
        }
        return __result;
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
        IdentifyInputFragmentArgs that = (IdentifyInputFragmentArgs) object;
        if (arguments.containsKey("role") != that.arguments.containsKey("role")) {
            return false;
        }
        if (getRole() != that.getRole()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Depends only on role, like equals: role 2 gives 31 * 1 + 2 = 33.
        result = 31 * result + getRole();
        return result;
    }

    @Override
    public String toString() {
        return "IdentifyInputFragmentArgs{"
                + "role=" + getRole()
                + "}";
    }

    public static class Builder {

        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        @SuppressWarnings("unchecked")
        public Builder(@NonNull IdentifyInputFragmentArgs original) {
            // Copies the entries into the builder's own map, so later setRole calls leave the
            // original instance unchanged.
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public IdentifyInputFragmentArgs build() {
            IdentifyInputFragmentArgs result = new IdentifyInputFragmentArgs(arguments);
            return result;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setRole(int role) {
            this.arguments.put("role", role);
            return this;
        }

        @SuppressWarnings("unchecked")
        public int getRole() {
            // Same precondition as the outer getter: setRole or the copying constructor must have
            // put "role", or the unboxing throws NullPointerException.
            return (int) arguments.get("role");
        }
    }
}
