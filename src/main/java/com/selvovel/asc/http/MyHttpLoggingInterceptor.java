/*
 * OkHttp interceptor that reads the level once per call and, unless it is NONE, logs the request
 * line before proceeding and the response line with its elapsed time afterwards. HEADERS adds both
 * header sets, and BODY adds the request body and a peeked copy of the response body. A transport
 * failure is logged and rethrown.
 */
package com.selvovel.asc.http;

import android.util.Log;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each call with android.util.Log: BASIC the request and response lines, HEADERS also the
 * headers, BODY also the request body and up to 1 MB of the response body.
 */
public class MyHttpLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    private static final String TAG = "HttpLog";
    private static final long MAX_BODY = 1024 * 1024;

    /**
     * Volatile, so a setLevel from another thread is seen by the next call to intercept.
     */
    private volatile Level level = Level.NONE;

    public void setLevel(Level level) {
        // A null level counts as NONE, which turns logging off.
        this.level = level == null ? Level.NONE : level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Read into a local once, so a level change during a call cannot mix two levels in one
        // log.
        Level current = level;
        Request request = chain.request();
        if (current == Level.NONE) {
            return chain.proceed(request);
        }
        // Both HEADERS and BODY log headers; only BODY logs bodies.
        boolean headers = current == Level.HEADERS || current == Level.BODY;
        boolean body = current == Level.BODY;

        Log.d(TAG, "--> " + request.method() + " " + request.url());
        if (headers) {
            logHeaders(request.headers());
        }
        RequestBody requestBody = request.body();
        if (body && requestBody != null) {
            // The request body is written into a separate buffer and decoded as UTF-8.
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            Log.d(TAG, buffer.readUtf8());
        }

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.d(TAG, "<-- HTTP FAILED: " + e);
            // Rethrown, so the caller still sees the failure.
            throw e;
        }
        // Nanoseconds to milliseconds, for example 250,000,000 ns gives 250 ms.
        long tookMs = (System.nanoTime() - start) / 1_000_000L;

        Log.d(TAG, "<-- " + response.code() + " " + response.message() + " "
                + response.request().url() + " (" + tookMs + "ms)");
        if (headers) {
            logHeaders(response.headers());
        }
        if (body) {
            // peekBody copies at most MAX_BODY bytes and leaves the real body unread for the
            // caller.
            Log.d(TAG, response.peekBody(MAX_BODY).string());
        }
        return response;
    }

    private static void logHeaders(Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            Log.d(TAG, headers.name(i) + ": " + headers.value(i));
        }
    }
}
