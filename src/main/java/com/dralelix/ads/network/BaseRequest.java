/*
 * Base for a JSON HTTP call with a response cache and a minimum gap between repeated requests.
 * sendRequest does the network work on the calling thread, then hands the result to
 * mOnHttpListener. That listener parses on a background thread with the subclass's parseResponse
 * and delivers success or failure to the Builder's listener on the main thread. Builder carries
 * the URL, params, listener and CacheMode. isCancel is checked before each delivery, so
 * setCancel(true) drops results still in flight.
 */
package com.dralelix.ads.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dralelix.Core;
import com.dralelix.thread.CoreThreadManager;
import com.dralelix.util.ACache;
import com.dralelix.util.HttpUtil;
import com.dralelix.util.MD5Util;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequest {
    /**
     * Default cache lifetime and request gap, both in minutes as sendRequest uses them.
     */
    public static final int DEF_EXPIRE_MIN = 120;
    public static final int DEF_INTERVAL_TM = 15;
    private static final String KEY_RESP_DATA = "data";
    private static final String KEY_RESP_STATE = "state";
    private static final String KEY_RESP_CODE = "code";
    private static final String KEY_RESP_MESSAGE = "msg";
    /**
     * A state.code other than this value turns the reply into a failure.
     */
    private static final int HTTP_RESP_SUC = 2000000;
    protected Builder mBuilder;
    protected boolean isCancel;

    public BaseRequest(Builder builder) {
        mBuilder = builder;
    }

    public void sendRequest() {
        // A new send clears any earlier cancel.
        isCancel = false;
        if (mBuilder != null) {
            String url = mBuilder.requestUrl;
            JSONObject jsonParams = mBuilder.params.buildRequestParam();
            // cacheKey hashes both the client and data parts, so a reply cached for one client is
            // not served to another. requestCacheKey below hashes only data, so clients sending
            // the same data share one request gap.
            String cacheStr = jsonParams.optJSONObject("client") + "&" + jsonParams.optJSONObject("data");
            String cacheKey = url + ":" + MD5Util.md5(cacheStr);
            System.out.println("request cache key:" + cacheKey);
            String requestCacheKey = url + ":" + MD5Util.md5(jsonParams.optJSONObject("data").toString());
            // Stored time in milliseconds after which this data may be fetched again; a value of
            // zero or less counts as no gap set.
            long lastTimeout = ACache.get(Core.getContext()).getAsLong(requestCacheKey);
            JSONObject jsonObject = ACache.get(Core.getContext()).getAsJSONObject(cacheKey);
            // A cached reply wins over the gap check and is handed on with no network call.
            if (jsonObject != null) {
                System.out.println("get cache with key:" + cacheKey);
                mOnHttpListener.onResponse(jsonObject);
            } else if (lastTimeout <= 0 || lastTimeout < System.currentTimeMillis()) {
                // With returnBody false the call is a report: only success or failure counts, and
                // onResponse gets null, which is what parseResponse then receives.
                if (!mBuilder.isReturnBody) {
                    if (HttpUtil.report(url, jsonParams)) {
                        mOnHttpListener.onResponse(null);
                    } else {
                        mOnHttpListener.onFailure(new IOException("Report fail!"));
                    }
                } else {
                    String jsonStr = HttpUtil.request(url, jsonParams);
                    // The next allowed time is stored before the reply is checked, so a failed or
                    // empty reply also starts the gap; with the default 15 minutes it is now plus
                    // 900000 ms.
                    ACache.get(Core.getContext()).put(requestCacheKey,
                            System.currentTimeMillis() +
                                    mBuilder.cacheMode.intervalTime * 60 * 1000);
                    System.out.println("url:" + url);
                    System.out.println("result:" + jsonStr);
                    try {
                        if (TextUtils.isEmpty(jsonStr)) {
                            mOnHttpListener.onFailure(new IOException("Result is null!"));
                        } else {
                            JSONObject dataJson = new JSONObject(jsonStr);
                            // A reply with no state, or a state with no code, is not rejected here
                            // and goes on to the data check.
                            if (dataJson.has(KEY_RESP_STATE)) {
                                JSONObject stateJson = dataJson.optJSONObject(KEY_RESP_STATE);
                                if (stateJson.has(KEY_RESP_CODE)) {
                                    if (stateJson.optInt(KEY_RESP_CODE) != HTTP_RESP_SUC) {
                                        mOnHttpListener.onFailure(new IOException("Result code is invalid! " +
                                                "ErrorMessage:" + stateJson.optString(KEY_RESP_MESSAGE)));
                                        return;
                                    }
                                }
                            }
                            if (dataJson.has(KEY_RESP_DATA)) {
                                JSONObject data = dataJson.optJSONObject(KEY_RESP_DATA);
                                // Delivery is queued before the data is cached; the cache lifetime
                                // passed is expireTime times 60, for example 7200 for the default
                                // 120 minutes.
                                mOnHttpListener.onResponse(data);
                                ACache.get(Core.getContext()).put(cacheKey, data,
                                        mBuilder.cacheMode.expireTime * 60);
                            } else {
                                mOnHttpListener.onFailure(new IOException("Result is empty!"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mOnHttpListener.onFailure(new IOException("Parse with json exception!"));
                    }
                }
            } else {
                // Inside the gap and with no cached reply, the request fails without a network
                // call.
                mOnHttpListener.onFailure(new IOException("Request interval is not reached!"));
            }
        }
    }

    public void setCancel(boolean isCancel) {
        this.isCancel = isCancel;
    }

    /**
     * Bound to the main looper, so every listener callback runs on the UI thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Bridge from sendRequest to the Builder's listener; if the builder or its listener is null,
     * each delivery does nothing.
     */
    protected OnHttpListener mOnHttpListener = new OnHttpListener() {
        @Override
        public void onFailure(final IOException e) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isCancel && mBuilder != null && mBuilder.listener != null) {
                        mBuilder.listener.onResponseFailure(e);
                    }
                }
            });
        }

        @Override
        public boolean onResponse(final JSONObject json) {
            // A cancelled request is not parsed at all; the flag is checked again on the main
            // thread in case setCancel ran in the meantime.
            if (!isCancel) {
                CoreThreadManager.runOnThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final Response t = parseResponse(json);
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isCancel && mBuilder != null && mBuilder.listener != null) {
                                        mBuilder.listener.onResponseSuccess(t, json);
                                    }
                                }
                            });
                        } catch (final Exception e) {
                            // Any exception from parseResponse is reported as a failure instead of
                            // escaping the worker thread.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isCancel && mBuilder != null && mBuilder.listener != null) {
                                        mBuilder.listener.onResponseFailure(e);
                                    }
                                }
                            });
                        }
                    }
                });
            }
            // Returns true in every case, whether or not the reply is processed.
            return true;
        }
    };

    protected abstract Response parseResponse(JSONObject json) throws Exception;

    public static class Builder {
        protected int method = Method.GET;
        public String requestUrl = null;
        public BaseRequestParam params;
        public boolean isReturnBody = true;
        public ResponseListener listener;
        /**
         * The default is NETWORK_PRIOR set to 120 and 15 minutes.
         */
        public CacheMode cacheMode = CacheMode.NETWORK_PRIOR.setExpireTime(DEF_EXPIRE_MIN).setIntervalTime(DEF_INTERVAL_TM);

        public Builder requestUrl(String url) {
            requestUrl = url;
            return this;
        }

        public Builder method(int method) {
            this.method = method;
            return this;
        }

        public Builder params(BaseRequestParam params) {
            this.params = params;
            return this;
        }

        public Builder returnBody(boolean isReturnBody) {
            this.isReturnBody = isReturnBody;
            return this;
        }

        public ResponseListener getListener() {
            return listener;
        }

        public Builder cacheMode(CacheMode cacheMode) {
            this.cacheMode = cacheMode;
            return this;
        }

        public Builder listener(ResponseListener listener) {
            this.listener = listener;
            return this;
        }
    }

    /**
     * Generic result carrier; status and error are left to whoever builds it.
     */
    public static class Response<T> {
        public int status;
        public T response;
        public String error;

        public Response(T response, int status) {
            this.response = response;
            this.status = status;
        }

        public Response() {
        }
    }

    public interface ResponseListener {
        void onResponseSuccess(Response response, JSONObject json);

        void onResponseFailure(Exception e);
    }

    public interface OnHttpListener {
        void onFailure(IOException e);

        boolean onResponse(JSONObject json);
    }

    /* 缓存策略 */
    public enum CacheMode {
        NETWORK_ONLY,
        CACHE_ONLY,
        CACHE_PRIOR,
        NETWORK_PRIOR;
        /**
         * Each enum constant holds one shared copy of these fields, so setExpireTime and
         * setIntervalTime change that constant for the whole process; sendRequest reads only these
         * two fields, not which constant was chosen.
         */
        public int expireTime = DEF_EXPIRE_MIN;
        public int intervalTime = DEF_INTERVAL_TM;

        public CacheMode setExpireTime(int expireTime) {
            this.expireTime = expireTime;
            return this;
        }

        public CacheMode setIntervalTime(int intervalTime) {
            this.intervalTime = intervalTime;
            return this;
        }
    }

    public interface Method {
        int GET = 1;
        int POST = 2;
    }
}
