package net.fenvozo.android.libs.utils;

public class StringUtils {
    /**
     * The text without leading and trailing blanks; null stays null.
     */
    public static String trim(CharSequence text) {
        return text == null ? null : text.toString().trim();
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }
}
