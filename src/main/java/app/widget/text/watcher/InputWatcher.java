package app.widget.text.watcher;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalverio.telribex.view.UsernameEdiText;

/**
 * Text watcher of UsernameEdiText's field. Nothing in the app says what it does with the text, so
 * it leaves the text as typed.
 */
public class InputWatcher implements TextWatcher {
    public final UsernameEdiText view;

    public InputWatcher(UsernameEdiText view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
