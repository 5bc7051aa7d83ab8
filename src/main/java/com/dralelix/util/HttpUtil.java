package com.dralelix.util;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 以JSON为请求体的POST请求，所有方法都不抛异常
 */
public class HttpUtil {

    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final int READ_TIMEOUT_MS = 10000;
    private static final String CHARSET = "UTF-8";

    /**
     * POST请求
     *
     * @return 2xx时返回响应体，其它情况返回null
     */
    public static String request(String url, JSONObject params) {
        HttpURLConnection conn = null;
        try {
            conn = post(url, params);
            // A non-2xx code returns before the body is read; the connection is still disconnected
            // in finally.
            if (!isSuccess(conn.getResponseCode())) {
                return null;
            }
            return readBody(conn.getInputStream());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * POST上报，不关心响应体
     *
     * @return 2xx时返回true
     */
    public static boolean report(String url, JSONObject params) {
        // A 2xx reply with an empty body reads as "", not null, so it still counts as success.
        return request(url, params) != null;
    }

    /**
     * 打开连接并写入请求体，调用方负责disconnect
     */
    private static HttpURLConnection post(String url, JSONObject params) throws IOException {
        // The body is encoded first because setFixedLengthStreamingMode needs its byte length
        // before the connection opens.
        byte[] body = params.toString().getBytes(CHARSET);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Connect and read each allow up to 10 s, so a stalled request can take about 20 s before
        // it fails.
        conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
        conn.setReadTimeout(READ_TIMEOUT_MS);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        conn.setRequestProperty("Accept", "application/json");
        // Sends Content-Length and streams the body without buffering; writing any other number of
        // bytes fails.
        conn.setFixedLengthStreamingMode(body.length);
        OutputStream out = conn.getOutputStream();
        try {
            out.write(body);
            out.flush();
        } finally {
            out.close();
        }
        return conn;
    }

    private static boolean isSuccess(int code) {
        return code >= 200 && code < 300;
    }

    private static String readBody(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            return bos.toString(CHARSET);
        } finally {
            in.close();
        }
    }
}
