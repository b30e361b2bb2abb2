// Stand-in for OkGo 3.x com.lzy.okgo.request.PostRequest: a POST with a form, multipart or JSON body.
package com.lzy.okgo.request;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final MediaType OCTET_STREAM = MediaType.get("application/octet-stream");

    private final LinkedHashMap<String, List<File>> fileParams = new LinkedHashMap<>();
    private boolean isMultipart;
    private String json;

    public PostRequest(String url) {
        super(url);
    }

    /** Sends the params as multipart/form-data even when no file was added. */
    public PostRequest<T> isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return this;
    }

    /** Adds the files as parts named key; the body becomes multipart/form-data. */
    public PostRequest<T> addFileParams(String key, List<File> files) {
        if (key != null && files != null && !files.isEmpty()) {
            List<File> list = fileParams.get(key);
            if (list == null) {
                list = new ArrayList<>();
                fileParams.put(key, list);
            }
            list.addAll(files);
        }
        return this;
    }

    /** Sends json as the body (application/json); the params, if any, go in the query string. */
    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected okhttp3.Request generateRequest(AbsCallback<T> callback) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        // With a JSON body, this stub always adds the params to the query string; OkGo adds them
        // to the url only after isSpliceUrl(true) and otherwise leaves them out.
        if (json != null) {
            return builder.url(urlWithParams()).post(RequestBody.create(json, JSON)).build();
        }
        builder.url(url);
        // Form and JSON bodies go out unwrapped, so uploadProgress fires only for multipart bodies
        // here; OkGo wraps every body it sends in its ProgressRequestBody.
        if (!isMultipart && fileParams.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    form.add(entry.getKey(), value);
                }
            }
            return builder.post(form.build()).build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                multipart.addFormDataPart(entry.getKey(), value);
            }
        }
        for (Map.Entry<String, List<File>> entry : fileParams.entrySet()) {
            for (File file : entry.getValue()) {
                multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(file, guessMediaType(file.getName())));
            }
        }
        return builder.post(new ProgressRequestBody<>(multipart.build(), callback)).build();
    }

    private static MediaType guessMediaType(String fileName) {
        String type = URLConnection.getFileNameMap().getContentTypeFor(fileName);
        MediaType mediaType = type == null ? null : MediaType.parse(type);
        return mediaType == null ? OCTET_STREAM : mediaType;
    }

    /** Counts the bytes written and reports them to uploadProgress on the main thread, at most every 100 ms and at the end. */
    private static final class ProgressRequestBody<T> extends RequestBody {
        /**
         * Reports are at most 100 ms apart here; OkGo spaces them by OkGo.REFRESH_TIME, which is
         * 300 ms by default.
         */
        private static final long INTERVAL_NANOS = 100_000_000L;

        private final RequestBody body;
        private final AbsCallback<T> callback;

        ProgressRequestBody(RequestBody body, AbsCallback<T> callback) {
            this.body = body;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long totalSize = contentLength();
            BufferedSink countingSink = Okio.buffer(new ForwardingSink(sink) {
                private long currentSize;
                private long lastReport = System.nanoTime();

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    currentSize += byteCount;
                    long now = System.nanoTime();
                    if (now - lastReport >= INTERVAL_NANOS || currentSize == totalSize) {
                        lastReport = now;
                        Progress progress = new Progress(currentSize, totalSize);
                        runOnMainThread(() -> callback.uploadProgress(progress));
                    }
                }
            });
            body.writeTo(countingSink);
            countingSink.flush();
        }
    }
}
