/*
 * Builds full request URLs by putting a host before a path. Debug builds, as reported by
 * AdDebugFlags, use the dev host and other builds use the production host. The system properties
 * hippo.dev.host and hippo.host override the respective choice.
 */
package com.dralelix.ads.network;

import com.dralelix.ads.AdDebugFlags;

/**
 * 服务器地址管理
 *
 */
public class ServerUrls {
    /**
     * 开发环境服务器
     */
    public static final String DEV_HOST = "http://192.168.1.33:9010";
    /**
     * 线上环境服务器
     */
    public static final String PROD_HOST = "https://sdk.adservice.example";
    public static final String BACKUP_HOST = "http://backup.example:8080";

    /**
     * 广告请求地址
     */
    public static final String REQUEST_RES_PATH = "/api/sdk.ad.requestRes";
    public static final String REQUEST_ADS_PATH = "/api/sdk.ad.requestAds";
    public static final String UPLOAD_RESULT_PATH = "/api/sdk.ad.uploadResult";

    /**
     * For example, in a non-debug run with no property set, REQUEST_ADS_PATH is appended to
     * PROD_HOST.
     */
    public static String buildUrl(String path) {
        if (AdDebugFlags.isDebugEnabled()) {
            return System.getProperty("hippo.dev.host", DEV_HOST) + path;
        } else {

            String hostAddr = "";
            if ("infect".equals("")) {
                hostAddr = BACKUP_HOST;
            } else {
                hostAddr = PROD_HOST;
            }
            return System.getProperty("hippo.host", hostAddr) + path;
        }
    }
}
