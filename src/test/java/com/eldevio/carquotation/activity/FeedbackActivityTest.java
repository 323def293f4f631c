/*
 * A Robolectric test that opens feedback from settings and checks that blank text is refused and
 * that sent text closes the screen.
 */
package com.eldevio.carquotation.activity;

import android.widget.EditText;

import com.eldevio.carquotation.AppTestBase;
import com.eldevio.carquotation.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FeedbackActivityTest extends AppTestBase {

    /** From settings, empty text is refused; a text is sent with feedBack, thanked for and the screen closes. */
    @Test
    public void sendFeedback() {
        SettingActivity setting = launch(SettingActivity.class);
        tap(setting.findViewById(R.id.tv_FeedBack));
        FeedbackActivity feedback = follow(setting, FeedbackActivity.class);
        EditText desc = feedback.findViewById(R.id.et_desc);
        // Whitespace alone counts as empty and is refused without closing the screen.
        desc.setText("  ");
        tap(feedback.findViewById(R.id.btn_submit));
        assertEquals("请输入您的意见", lastToast());
        assertFalse(feedback.isFinishing());
        desc.setText(" 希望增加更多城市 ");
        tap(feedback.findViewById(R.id.btn_submit));
        assertEquals("感谢您的反馈", lastToast());
        // Text with surrounding spaces is accepted; the screen finishes after the thanks toast.
        assertTrue(feedback.isFinishing());
    }
}
