/*
 * Resource-fetch request, built the same way as AdsRequest but with an "analytics" data field.
 * That field is an array holding one object with platform and ver.
 */
package com.dralelix.ads.network.requests;

import android.support.annotation.NonNull;

import com.dralelix.ads.network.BaseRequest;
import com.dralelix.ads.network.BaseRequestParam;
import com.dralelix.ads.network.DefaultParam;
import com.dralelix.ads.network.ServerUrls;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告资源拉取请求
 *
 */
public class ResRequest extends BaseRequest{

    public ResRequest(@NonNull Builder builder) {
        super(builder);
    }

    @Override
    protected Response parseResponse(@NonNull JSONObject object) throws Exception {
        System.out.println("parse response with:" + object);
        return null;
    }

    public static ResRequest create(ResponseListener listener) {

        BaseRequestParam defaultParam = new DefaultParam();
        try {
            JSONArray array = new JSONArray();
            // If parsing this literal or adding the field throws, the catch lets the request
            // proceed without analytics.
            JSONObject analyticsObj = new JSONObject("{\"platform\":\"Ali\",\"ver\":1000}");

            array.put(analyticsObj);
            // Being a JSONArray, analytics is left out of the sign, which therefore covers only
            // the caller and the key.
            defaultParam.addDataParam("analytics", array);
        } catch (Exception e) {
            e.printStackTrace();
        }

        BaseRequest.Builder builder = new BaseRequest.Builder()
                .requestUrl(ServerUrls.buildUrl(ServerUrls.REQUEST_RES_PATH))
                .params(defaultParam)
                .cacheMode(CacheMode.CACHE_PRIOR.setExpireTime(8 * 60).setIntervalTime(0))
                .method(Method.POST)
                .listener(listener);

        return new ResRequest(builder);
    }

}
