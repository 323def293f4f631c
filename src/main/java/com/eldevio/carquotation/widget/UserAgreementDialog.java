/*
 * Builds a modal notice whose text embeds two tappable links, each opening NewsPreviewActivity
 * with its own URL and title extras. Back and outside touches are disabled, so the OK button is
 * the only way out. The constructor does all the setup and calls appendLink once per link, in the
 * order the text is built.
 */
package com.eldevio.carquotation.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.activity.NewsPreviewActivity;

/**
 * The user agreement and privacy policy notice shown on the first start of the home tab. Both
 * documents open in NewsPreviewActivity, as they do from the settings screen.
 */
public class UserAgreementDialog extends Dialog {
    private static final String URL_USER_AGREEMENT =
            "https://sapi.carquote.example/app.php?mod=index&extra=userAgreement&type=carprice";
    private static final String URL_PRIVACY =
            "https://sapi.carquote.example/app.php?mod=index&extra=privacyAgreement&type=carprice";
    private static final int LINK_COLOR = Color.parseColor("#FF6600");

    public UserAgreementDialog(Context context) {
        super(context);
        // This must run before setContentView, because Android refuses window features once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_user_agreement_dialog);
        // With both cancel flags off, neither the back key nor a touch outside closes the dialog;
        // only the OK button dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        TextView tvContent = findViewById(R.id.widget_agreement_content);
        SpannableStringBuilder text = new SpannableStringBuilder(
                "欢迎使用汽车报价！我们非常重视您的个人信息和隐私保护。在使用前，请您仔细阅读");
        // The label with its brackets becomes the tappable text, while the shorter title is what
        // the preview screen receives.
        appendLink(text, "《用户服务协议》", URL_USER_AGREEMENT, "用户服务协议");
        text.append("和");
        appendLink(text, "《隐私政策》", URL_PRIVACY, "隐私政策");
        text.append("。点击“同意”即表示您已阅读并同意上述协议。");
        tvContent.setText(text);
        // Without a LinkMovementMethod, the TextView does not pass taps to its ClickableSpans, so
        // the links would not open.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setHighlightColor(Color.TRANSPARENT);

        findViewById(R.id.widget_agreement_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // The dialog takes 85% of the screen width, e.g. 918 px on a display 1080 px wide.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
            window.setAttributes(lp);
        }
    }

    private void appendLink(SpannableStringBuilder text, String label, final String url, final String title) {
        // start is taken before the append, so the span covers only the new label, from start to
        // the new length.
        int start = text.length();
        text.append(label);
        // EXCLUSIVE_EXCLUSIVE keeps text appended later, such as the joining 和, out of the link
        // span.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), NewsPreviewActivity.class);
                intent.putExtra("simpleurl", url);
                intent.putExtra("newstitle", title);
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(LINK_COLOR);
                ds.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
