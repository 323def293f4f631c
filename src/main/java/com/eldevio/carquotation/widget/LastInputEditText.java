/*
 * An EditText that moves the caret to the end of the text whenever the selection collapses to a
 * single point, so typed characters are always appended.
 */
package com.eldevio.carquotation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 输入时光标始终保持在末尾
 */

public class LastInputEditText extends EditText {


    public LastInputEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastInputEditText(Context context) {
        super(context);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Only a collapsed caret is moved; a range selection, such as characters 2 to 5 picked for
        // copying, is left as it is.
        if(selStart == selEnd){
            setSelection(getText().length());
        }
    }

}
