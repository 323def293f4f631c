/* Stand-in for the unserved library okhttputils (com.zhy.http.okhttp): POST form builder, written from the app's calls. */
package com.zhy.http.okhttp.builder;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** POST to the URL as given: a urlencoded form, or a multipart form once a file is added. */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private final List<FileInput> files = new ArrayList<>();

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new FileInput(name, filename, file));
        return this;
    }

    @Override
    public RequestCall build() {
        final String url = this.url;
        final Object tag = this.tag;
        final Map<String, String> params = new LinkedHashMap<>(this.params);
        final List<FileInput> files = new ArrayList<>(this.files);
        return new RequestCall(tag) {
            @Override
            public Request generateRequest() {
                RequestBody body;
                if (files.isEmpty()) {
                    FormEncodingBuilder form = new FormEncodingBuilder();
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        form.add(e.getKey(), e.getValue());
                    }
                    body = form.build();
                } else {
                    MultipartBuilder multipart = new MultipartBuilder().type(MultipartBuilder.FORM);
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        multipart.addFormDataPart(e.getKey(), e.getValue());
                    }
                    for (FileInput f : files) {
                        String mime = URLConnection.guessContentTypeFromName(f.filename);
                        MediaType type = MediaType.parse(mime != null ? mime : "application/octet-stream");
                        multipart.addFormDataPart(f.name, f.filename, RequestBody.create(type, f.file));
                    }
                    body = multipart.build();
                }
                // This stub reports no upload progress. The public okhttputils wraps a POST body
                // so that it calls the callback's inProgress while the body is being written.
                return new Request.Builder().url(url).tag(tag).post(body).build();
            }
        };
    }

    private static final class FileInput {
        final String name;
        final String filename;
        final File file;

        FileInput(String name, String filename, File file) {
            this.name = name;
            this.filename = filename;
            this.file = file;
        }
    }
}
