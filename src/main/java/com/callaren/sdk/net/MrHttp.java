/*
 * Runs every SDK HTTP request on a new thread and hands the result to a callback on the main
 * thread. post form-encodes the params, sends them, parses the JSON answer and picks either data
 * or an MrError, while get hands back the raw body. Both rewrite the URL through url first, and
 * both end in deliver, which calls onSuccess when there is a result and onFail otherwise.
 */
package com.callaren.sdk.net;

import android.os.Handler;
import android.os.Looper;

import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.utils.MrLogger;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The request path the models share. Requests run on a background thread and every callback
 * runs on the main thread.
 */
public class MrHttp {
    private static final String SERVER_PROPERTY = "mr.server";

    /**
     * With the system property mr.server set (e.g. http://127.0.0.1:8080), its value replaces the
     * scheme and host of the URL; path and query stay. Unset, the URL is returned unchanged.
     */
    public static String url(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        // The slash search starts just past "://". Example: if the host is followed by
        // /api/init?x=1, the result is the server value plus /api/init?x=1. With no slash after
        // the host, the server value alone is returned.
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return server + (path < 0 ? "" : url.substring(path));
    }

    /**
     * Form POST of params. The answer {code, msg, data} gives onSuccess(data) for RESPONSE_SUCCESS,
     * MrError(code, msg) for any other code, and NULL_ERROR when there is no readable answer.
     */
    public static void post(String url, final Map<String, String> params, final MrCallback<JSONObject> callback) {
        final String target = url(url);
        // One new thread per request, with no pool or cap on parallel requests.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject data = null;
                // Starts as NULL_ERROR, so a failed request, a body that is not JSON or an answer
                // with no code all end as NULL_ERROR.
                MrError error = MrConstants.NULL_ERROR;
                String body = request(target, encode(params));
                if (body != null) {
                    try {
                        JSONObject answer = new JSONObject(body);
                        int code = answer.getInt(MrConstants._CODE);
                        if (code == MrConstants.RESPONSE_SUCCESS) {
                            // A success answer without a data object still succeeds, with an empty
                            // object, because deliver treats a null result as failure.
                            data = answer.optJSONObject(MrConstants._DATA);
                            if (data == null) {
                                data = new JSONObject();
                            }
                        } else {
                            // optString gives an empty message when the answer has none.
                            error = new MrError(code, answer.optString(MrConstants._MESSAGE));
                        }
                    } catch (Exception e) {
                        MrLogger.e("unreadable answer from " + target + ": " + body);
                    }
                }
                deliver(callback, data, error);
            }
        }).start();
    }

    /**
     * GET of the URL; onSuccess gets the body as text, NULL_ERROR when there is none.
     */
    public static void get(String url, final MrCallback<String> callback) {
        final String target = url(url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = request(target, null);
                // A null body means failure; any other body, even empty text, is success.
                deliver(callback, body, MrConstants.NULL_ERROR);
            }
        }).start();
    }

    /**
     * Chooses the outcome by nullness alone: a non-null result always goes to onSuccess, and error
     * is used only when result is null.
     */
    private static <T> void deliver(final MrCallback<T> callback, final T result, final MrError error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    callback.onFail(error);
                }
            }
        });
    }

    private static String encode(Map<String, String> params) {
        StringBuilder form = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                // A null value becomes empty. For example, {uid=null, a=b c} encodes to
                // uid=&a=b+c, in the map's iteration order.
                String value = entry.getValue() == null ? "" : entry.getValue();
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required of every Java platform, so this branch is not reached in
            // practice.
            throw new IllegalStateException(e);
        }
        return form.toString();
    }

    /**
     * Sends a POST with the form when form is not null, else a GET. Returns the body, or null
     * when the request fails.
     */
    private static String request(String url, String form) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // The same TIME_OUT applies to connecting and to each read.
            connection.setConnectTimeout(MrConstants.TIME_OUT);
            connection.setReadTimeout(MrConstants.TIME_OUT);
            // Only a null form means GET; an empty form string still makes a POST with an empty
            // body.
            if (form != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(form.getBytes("UTF-8"));
                out.close();
            }
            // getInputStream throws for HTTP error statuses, so those reach the catch and return
            // null rather than an error body.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            in.close();
            // The body is decoded as UTF-8 whatever charset the response declares.
            return body.toString("UTF-8");
        } catch (Exception e) {
            MrLogger.e("request to " + url + " failed: " + e);
            return null;
        } finally {
            // Disconnects on every path, including after an exception.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
