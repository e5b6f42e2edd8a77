/*
 * Builds an OkHttp PUT request from the stored headers, URL and tag. The body is either supplied
 * through requestBody or, for two image content types, built from the file at the stored path. The
 * setters must run before buildRequest, which reads those fields. put sends a separate one-off PUT
 * of a file.
 */
package com.zendatix.okhttpgson.impl;

import android.text.TextUtils;

import com.zendatix.okhttpgson.method.PUTRequest;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * PUT请求IMpl
 */

public class PUTRequestImpl extends BaseImpl implements PUTRequest {

    private RequestBody mRequestBody;
    private MediaType mMediaType;
    private String mType;
    private String mPath;

    public PUTRequestImpl(String url) {
        super(url);
    }

    public PUTRequestImpl(String url, String type) {
        super(url);
        mType = type;
    }

    @Override
    public Request buildRequest() {
        Request.Builder builder = new Request.Builder();

        //添加头部
        //Header
        for (Map.Entry<String, String> entry : mHeaders.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }

        // When mType equals one of the two image strings, a body is created from the file at
        // mPath, so path must be called first; this replaces any body set through requestBody. Any
        // other type keeps the supplied body.
        if (!TextUtils.isEmpty(mType)) {
            if ("image/jpeg;charset=utf-8".equals(mType)) {
                File fileJpeg = new File(mPath);
                mMediaType = MediaType.parse("image/jpeg;charset=utf-8");
                mRequestBody = RequestBody.create(mMediaType, fileJpeg);

            } else if ("image/png;charset=utf-8".equals(mType)) {
                File filepng = new File(mPath);
                mMediaType = MediaType.parse("image/png;charset=utf-8");
                mRequestBody = RequestBody.create(mMediaType, filepng);
            }
        }


        builder.url(mUrl)
                .put(mRequestBody)
                .tag(mTag);

        return builder.build();
    }

    @Override
    public void requestBody(RequestBody requestBody) {
        mRequestBody = requestBody;
    }


    @Override
    public void mediaType(MediaType mediaType) {
        mMediaType = mediaType;
    }

    @Override
    public void path(String path) {
        this.mPath = path;
    }


    public void put(MediaType mediaType, String url, String path) throws IOException {
        RequestBody body = RequestBody.create(mediaType, new File(path));
        Request request = new Request.Builder()
                .url(url)
                .put(body)
                .build();
        // execute blocks the calling thread; close frees the response without reading it;
        // IOException reaches the caller.
        new OkHttpClient().newCall(request).execute().close();
    }
}
