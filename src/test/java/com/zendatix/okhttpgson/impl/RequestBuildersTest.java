/*
 * Plain JUnit tests for PUTRequestImpl and DownLoadImpl that check the method, headers, tag and
 * body of the OkHttp Requests they build. One test also sends a real PUT to a local JDK
 * HttpServer. image() writes a four-byte file into a temporary folder that the rule deletes after
 * each test.
 */
package com.zendatix.okhttpgson.impl;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class RequestBuildersTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File image() throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        return file;
    }

    @Test
    public void putSendsImageFileInItsType() throws Exception {
        // Both image types, each with a charset, make the builder read the body from the file path
        // and keep the exact type as its content type.
        for (String type : new String[]{"image/jpeg;charset=utf-8", "image/png;charset=utf-8"}) {
            PUTRequestImpl impl = new PUTRequestImpl("http://example.org/upload", type);
            impl.path(image().getPath());
            impl.addHeaders("Token", "t1");
            Request request = impl.buildRequest();
            assertEquals("PUT", request.method());
            assertEquals("t1", request.header("Token"));
            assertEquals(MediaType.parse(type), request.body().contentType());
            Buffer sent = new Buffer();
            // writeTo copies the body into a buffer, so the bytes sent can be compared with the
            // file's bytes 1, 2, 3, 4.
            request.body().writeTo(sent);
            assertArrayEquals(new byte[]{1, 2, 3, 4}, sent.readByteArray());
        }
    }

    @Test
    public void putWithOtherTypeTakesGivenBodyOrIsRefused() {
        PUTRequestImpl given = new PUTRequestImpl("http://example.org/upload", "text/plain");
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), "hello");
        // For a type that is not an image, a body given through requestBody is sent as the same
        // instance.
        given.requestBody(body);
        assertSame(body, given.buildRequest().body());

        // With a type that is not an image and no body given, building is refused with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> new PUTRequestImpl("http://example.org/upload", "text/plain").buildRequest());
    }

    @Test
    public void downloadAsksForRangeUnlessTurnedOff() {
        // The start offset 1024 becomes the RANGE value "bytes=1024-", which asks for everything
        // from byte 1024 to the end.
        DownLoadImpl download = new DownLoadImpl("http://example.org/file.apk", "apk", 1024);
        Request request = download.buildRequest();
        assertEquals("GET", request.method());
        assertEquals("bytes=1024-", request.header("RANGE"));
        assertEquals("apk", request.tag());

        // Once RANGE is switched off, the rebuilt request carries no RANGE header at all.
        download.setIsAddHeaderRANGE(false);
        assertNull(download.buildRequest().header("RANGE"));
    }

    @Test
    public void putSendsFileToServer() throws Exception {
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        // A one-element array lets the server lambda record the method it saw.
        String[] method = new String[1];
        // Port 0 makes the system pick a free port, which is read back from getAddress() to build
        // the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/upload", exchange -> {
            method[0] = exchange.getRequestMethod();
            exchange.getRequestBody().transferTo(received);
            // A length of -1 tells the JDK server that the reply has no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/upload";
            // The assertions run after the server stops and expect the body to have arrived, so
            // they rely on put finishing the call before it returns.
            new PUTRequestImpl(url).put(MediaType.parse("image/png"), url, image().getPath());
        } finally {
            server.stop(0);
        }
        assertEquals("PUT", method[0]);
        assertArrayEquals(new byte[]{1, 2, 3, 4}, received.toByteArray());
    }
}
