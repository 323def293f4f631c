/* Stand-in for the unserved library Acp (com.mylhyl.acp): transparent activity that asks for permissions, written from the app's calls. */
package com.mylhyl.acp;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Bundle;

/** Asks the system for the permissions in its intent and hands the answer back to Acp. */
public class AcpActivity extends Activity {
    static final String EXTRA_PERMISSIONS = "com.mylhyl.acp.permissions";
    private static final int REQUEST_CODE = 0x0ACB;

    private boolean answered;

    @Override
    @TargetApi(23)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return; // recreated: the request made by the first instance is still running
        }
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        requestPermissions(permissions != null ? permissions : new String[0], REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE || answered) {
            return;
        }
        answered = true;
        finish();
        Acp.getInstance(this).onRequestResult(permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!answered && isFinishing()) {
            // closed without an answer: everything still missing counts as refused
            answered = true;
            Acp.getInstance(this).onRequestResult(null, null);
        }
    }
}
