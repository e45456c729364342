package net.fenvozo.android.station.app.component;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that drops emoji from typed or pasted text. Filters set in XML (e.g. maxLength) are
 * kept.
 */
public class NoEmojiEditText extends AppCompatEditText {

    public NoEmojiEditText(Context context) {
        super(context);
        init();
    }

    public NoEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new EmojiFilter();
        setFilters(filters);
    }

    /**
     * Removes surrogate pairs (everything outside the BMP) and the BMP emoji symbol ranges.
     */
    private static class EmojiFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isEmoji(c)) {
                    if (kept == null) kept = new StringBuilder(source.subSequence(start, i));
                } else if (kept != null) {
                    kept.append(c);
                }
            }
            // null keeps the source as it is
            return kept;
        }

        private static boolean isEmoji(char c) {
            return Character.isSurrogate(c)         // both halves of a pair
                    || (c >= 0x2600 && c <= 0x27BF) // misc symbols, dingbats
                    || (c >= 0x2300 && c <= 0x23FF) // misc technical (watch, hourglass)
                    || (c >= 0x2B00 && c <= 0x2BFF) // arrows, stars, squares
                    || (c >= 0xFE00 && c <= 0xFE0F) // variation selectors
                    || c == 0x200D || c == 0x20E3   // joiner, keycap
                    || c == 0x3030 || c == 0x303D || c == 0x3297 || c == 0x3299;
        }
    }
}
