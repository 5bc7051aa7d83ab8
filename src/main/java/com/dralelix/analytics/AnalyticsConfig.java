package com.dralelix.analytics;

/**
 * 统计平台的配置，由SdkConfig从"analytics"节点读取
 */
public class AnalyticsConfig {

    /**
     * 平台名，例如"Umeng"
     */
    public String id;
    /**
     * 统计平台实现类的类名，为空时按平台名选择
     */
    public String className;
    /**
     * key and secret go to the platform class; UmengAnalytics passes them as the app key and
     * secret to UMConfigure.init.
     */
    public String key;
    public String secret;
    public boolean enabled;

    public AnalyticsConfig(String platformName, String className, String dexMd5, String dexLink, String dexName,
                           String appKey, String appSecret, int level, boolean enable) {
        this.id = platformName;
        this.className = className;
        this.key = appKey;
        this.secret = appSecret;
        this.enabled = enable;
    }
}
