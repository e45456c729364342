package net.fenvozo.android.libs.utils;

import java.util.Collection;

public class ArrayUtils {
    /**
     * The size of a collection, 0 for null.
     */
    public static int getSize(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }
}
