/* Stand-in for the unserved library okhttputils (com.zhy.http.okhttp): entry point over okhttp 2.7.5, written from the app's calls. */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends requests asynchronously with one shared OkHttpClient (with a cookie store, so the login
 * session persists). onBefore runs on the calling thread; onResponse or onError, then onAfter, run on
 * the main looper. Calls whose tag was cancelled call back no more.
 */
public class OkHttpUtils {
    private static OkHttpUtils instance;

    private final OkHttpClient client;
    /** Calls sent and not yet finished, so that cancelTag can also silence calls whose result is queued. */
    private final List<RequestCall> pending = new ArrayList<>();
    private volatile boolean debug;
    private volatile String logTag = "OkHttpUtils";

    private OkHttpUtils() {
        client = new OkHttpClient();
        client.setCookieHandler(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /** Turns request/response logging (android.util.Log) on or off. */
    public OkHttpUtils debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /** Sets the log tag used when debug is on. */
    public OkHttpUtils tag(String tag) {
        this.logTag = tag == null ? "OkHttpUtils" : tag;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /** Cancels every call sent with this tag; none of them calls back afterwards. A null tag does nothing. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        synchronized (pending) {
            for (RequestCall call : pending) {
                if (tag.equals(call.getTag())) {
                    call.markCanceled();
                }
            }
        }
        client.cancel(tag);
    }

    /** Called by RequestCall.execute. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void execute(final RequestCall requestCall, Callback callback) {
        final Callback cb = callback != null ? callback : Callback.EMPTY;
        final Request request;
        try {
            request = requestCall.generateRequest();
        } catch (RuntimeException e) {
            cb.onBefore(null);
            deliver(requestCall, cb, null, e, null);
            return;
        }
        cb.onBefore(request);
        if (debug) {
            Log.d(logTag, request.method() + " " + request.urlString());
        }
        synchronized (pending) {
            pending.add(requestCall);
        }
        final Call call = client.newCall(request);
        requestCall.setCall(call);
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                deliver(requestCall, cb, request, e, null);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    if (requestCall.isCanceled()) {
                        deliver(requestCall, cb, request, null, null);
                        return;
                    }
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response code " + response.code());
                    }
                    Object result = cb.parseNetworkResponse(response);
                    if (debug) {
                        Log.d(logTag, "response " + response.code() + ": " + result);
                    }
                    deliver(requestCall, cb, request, null, new Object[]{result});
                } catch (Exception e) {
                    deliver(requestCall, cb, request, e, null);
                } finally {
                    try {
                        response.body().close();
                    } catch (Exception ignored) {
                        // body already consumed or absent
                    }
                }
            }
        });
    }

    /** Posts onResponse(result[0]) or onError(request, error), then onAfter, to the main looper unless cancelled. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private void deliver(final RequestCall requestCall, final Callback cb, final Request request,
                         final Exception error, final Object[] result) {
        if (debug && error != null) {
            Log.e(logTag, "request failed", error);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (pending) {
                    pending.remove(requestCall);
                }
                if (requestCall.isCanceled()) {
                    return;
                }
                if (result != null) {
                    cb.onResponse(result[0]);
                } else {
                    cb.onError(request, error != null ? error : new IOException("Canceled"));
                }
                cb.onAfter();
            }
        });
    }
}
