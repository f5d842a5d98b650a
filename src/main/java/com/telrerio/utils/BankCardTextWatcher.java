/*
 * After each edit, rebuilds the text from its digits alone, with a space after every fourth digit,
 * stops once maxLength would be passed, and puts the cursor back after the same count of digits.
 */
package com.telrerio.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 银行卡号输入格式化: groups the digits in blocks of 4 ("6225 8801 2345 6789") as they are typed,
 * at most maxLength characters including the spaces. Registers itself on the EditText.
 */
public class BankCardTextWatcher implements TextWatcher {

    private final EditText editText;
    private final int maxLength;
    /**
     * Set only while afterTextChanged rewrites the Editable, so the nested callback that replace
     * triggers returns at once.
     */
    private boolean formatting;

    public BankCardTextWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
        editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String text = s.toString();
        int cursor = editText.getSelectionEnd();
        // A missing selection (-1), or one beyond the text, is treated as the end.
        if (cursor < 0 || cursor > text.length()) {
            cursor = text.length();
        }
        // digits in front of the cursor decide where it goes afterwards
        int digitsBeforeCursor = 0;
        for (int i = 0; i < cursor; i++) {
            if (Character.isDigit(text.charAt(i))) {
                digitsBeforeCursor++;
            }
        }
        StringBuilder formatted = new StringBuilder();
        int digits = 0;
        int newCursor = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isDigit(c)) {
                continue;
            }
            // A space plus a digit need two characters, so both must fit. Example: typing 62258
            // with the cursor at the end gives "6225", then " 8", and newCursor becomes 6.
            if (digits > 0 && digits % 4 == 0) {
                if (formatted.length() + 2 > maxLength) {
                    break;
                }
                formatted.append(' ');
            } else if (formatted.length() + 1 > maxLength) {
                break;
            }
            formatted.append(c);
            digits++;
            if (digits == digitsBeforeCursor) {
                newCursor = formatted.length();
            }
        }
        // If digits before the cursor were cut off, or there are no digits at all, the cursor goes
        // to the end. With digits only after it, the cursor stays at 0.
        if (digitsBeforeCursor > digits || digitsBeforeCursor == 0 && digits == 0) {
            newCursor = formatted.length();
        }
        if (!formatted.toString().equals(text)) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
            // Clamped because getText now holds the shorter formatted text.
            editText.setSelection(Math.min(newCursor, editText.getText().length()));
        }
    }
}
