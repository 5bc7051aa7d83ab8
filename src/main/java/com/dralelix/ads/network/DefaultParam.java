/*
 * Request params for the ad and resource requests. They mark the caller as the SDK, copy the app
 * key and secret from HippoSdk into host, and sign with a fixed key constant.
 */
package com.dralelix.ads.network;

import com.dralelix.ads.HippoSdk;

/**
 * 默认签名算法:MD5
 *
 */
public class DefaultParam extends BaseRequestParam {

    public static final String SDK_CALLER = "hippo-sdk";
    public static final String EMPTY_SIGN_KEY = "d4703f297aedf447c7dd85db46a3d075";

    public DefaultParam() {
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

    }

    /**
     * 获取客户端标记签名key
     */
    @Override
    protected String getSignKey() {
        return EMPTY_SIGN_KEY;
    }
}
