/*
 * Runs every request on one daemon worker thread. requestAsyn builds a URL-encoded body, and
 * upLoadFiles builds a multipart body in memory with writePart and readFile. Both hand the bytes
 * to post, which returns the whole reply as text or throws. The outcome is then posted to the main
 * looper through success or failed, so callbacks run on the UI thread, and a null callback drops
 * the result.
 */
package com.lanratra.sdyijiaoliao.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanratra.sdyijiaoliao.BuildConfig;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * HTTP client of the app. Form posts go to BuildConfig.HOST + "/" + path, file uploads to
 * BuildConfig.HOST_UPLOAD + path; the system properties "sdy.host" and "sdy.host.upload" point
 * them elsewhere. Each request carries the stored login token in its "token" header. The raw
 * reply body (or the failure message) comes back on the main thread.
 */
public class RequestManager {
    private static final String CHARSET = "UTF-8";
    /**
     * Created lazily by getInstance; the Context passed there is not kept.
     */
    private static RequestManager mInstance;

    /** One request at a time: replies come back in the order asked, so an older reply never lands after a newer one. */
    private final Executor executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "RequestManager");
            // Daemon, so a pending request never keeps the process alive on its own.
            t.setDaemon(true);
            return t;
        }
    });

    /**
     * Synchronized so two first callers cannot create two instances and split the queue across two
     * worker threads.
     */
    public static synchronized RequestManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new RequestManager();
        }
        return mInstance;
    }

    /**
     * Posts params as an x-www-form-urlencoded form. type is 2, or 8 for the circle post; both are
     * sent the same way. A null value leaves its field out.
     */
    public void requestAsyn(Context context, final String urlPath, int type, final Map<String, String> params, final ReqCallBack<String> callBack) {
        // The token is read on the caller's thread when the request is queued, not when the worker
        // later runs it.
        final String token = Utils.getToken(context);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder body = new StringBuilder();
                    if (params != null) {
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            // Pairs with a null key or value are skipped. For example, {a:"1",
                            // b:null, c:"x y"} gives the body "a=1&c=x+y", because URLEncoder
                            // turns a space into '+'.
                            if (entry.getKey() == null || entry.getValue() == null) {
                                continue;
                            }
                            // '&' goes only between fields; null or empty params post an empty
                            // body.
                            if (body.length() > 0) {
                                body.append('&');
                            }
                            body.append(URLEncoder.encode(entry.getKey(), CHARSET)).append('=')
                                    .append(URLEncoder.encode(entry.getValue(), CHARSET));
                        }
                    }
                    // A '/' is inserted between host and path, so urlPath is given without a
                    // leading slash.
                    String url = System.getProperty("sdy.host", BuildConfig.HOST) + "/" + urlPath;
                    String reply = post(url, "application/x-www-form-urlencoded; charset=utf-8", body.toString().getBytes(CHARSET), token);
                    success(callBack, reply);
                } catch (Exception e) {
                    failed(callBack, "网络请求失败：" + e.getMessage());
                }
            }
        });
    }

    /**
     * Posts params as multipart/form-data: a List value sends each java.io.File in it as a file part
     * under the key's name, any other value is sent as text.
     */
    public void upLoadFiles(Context context, final String urlPath, final Map<String, Object> params, final ReqCallBack<String> callBack) {
        final String token = Utils.getToken(context);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A fresh boundary per request from the nanosecond clock.
                    String boundary = "----sdyk" + System.nanoTime();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        Object value = entry.getValue();
                        if (value instanceof List) {
                            for (Object item : (List<?>) value) {
                                // Each list item is cast to java.io.File; any other element type
                                // throws ClassCastException, which is reported as an upload
                                // failure.
                                File file = (File) item;
                                // The MIME type is guessed from the file name's extension, with
                                // octet-stream as the fallback.
                                String mime = URLConnection.guessContentTypeFromName(file.getName());
                                writePart(body, boundary, "Content-Disposition: form-data; name=\"" + entry.getKey()
                                                + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: "
                                                + (mime == null ? "application/octet-stream" : mime),
                                        readFile(file));
                            }
                        } else if (value != null) {
                            writePart(body, boundary, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"",
                                    value.toString().getBytes(CHARSET));
                        }
                    }
                    // The closing delimiter is the boundary with a trailing "--".
                    body.write(("--" + boundary + "--\r\n").getBytes(CHARSET));
                    // Unlike requestAsyn, no '/' is inserted here, so upload paths carry their own
                    // leading slash.
                    String url = System.getProperty("sdy.host.upload", BuildConfig.HOST_UPLOAD) + urlPath;
                    String reply = post(url, "multipart/form-data; boundary=" + boundary, body.toByteArray(), token);
                    success(callBack, reply);
                } catch (Exception e) {
                    failed(callBack, "文件上传失败：" + e.getMessage());
                }
            }
        });
    }

    private static void writePart(ByteArrayOutputStream body, String boundary, String headers, byte[] content) throws IOException {
        // Each part is a delimiter line, its header lines, a blank line, then the content and a
        // CRLF.
        body.write(("--" + boundary + "\r\n" + headers + "\r\n\r\n").getBytes(CHARSET));
        body.write(content);
        body.write("\r\n".getBytes(CHARSET));
    }

    private static byte[] readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            return readAll(in);
        } finally {
            in.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        // Reads in 8 KB chunks until the stream reports -1, so the whole file or reply is held in
        // memory.
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String post(String url, String contentType, byte[] body, String token) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Waits up to 15 s to connect and 30 s between reads; a timeout throws and reaches
            // failed.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", contentType);
            conn.setRequestProperty("token", token);
            // The body is fully built already, so its exact length is declared and the request is
            // not chunked.
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            int code = conn.getResponseCode();
            // For any status outside 200..299 the error body is not read; the caller sees only
            // "HTTP" and the code, such as "HTTP 500".
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code);
            }
            InputStream in = conn.getInputStream();
            try {
                return new String(readAll(in), CHARSET);
            } finally {
                in.close();
            }
        } finally {
            // Runs whether the reply succeeded or threw, releasing the connection.
            conn.disconnect();
        }
    }

    private static void success(final ReqCallBack<String> callBack, final String result) {
        // Switches to the main thread so callbacks may touch views.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onReqSuccess(result);
                }
            }
        });
    }

    private static void failed(final ReqCallBack<String> callBack, final String errorMsg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onReqFailed(errorMsg);
                }
            }
        });
    }
}
