/*
 * Vertical A–Z index that draws 26 letters in equal slots over its padded height and maps each
 * touch back to a slot. onTouchEvent sets touching and choose, and onDraw reads them to tint the
 * background and highlight the chosen letter in bold. The listener fires only when the slot under
 * the finger changes. Lifting or cancelling clears both fields.
 */
package com.eldevio.carquotation.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The vertical A-Z index bar. Touching or dragging over it reports the letter under the finger
 * (upper case, as the brands' alpha values).
 */
public class LetterListView extends View {
    private static final String[] LETTERS = {
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
    };
    private static final int COLOR_NORMAL = Color.parseColor("#555555");
    private static final int COLOR_CHOSEN = Color.parseColor("#FF6600");
    private static final int COLOR_TOUCHED_BG = Color.parseColor("#22000000");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Index into LETTERS of the highlighted letter, or -1 when none is highlighted.
     */
    private int choose = -1;
    private boolean touching;

    /** Receives the letter under the finger whenever it changes. */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (touching) {
            canvas.drawColor(COLOR_TOUCHED_BG);
        }
        int top = getPaddingTop();
        // Each letter's share of the padded height; it is fractional, so rounding errors do not
        // pile up toward Z.
        float slot = (float) (getHeight() - top - getPaddingBottom()) / LETTERS.length;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Moves the baseline so the glyph's middle sits on the slot's centre. Ascent is negative,
        // so ascent -11 with descent 3 gives a shift of 4.
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            boolean chosen = i == choose;
            paint.setColor(chosen ? COLOR_CHOSEN : COLOR_NORMAL);
            paint.setTypeface(chosen ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            canvas.drawText(LETTERS[i], centerX, top + slot * i + slot / 2f + baselineShift, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Up and cancel end the gesture without reporting a letter. Because choose is reset, the
        // next touch reports a letter even if it is the same one.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            choose = -1;
            invalidate();
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            invalidate();
        }
        // Before layout, or when padding fills the view, there is nothing to map, but the event is
        // still consumed.
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (height <= 0) {
            return true;
        }
        // A padded height of 520 px gives 20 px slots, so y = 45 below the top padding maps to 45
        // / 520 * 26 = 2.25, index 2, letter C. Values between -1 and 0 truncate to 0, so a touch
        // just above the padding still picks A.
        int index = (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        // Moving within one slot, or outside the letter range, leaves choose unchanged and the
        // listener silent.
        if (index >= 0 && index < LETTERS.length && index != choose) {
            choose = index;
            invalidate();
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
            }
        }
        // Consuming every event, ACTION_DOWN included, keeps the later move and up events coming
        // to this view.
        return true;
    }
}
