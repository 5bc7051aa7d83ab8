/*
 * Request params for uploading mediation events. They set the same caller and host fields as
 * DefaultParam and add the events as a JSON array under "perf" in data. generateSign skips array
 * values, so the sign here is the MD5 of the caller followed by the sign key alone.
 */
package com.dralelix.ads.network;

import com.dralelix.ads.HippoSdk;
import com.dralelix.database.dao.MediationEvent;

import java.util.List;

import org.json.JSONArray;

/**
 * 事件跟踪接口
 *
 */
public class PerformanceParam extends BaseRequestParam {

    public static final String SDK_CALLER = "hippo-sdk";
    private static final String PERF_KEY = "perf";
    public static final String EMPTY_SIGN_KEY = "d4703f297aedf447c7dd85db46a3d075";

    public PerformanceParam(List<MediationEvent> data) {
        super();

        /**
         * 设置客户端标记
         */
        addRootParam(KEY_CALLER, SDK_CALLER);

        /**
         * setup host
         */
        addHostParam(KEY_HOST_KEY, HippoSdk.getAppKey());
        addHostParam(KEY_HOST_SECRET, HippoSdk.getAppSecret());

        /**
         * setup data
         */
        addDataParam(PERF_KEY, toJsonArray(data));

    }

    @Override
    protected String getSignKey() {
        return EMPTY_SIGN_KEY;
    }


    /**
     * A null or empty list gives an empty array. The catch sits outside the loop, so if the second
     * of three events throws, the array keeps only the first.
     */
    private JSONArray toJsonArray(List<MediationEvent> eventList) {
        JSONArray jsonArray = new JSONArray();

        try {
            if (eventList != null && eventList.size() > 0) {
                for (MediationEvent event : eventList) {
                    jsonArray.put(event.toJSONObject());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonArray;
    }
}
