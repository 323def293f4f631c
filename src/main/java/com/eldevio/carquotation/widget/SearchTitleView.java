/*
 * Search bar that inflates its layout into this horizontal LinearLayout and wires up the search
 * box. Typing shows or hides the clear button. The keyboard's search or done action, or an Enter
 * key, hides the keyboard and then calls the enter listener. Clear, cancel and touch handling come
 * from listeners the screen sets; the bar only hands them on to its child views. Without an exact
 * height from its parent, the bar is 48 dp tall.
 */
package com.eldevio.carquotation.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldevio.carquotation.R;

/**
 * The search screen's bar: a search box with a clear button, and a cancel button.
 */
public class SearchTitleView extends LinearLayout {
    private static final int DEFAULT_HEIGHT_DP = 48;

    /**
     * Public, so callers can work on the EditText directly as well as through the setters below.
     */
    public EditText etSearch;
    private TextView tvClean;
    private TextView tvCancel;
    private OnEnterKeyClickListener onEnterKeyClickListener;

    /** Called when the keyboard's search / enter key is pressed in the search box. */
    public interface OnEnterKeyClickListener {
        void onInputEnterKeyClick();
    }

    public SearchTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Inflated with attach true, so the layout's children become this LinearLayout's children.
        // The three ids below must exist in that layout, or the later calls on these fields fail.
        LayoutInflater.from(context).inflate(R.layout.widget_search_title, this, true);
        etSearch = findViewById(R.id.widget_search_edit);
        tvClean = findViewById(R.id.widget_search_clean);
        tvCancel = findViewById(R.id.widget_search_cancel);
        // A background from XML attributes is kept; the bar turns white only when it has none.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        // The clear button shows only while there is text.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including setText from code, so clearing the text
                // programmatically also hides the clear button.
                tvClean.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter is accepted by its key code, whatever actionId comes with it.
                boolean enter = actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
                if (!enter) {
                    return false;
                }
                // For key events only ACTION_DOWN triggers, so a press that also delivers
                // ACTION_UP calls the listener once. The up event is still consumed.
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                // The keyboard is hidden whether or not an enter listener is set.
                hideKeyboard();
                if (onEnterKeyClickListener != null) {
                    onEnterKeyClickListener.onInputEnterKeyClick();
                }
                return true;
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only an exact height from the parent is kept; wrap_content or AT_MOST gets the fixed
        // default.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // 48 dp rounded to pixels, e.g. 144 px at density 3.0 or 72 px at 1.5.
            int height = (int) (DEFAULT_HEIGHT_DP * getResources().getDisplayMetrics().density + 0.5f);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setCancelButtonOnClickListener(View.OnClickListener listener) {
        tvCancel.setOnClickListener(listener);
    }

    public void setCleanButtonOnClickListener(View.OnClickListener listener) {
        tvClean.setOnClickListener(listener);
    }

    public void setSearchEditTextOnTouchListener(View.OnTouchListener listener) {
        etSearch.setOnTouchListener(listener);
    }

    public void setOnEnterKeyClickListener(OnEnterKeyClickListener listener) {
        onEnterKeyClickListener = listener;
    }

    public void setEditTextWatcher(TextWatcher watcher) {
        // Adds a watcher rather than replacing one, so the internal clear-button watcher keeps
        // working next to the caller's.
        etSearch.addTextChangedListener(watcher);
    }

    /** The search box's text, trimmed. */
    public String getSearchWord() {
        // Trimmed, so a box holding only spaces gives an empty word.
        return etSearch.getText().toString().trim();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // When the input method service is unavailable, nothing is hidden.
        if (imm != null) {
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        }
    }
}
