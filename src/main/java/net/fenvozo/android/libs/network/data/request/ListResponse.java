package net.fenvozo.android.libs.network.data.request;

import java.util.List;

/**
 * One page of a list.
 */
public class ListResponse<T> {
    public static final int PAGE_FIRST = 1;
    public static final int PAGE_SIZE = 10;

    public int total;
    public List<T> rows;

    public static boolean isFirstPage(int page) {
        return page == PAGE_FIRST;
    }

    /**
     * A page shorter than PAGE_SIZE is the last one.
     */
    public static boolean isLastPage(List<?> rows) {
        return rows == null || rows.size() < PAGE_SIZE;
    }
}
