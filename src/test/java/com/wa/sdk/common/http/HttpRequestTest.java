/*
 * Tests the static HttpRequest GET and POST helpers end to end against a local com.sun HttpServer
 * that is started before each test and stopped after it. Every request uses the same two params,
 * so the expected strings show both key order and form encoding. A probe URL scheme backed by an
 * in-memory HttpURLConnection checks how GET sets up the connection without any network.
 */
package com.wa.sdk.common.http;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Against a server on 127.0.0.1 that echoes the query (GET) or the body (POST), and answers 404
 * under /missing.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    private HttpServer server;
    private String base;
    private final Map<String, Object> params = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS pick a free port, and base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // String.valueOf turns a missing query into the text null instead of failing.
            byte[] body = "GET".equals(exchange.getRequestMethod())
                    ? String.valueOf(exchange.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8)
                    : exchange.getRequestBody().readAllBytes();
            // The response length is the exact body length. A 404 still carries the echoed body,
            // which the not-found test reads.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().startsWith("/missing") ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The value holds a space and an ampersand, so it must arrive form-encoded as x+y%26z; the
        // test expects a before b whatever the map's order.
        params.put("b", "x y&z");
        // An Integer value checks that non-string params are sent as their text, here 1.
        params.put("a", 1);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void getAppendsSortedEncodedParams() throws Exception {
        assertEquals("a=1&b=x+y%26z", HttpRequest.httpGetRequest(null, base + "/echo", params).getResponseData());
        // When the URL already has a query, the params follow it after an ampersand and v=2 stays
        // first. The first argument is t here and null above, and the body is the same either way.
        assertEquals("v=2&a=1&b=x+y%26z", HttpRequest.httpGetRequest("t", base + "/echo?v=2", params).getResponseData());
    }

    /** The platform connection sends a GET with output on as a POST, so GET must keep it off. */
    @Test
    public void getKeepsOutputOff() throws Exception {
        try {
            // setURLStreamHandlerFactory may be set only once per JVM and throws on a second call.
            // new URL with an unknown protocol throws MalformedURLException only while no handler
            // exists, so this probe installs the factory just once.
            new URL("probe:x");
        } catch (MalformedURLException unknown) {
            // The factory returns null for every other protocol, so http and the rest keep their
            // default handlers.
            URL.setURLStreamHandlerFactory(protocol -> !"probe".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) {
                    return new HttpURLConnection(u) {
                        @Override
                        public InputStream getInputStream() {
                            // The body reports the method and doOutput fields as the helper left
                            // them, so the assertion sees the connection's settings rather than a
                            // server's answer.
                            return new ByteArrayInputStream((method + " output=" + doOutput).getBytes(StandardCharsets.UTF_8));
                        }

                        @Override
                        public void connect() {
                        }

                        @Override
                        public void disconnect() {
                        }

                        @Override
                        public boolean usingProxy() {
                            return false;
                        }
                    };
                }
            });
        }
        // A null params map must still work, and the request must stay GET with output off.
        assertEquals("GET output=false", HttpRequest.httpGetRequest(null, "probe:x", null).getResponseData());
    }

    @Test
    public void postSendsParamsAsBody() throws Exception {
        HttpResult<String> result = HttpRequest.httpPostRequest(null, base + "/echo", params);
        assertEquals(200, result.getCode());
        // POST sends the same encoded string as the body, and the server echoes it back.
        assertEquals("a=1&b=x+y%26z", result.getResponseData());
    }

    @Test
    public void notFoundBodyComesFromTheErrorStream() throws Exception {
        HttpResult<String> result = HttpRequest.httpPostRequest(null, base + "/missing", params);
        assertEquals(404, result.getCode());
        // For codes of 400 and above, HttpURLConnection's getInputStream throws, so the helper
        // must take this body from elsewhere, which the test name says is the error stream.
        assertEquals("a=1&b=x+y%26z", result.getResponseData());
    }
}
