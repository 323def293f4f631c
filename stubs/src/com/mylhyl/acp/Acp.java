/* Stand-in for the unserved library Acp (com.mylhyl.acp): runtime permission requests, written from the app's calls. */
package com.mylhyl.acp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * request(options, listener): when every permission is already granted, onGranted is called at once.
 * Otherwise AcpActivity (transparent) asks for the missing ones and reports back here; onGranted is
 * called if all were granted, else onDenied with the refused ones. Requests made while one is shown
 * wait their turn; the current request is cleared before its listener runs, so a listener may
 * start a new request.
 */
public class Acp {
    private static Acp instance;

    private final Context appContext;
    /** The context last given to getInstance: requests start their activity from it when it is alive. */
    private WeakReference<Context> lastContext = new WeakReference<>(null);
    private final ArrayDeque<Pending> queue = new ArrayDeque<>();
    private Pending current;

    private Acp(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized Acp getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new Acp(app != null ? app : context);
        }
        instance.lastContext = new WeakReference<>(context);
        return instance;
    }

    public void request(AcpOptions options, AcpListener listener) {
        Context context = lastContext.get();
        Pending p = new Pending(context != null ? context : appContext, options.getPermissions(), listener);
        if (current != null) {
            queue.add(p);
            return;
        }
        start(p);
    }

    private void start(Pending p) {
        List<String> missing = new ArrayList<>();
        for (String permission : p.permissions) {
            if (ContextCompat.checkSelfPermission(p.context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (p.listener != null) {
                p.listener.onGranted();
            }
            next();
        } else if (Build.VERSION.SDK_INT < 23) {
            // nothing can be asked at run time: what is not granted stays refused
            if (p.listener != null) {
                p.listener.onDenied(missing);
            }
            next();
        } else {
            current = p;
            Intent intent = new Intent(p.context, AcpActivity.class);
            intent.putExtra(AcpActivity.EXTRA_PERMISSIONS, missing.toArray(new String[0]));
            if (!(p.context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            p.context.startActivity(intent);
        }
    }

    private void next() {
        if (current == null && !queue.isEmpty()) {
            start(queue.poll());
        }
    }

    /** Called by AcpActivity with the system's answer (empty arrays: the request was interrupted). */
    void onRequestResult(String[] permissions, int[] grantResults) {
        Pending p = current;
        current = null;
        if (p == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        List<String> answered = permissions != null ? Arrays.asList(permissions) : new ArrayList<String>();
        for (int i = 0; i < answered.size(); i++) {
            if (grantResults == null || i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(answered.get(i));
            }
        }
        if (answered.isEmpty()) {
            for (String permission : p.permissions) {
                if (ContextCompat.checkSelfPermission(p.context, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
        }
        if (p.listener != null) {
            if (denied.isEmpty()) {
                p.listener.onGranted();
            } else {
                p.listener.onDenied(denied);
            }
        }
        next();
    }

    private static final class Pending {
        final Context context;
        final String[] permissions;
        final AcpListener listener;

        Pending(Context context, String[] permissions, AcpListener listener) {
            this.context = context;
            this.permissions = permissions;
            this.listener = listener;
        }
    }
}
