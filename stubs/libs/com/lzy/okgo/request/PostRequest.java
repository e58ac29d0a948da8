// Small working replacement for OkGo 3 (com.lzy.okgo): POST request; form body, multipart once a File is added, or JSON.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private static final MediaType JSON = MediaType.get("application/json;charset=utf-8");
    private final Map<String, List<File>> files = new LinkedHashMap<>();
    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> params(String key, File file) {
        List<File> one = new ArrayList<>();
        one.add(file);
        files.put(key, one);
        return this;
    }

    /** Adds several files under one key. */
    public PostRequest<T> addFileParams(String key, List<File> list) {
        List<File> old = files.get(key);
        if (old == null) files.put(key, old = new ArrayList<>());
        old.addAll(list);
        return this;
    }

    /** Sends the text as an application/json body; params then go into the query string. */
    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected okhttp3.Request.Builder build() {
        okhttp3.Request.Builder b = new okhttp3.Request.Builder();
        if (json != null) {
            return b.url(urlWithParams()).post(RequestBody.create(JSON, json));
        }
        b.url(url);
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            return b.post(form.build());
        }
        MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            multi.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, List<File>> e : files.entrySet()) {
            for (File f : e.getValue()) {
                String type = URLConnection.getFileNameMap().getContentTypeFor(f.getName());
                MediaType media = MediaType.parse(type == null ? "application/octet-stream" : type);
                multi.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(media, f));
            }
        }
        return b.post(multi.build());
    }
}
