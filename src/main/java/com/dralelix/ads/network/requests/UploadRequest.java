/*
 * Uploads stored mediation events. create wraps an UploadCallback in a ResponseListener and builds
 * a PerformanceParam from the events. It posts to the upload path in network-first mode with zero
 * expire and interval times, and with returnBody set to false.
 */
package com.dralelix.ads.network.requests;

import android.support.annotation.NonNull;

import com.dralelix.ads.network.BaseRequest;
import com.dralelix.ads.network.PerformanceParam;
import com.dralelix.ads.network.ServerUrls;
import com.dralelix.ads.network.callbacks.UploadCallback;
import com.dralelix.database.dao.MediationEvent;

import java.util.List;

import org.json.JSONObject;

/**
 * 事件上报请求
 */

public class UploadRequest extends BaseRequest{
    public UploadRequest(@NonNull Builder builder) {
        super(builder);
    }

    /**
     * Returns null without reading the response object.
     */
    @Override
    protected Response parseResponse(@NonNull JSONObject object) throws Exception {

        return null;
    }

    /**
     * 获取请求
     */
    public static UploadRequest create(final List<MediationEvent> events, final UploadCallback callback) {

        // Bridges the response to the callback. Success calls onSuccess; failure passes back the
        // same list given to create, which the anonymous class captures through the final
        // parameters.
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onResponseSuccess(Response response, JSONObject json) {
                callback.onSuccess();
            }

            @Override
            public void onResponseFailure(Exception e) {
                callback.onFailure(events);
            }
        };

        PerformanceParam performanceParam = new PerformanceParam(events);

        BaseRequest.Builder builder = new BaseRequest.Builder()
                .requestUrl(ServerUrls.buildUrl(ServerUrls.UPLOAD_RESULT_PATH))
                .params(performanceParam)
                .method(Method.POST)
                .returnBody(false)
                .cacheMode(CacheMode.NETWORK_PRIOR.setExpireTime(0).setIntervalTime(0))
                .listener(listener);

        return new UploadRequest(builder);
    }
}
