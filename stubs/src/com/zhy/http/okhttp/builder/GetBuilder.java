/* Stand-in for the unserved library okhttputils (com.zhy.http.okhttp): GET builder, written from the app's calls. */
package com.zhy.http.okhttp.builder;

import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

/** GET: the params are appended to the URL's own query string (UTF-8 encoded). */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        final String url = this.url;
        final Object tag = this.tag;
        final Map<String, String> params = new java.util.LinkedHashMap<>(this.params);
        return new RequestCall(tag) {
            @Override
            public Request generateRequest() {
                HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
                if (parsed == null) {
                    throw new IllegalArgumentException("unexpected url: " + url);
                }
                HttpUrl.Builder b = parsed.newBuilder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    b.addQueryParameter(e.getKey(), e.getValue());
                }
                return new Request.Builder().url(b.build()).tag(tag).get().build();
            }
        };
    }
}
