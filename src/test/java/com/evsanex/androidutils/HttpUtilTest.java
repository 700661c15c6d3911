/*
 * Checks HttpUtil's GET and POST helpers against a local HTTP server: query and header handling,
 * form encoding, joining of response lines, non-200 statuses, and that every callback runs on the
 * main looper. Each test gets a fresh instance, so it starts with a new server on a free port and
 * a null result.
 */
package com.evsanex.androidutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Looper;

import com.ta2.sdk.GameCallbacks;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {
    private final LocalHttpServer server = new LocalHttpServer();
    private final String url = "http://" + server.address() + "/path";
    /**
     * Written by the callback, possibly off the test thread, and polled by await, hence volatile.
     */
    private volatile String result;
    private final HttpUtil.HttpCallBack callBack = new HttpUtil.HttpCallBack() {
        @Override
        public void onComplete(String text) {
            // The prefix records which thread delivered the result, so assertions also check the
            // hand-off to the main looper.
            result = (Looper.myLooper() == Looper.getMainLooper() ? "main: " : "other: ") + text;
        }

        @Override
        public void onError(int errCode, String errMsg) {
            result = (Looper.myLooper() == Looper.getMainLooper() ? "main: " : "other: ") + errCode + " " + errMsg;
        }
    };

    /**
     * Throws because the server field is built during construction and its constructor can throw
     * IOException.
     */
    public HttpUtilTest() throws Exception {
    }

    @After
    public void stop() {
        server.stop();
    }

    private String await() throws InterruptedException {
        // Pumps the main looper until a callback has set result, failing after 5 s.
        GameCallbacks.idleUntil(() -> result != null);
        return result;
    }

    @Test
    public void getSendsQueryAndHeaderAndJoinsTheBodyLinesOnTheMainLooper() throws Exception {
        server.body = "first\nsecond\n";
        HttpUtil.sendGetWithHeader(url, "a=1&b=2", "X-Key", "v", callBack);
        // The trailing newline is dropped: lines are joined with \n, so first\nsecond\n comes back
        // as first\nsecond.
        assertEquals("main: first\nsecond", await());
        assertEquals("GET", server.request.getRequestMethod());
        assertEquals("a=1&b=2", server.request.getRequestURI().getRawQuery());
        assertEquals("v", server.request.getRequestHeaders().getFirst("X-Key"));
    }

    @Test
    public void getWithNoQueryHasNoQuestionMarkAndAHeaderWithoutValueIsNotSent() throws Exception {
        // An empty query adds no ?, and a header whose value is empty is left out.
        HttpUtil.sendGetWithHeader(url, "", "X-Key", "", callBack);
        assertEquals("main: ", await());
        assertEquals("/path", server.request.getRequestURI().toString());
        assertFalse(server.request.getRequestHeaders().containsKey("X-Key"));
    }

    @Test
    public void postSendsTheFormWithEmptyValuesForBareKeysAndWholeValues() throws Exception {
        server.body = "ok";
        HttpUtil.sendPostWithHeader(url, "x=1&y&z=YQ==", null, null, callBack);
        assertEquals("main: ok", await());
        assertEquals("POST", server.request.getRequestMethod());
        // The bare key y becomes y=, and z keeps its whole value YQ==, with each = percent-encoded
        // as %3D.
        assertEquals("x=1&y=&z=YQ%3D%3D", server.requestBody);
    }

    @Test
    public void aStatusOtherThan200IsAnError() throws Exception {
        server.status = 204;
        server.body = "";
        HttpUtil.sendGetWithHeader(url, "", null, null, callBack);
        // 204 is a success-class status, yet anything other than 200 goes to onError.
        assertEquals("main: " + 0x54cd + " HTTP Request Error:204", await());
    }
}
