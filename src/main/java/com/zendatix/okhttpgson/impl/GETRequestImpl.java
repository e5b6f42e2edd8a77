/*
 * Builds a plain GET request from the shared URL, headers and tag.
 */
package com.zendatix.okhttpgson.impl;

import java.util.Map;

import okhttp3.Request;

/**
 * GET请求IMpl
 */

public class GETRequestImpl extends BaseImpl {

    public GETRequestImpl(String url, String tag) {
        super(url);
        mTag = tag;
    }

    @Override
    public Request buildRequest() {
        Request.Builder builder = new Request.Builder();
        // Each map key is unique, so addHeader sends exactly one value per header name.
        for (Map.Entry<String, String> entry : mHeaders.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        // The tag is stored on the Request and can be read back with request.tag(), as the
        // download test does for its own tag.
        return builder.url(mUrl).get().tag(mTag).build();
    }
}
