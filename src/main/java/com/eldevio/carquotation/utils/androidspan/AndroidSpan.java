/*
 * Builds styled text by appending strings to one SpannableStringBuilder. Each string gets spans
 * covering exactly its own range. Calls chain because each one returns this.
 */
package com.eldevio.carquotation.utils.androidspan;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 富文本拼接：按调用顺序追加文字，每段带各自的颜色，最后 getSpanText() 取结果设置给 TextView。
 * null 文字按 "" 处理。
 */
public class AndroidSpan {
    private final SpannableStringBuilder mBuilder;

    public AndroidSpan() {
        mBuilder = new SpannableStringBuilder();
    }

    /**
     * 追加一段指定前景色的文字
     *
     * @param text  文字
     * @param color 颜色值（不是资源 id）
     */
    public AndroidSpan drawForegroundColor(String text, int color) {
        return append(text, new ForegroundColorSpan(color));
    }

    /**
     * 拼接好的文字
     */
    public SpannableStringBuilder getSpanText() {
        return mBuilder;
    }

    private AndroidSpan append(String text, Object... spans) {
        // Null or empty text is skipped and gets no span.
        if (text == null || text.length() == 0) {
            return this;
        }
        int start = mBuilder.length();
        mBuilder.append(text);
        int end = mBuilder.length();
        for (Object span : spans) {
            // EXCLUSIVE_EXCLUSIVE keeps a span from growing over text appended next to it. For
            // example, appending "ab" and then "cd" colors ranges 0–2 and 2–4 separately.
            mBuilder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}
