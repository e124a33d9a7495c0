package com.example.webrtccloudgame.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.microvirt.telribex.R;

/**
 * A search bar: an icon, the input, and an action ("取消") that calls onCancel. Each edit of the
 * text, and the keyboard's search key, calls onSearch with the current text; setQuery sets the
 * text without calling the listener.
 */
public class SearchLayoutView extends LinearLayout {

    public final EditText editText;

    public final TextView actionView;

    public SearchListener listener;

    public boolean settingQuery;

    public SearchLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.view_search_layout, this);
        editText = findViewById(R.id.search_edit);
        actionView = findViewById(R.id.search_action);
        ImageView clearView = findViewById(R.id.search_clear);
        clearView.setOnClickListener(v -> editText.setText(""));
        actionView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (!settingQuery && listener != null) {
                    listener.onSearch(s.toString());
                }
            }
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                if (listener != null) {
                    listener.onSearch(editText.getText().toString());
                }
                return true;
            }
            return false;
        });
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(String query) {
        settingQuery = true;
        editText.setText(query);
        editText.setSelection(editText.getText().length());
        settingQuery = false;
    }

    public EditText getEditText() {
        return editText;
    }

    public interface SearchListener {
        void onSearch(String query);

        void onCancel();
    }
}
