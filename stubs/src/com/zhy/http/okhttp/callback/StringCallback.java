/* Stand-in for the unserved library okhttputils (com.zhy.http.okhttp): callback with the body as text, written from the app's calls. */
package com.zhy.http.okhttp.callback;

import com.squareup.okhttp.Response;

import java.io.IOException;

/** Not generic: subclasses receive the response body as a String. */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response) throws IOException {
        return response.body().string();
    }
}
