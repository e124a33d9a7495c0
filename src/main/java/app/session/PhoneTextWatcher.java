/*
 * Formats a phone number in an EditText while it is typed by inserting spaces at index 3 and index
 * 8, so 13812345678 becomes 138 1234 5678. Only afterTextChanged does any work.
 */
package app.session;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * @功能描述 电话号码中间加空格
 */
public class PhoneTextWatcher implements TextWatcher {
    public final void setTextAndMoveCursor(StringBuffer buffer) {
        editText.setText(buffer.toString());
        // Moves the cursor to the end after replacing the text, so an edit in the middle also
        // sends the cursor to the end.
        editText.setSelection(editText.getText().toString().length());
    }

    public EditText editText;

    public PhoneTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Calling setText from this callback re-enters afterTextChanged. The recursion stops
        // because a later pass finds spaces already at index 3 and 8.
        StringBuffer buffer = new StringBuffer(s);
        if (s.length() >= 4) {
            final char c = s.toString().toCharArray()[3];
            if (c != ' ') {
                buffer.insert(3, ' ');
                setTextAndMoveCursor(buffer);
            }
        }

        if (s.length() >= 9) {
            final char c = s.toString().toCharArray()[8];
            if (c != ' ') {
                buffer.insert(8, ' ');
                setTextAndMoveCursor(buffer);
            }
        }

    }

}
