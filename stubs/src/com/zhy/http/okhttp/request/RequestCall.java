/* Stand-in for the unserved library okhttputils (com.zhy.http.okhttp): one built request, written from the app's calls. */
package com.zhy.http.okhttp.request;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

/** A built request; execute(callback) sends it through OkHttpUtils. */
public abstract class RequestCall {
    private final Object tag;
    private volatile Call call;
    private volatile boolean canceled;

    protected RequestCall(Object tag) {
        this.tag = tag;
    }

    /** Builds the okhttp request; throws IllegalArgumentException for a bad URL. */
    public abstract Request generateRequest();

    public void execute(Callback callback) {
        OkHttpUtils.getInstance().execute(this, callback);
    }

    public Object getTag() {
        return tag;
    }

    public void setCall(Call call) {
        this.call = call;
    }

    public void cancel() {
        markCanceled();
        Call c = call;
        if (c != null) {
            c.cancel();
        }
    }

    public void markCanceled() {
        canceled = true;
    }

    public boolean isCanceled() {
        Call c = call;
        return canceled || (c != null && c.isCanceled());
    }
}
