/*
 * Ad-fetch request. create signs a DefaultParam that has no data fields and posts it to the ads
 * path in cache-first mode, with an expire time of 8*60 and an interval of 0.
 */
package com.dralelix.ads.network.requests;

import android.support.annotation.NonNull;

import com.dralelix.ads.network.BaseRequest;
import com.dralelix.ads.network.DefaultParam;
import com.dralelix.ads.network.ServerUrls;

import org.json.JSONObject;

/**
 * 广告拉取请求
 *
 */

public class AdsRequest extends BaseRequest{

    public AdsRequest(@NonNull Builder builder) {
        super(builder);
    }

    /**
     * Only prints the JSON and returns null; no Response object is built.
     */
    @Override
    protected Response parseResponse(@NonNull JSONObject object) throws Exception {
        System.out.println("parse response with:" + object);
        return null;
    }

    public static AdsRequest create(ResponseListener listener) {

        DefaultParam defaultParam = new DefaultParam();

        BaseRequest.Builder builder = new BaseRequest.Builder()
                .requestUrl(ServerUrls.buildUrl(ServerUrls.REQUEST_ADS_PATH))
                .params(defaultParam)
                .cacheMode(CacheMode.CACHE_PRIOR.setExpireTime(8 * 60).setIntervalTime(0))
                .method(Method.POST)
                .listener(listener);

        return new AdsRequest(builder);
    }

}
