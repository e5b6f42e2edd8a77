/*
 * Names the inputs a PUT request builder accepts: a ready body, the media type to send, or the
 * path of a file to upload.
 */
package com.zendatix.okhttpgson.method;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public interface PUTRequest {

    void requestBody(RequestBody requestBody);

    void mediaType(MediaType mediaType);

    void path(String path);
}
