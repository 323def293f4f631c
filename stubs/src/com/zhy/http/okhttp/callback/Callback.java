/* Stand-in for the unserved library okhttputils (com.zhy.http.okhttp): request callback, written from the app's calls. */
package com.zhy.http.okhttp.callback;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

/**
 * onBefore runs on the calling thread before sending; parseNetworkResponse on the network thread;
 * onResponse or onError, then onAfter, on the main thread.
 */
public abstract class Callback<T> {

    public void onBefore(Request request) {
    }

    public void onAfter() {
    }

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(T response);

    /** Used when execute is given no callback. */
    public static final Callback<Object> EMPTY = new Callback<Object>() {
        @Override
        public Object parseNetworkResponse(Response response) throws Exception {
            return null;
        }

        @Override
        public void onError(Request request, Exception e) {
        }

        @Override
        public void onResponse(Object response) {
        }
    };
}
