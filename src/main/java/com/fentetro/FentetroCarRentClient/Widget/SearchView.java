/*
 * A search bar that inflates a layout containing an EditText and turns that field's events into
 * listener calls. Every text change goes through afterTextChanged, which reports either the
 * untrimmed text for suggestions or an empty search when only whitespace remains. The keyboard's
 * search action, or an Enter key-down, sends the trimmed text from getSearchText. Nothing is
 * reported until setSearchViewListener has been called.
 */
package com.fentetro.FentetroCarRentClient.Widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentetro.FentetroCarRentClient.R;

/**
 * 搜索框 (输入框 id search_et_input). 输入变化: 有字 onRefreshAutoComplete, 清空 onEmptySearch;
 * 键盘搜索键: onSearch (没有字时 onEmptySearch).
 */
public class SearchView extends LinearLayout {

    private EditText et_input;
    private SearchViewListener mListener;

    public interface SearchViewListener {
        void onRefreshAutoComplete(String text);

        void onSearch(String text);

        void onEmptySearch();
    }

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_search_view, this);
        et_input = (EditText) findViewById(R.id.search_et_input);
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mListener == null) {
                    return;
                }
                // Whitespace-only input counts as empty: three spaces trigger onEmptySearch, while
                // " ab" is passed on with its leading space.
                if (s.toString().trim().length() == 0) {
                    mListener.onEmptySearch();
                } else {
                    mListener.onRefreshAutoComplete(s.toString());
                }
            }
        });
        et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Passes on the search IME action, or on a hardware Enter key-down from editors
                // that send a key event. Anything else returns false, so the editor keeps its
                // default handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH && (event == null
                        || event.getKeyCode() != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_DOWN)) {
                    return false;
                }
                if (mListener != null) {
                    // getSearchText trims, so onSearch gets text without leading or trailing
                    // spaces, unlike the text sent to onRefreshAutoComplete.
                    if (getSearchText().length() == 0) {
                        mListener.onEmptySearch();
                    } else {
                        mListener.onSearch(getSearchText());
                    }
                }
                // The search action is consumed even when no listener is set.
                return true;
            }
        });
    }

    public void setSearchViewListener(SearchViewListener listener) {
        mListener = listener;
    }

    public EditText getSearchView() {
        return et_input;
    }

    public String getSearchText() {
        return et_input.getText().toString().trim();
    }
}
