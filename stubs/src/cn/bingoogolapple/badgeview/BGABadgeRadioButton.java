/* Stand-in for the unserved library BGABadgeView (cn.bingoogolapple.badgeview): a RadioButton, written from the app's calls (no badge API is used). */
package cn.bingoogolapple.badgeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class BGABadgeRadioButton extends RadioButton {

    public BGABadgeRadioButton(Context context) {
        super(context);
    }

    public BGABadgeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BGABadgeRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
