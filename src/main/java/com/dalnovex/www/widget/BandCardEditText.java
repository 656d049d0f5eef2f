/*
 * Keeps a bank card field grouped while the user types. After every edit the watcher strips the
 * non-digits, regroups them, and puts the caret back behind the same count of digits as before.
 * getBankCardText reads the field back as digits only.
 */
package com.dalnovex.www.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText for a bank card number: the digits are shown in groups of four, e.g.
 * "6222 0012 3456 7890 123"; getBankCardText gives them without the spaces.
 */
public class BandCardEditText extends EditText {

    public BandCardEditText(Context context) {
        super(context);
        init();
    }

    public BandCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BandCardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String grouped = group(text.replaceAll("\\D", ""));
                // The replace below fires afterTextChanged again; by then the text already equals
                // its grouping, so this check stops the recursion.
                if (!grouped.equals(text)) {
                    // Keeps the cursor behind the same number of digits as before.
                    int digitsBeforeCursor = text.substring(0, Math.min(getSelectionEnd(), text.length()))
                            .replaceAll("\\D", "").length();
                    s.replace(0, s.length(), grouped);
                    setSelection(cursorFor(grouped, digitsBeforeCursor));
                }
            }
        });
    }

    public String getBankCardText() {
        return getText().toString().replaceAll("\\D", "");
    }

    private static String group(String digits) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A space goes before the 5th, 9th, 13th and later digits, so 9 digits become "dddd
            // dddd d" with no trailing space.
            if (i > 0 && i % 4 == 0) {
                builder.append(' ');
            }
            builder.append(digits.charAt(i));
        }
        return builder.toString();
    }

    /**
     * Walks the grouped text until it has passed the given number of digits. For example, 5 digits
     * in "6222 0012" stop at position 6, just after the first digit of the second group. 0 gives
     * 0, and a count larger than the text holds stops at its length.
     */
    private static int cursorFor(String grouped, int digits) {
        int position = 0;
        int seen = 0;
        while (position < grouped.length() && seen < digits) {
            if (grouped.charAt(position) != ' ') {
                seen++;
            }
            position++;
        }
        return position;
    }
}
