/* Stand-in for the unserved library okhttputils (com.zhy.http.okhttp): shared request builder, written from the app's calls. */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/** Collects url, params and tag; each method returns the concrete builder so chains keep their type. */
public abstract class OkHttpRequestBuilder<B extends OkHttpRequestBuilder<B>> {
    protected String url;
    protected Object tag;
    protected final Map<String, String> params = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    public B url(String url) {
        this.url = url;
        return self();
    }

    public B tag(Object tag) {
        this.tag = tag;
        return self();
    }

    /** A null value is sent as an empty string. */
    public B addParams(String key, String value) {
        params.put(key, value == null ? "" : value);
        return self();
    }

    public abstract RequestCall build();
}
