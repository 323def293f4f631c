/*
 * Builds the app's common dialogs: a loading dialog and a bottom action sheet that are created but
 * left for the caller to show, and a dialog that asks before calling a phone number. The call path
 * tries a direct call first and falls back to opening the dialer with the number when the call
 * permission is missing. Failures on that path are logged, never thrown.
 */
package com.eldevio.carquotation.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.eldevio.carquotation.widget.MyProgressDialog;
import com.eldevio.carquotation.widget.flycodialog.dialog.widget.ActionSheetDialog;

/**
 * 常用对话框
 */
public class CommonDialogUtils {
    private static final String TAG = "CommonDialogUtils";

    private CommonDialogUtils() {
    }

    /**
     * 创建加载对话框（只创建，不显示；调用方需要时再 show()）
     */
    public static MyProgressDialog showLoadingDialog(Context context) {
        // Returns a new dialog on each call; nothing here tracks or reuses it.
        return new MyProgressDialog(context);
    }

    /**
     * 询问是否拨打电话，确定后拨打 tel:phoneNum（调用前已获得 CALL_PHONE 权限）
     */
    public static void callForServiceDialog(final String phoneNum, final Context context) {
        if (context == null || TextUtils.isEmpty(phoneNum)) {
            return;
        }
        // A finishing activity's window is going away, so no dialog is attached to it.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("拨打电话")
                .setMessage("是否拨打电话：" + phoneNum + "？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The confirm dialog is dismissed before the call activity starts.
                        dialog.dismiss();
                        call(context, phoneNum);
                    }
                })
                .show();
    }

    /**
     * 直接拨打；没有权限时退而打开拨号界面
     */
    private static void call(Context context, String phoneNum) {
        // The trimmed tel: URI is reused unchanged by the dialer fallback.
        Uri uri = Uri.parse("tel:" + phoneNum.trim());
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (SecurityException e) {
            Log.w(TAG, "no CALL_PHONE permission, open dialer", e);
            Intent dial = new Intent(Intent.ACTION_DIAL, uri);
            if (!(context instanceof Activity)) {
                dial.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(dial);
            } catch (ActivityNotFoundException ignored) {
                Log.w(TAG, "no dialer");
            }
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "cannot call " + phoneNum, e);
        }
    }

    /**
     * 创建底部选择框（不显示，调用方 show()）
     *
     * @param items       选项
     * @param isTitleShow 是否显示标题行
     */
    public static ActionSheetDialog showActionSheetDialog(Context context, String[] items, boolean isTitleShow) {
        ActionSheetDialog dialog = new ActionSheetDialog(context, items, null);
        // The title setting is applied before returning, so the caller only has to call show().
        dialog.isTitleShow(isTitleShow);
        return dialog;
    }
}
