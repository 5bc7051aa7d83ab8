package com.dralelix.analytics;

import android.content.Context;

import com.dralelix.ads.network.IReporter;
import com.dralelix.util.AppUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

/**
 * 友盟统计平台
 */
public class UmengAnalytics implements IReporter {

    /**
     * 不与ReportManager的1、2冲突
     */
    private static final int REPORTER_TYPE = 3;

    private final Context context;

    public UmengAnalytics(Context context, AnalyticsConfig config) {
        this.context = context;
        // Umeng is initialised as soon as this object is built, so key and secret must already be
        // in the config when AnalyticsLoader creates it.
        UMConfigure.init(context, config.key, AppUtil.getAppChannel(context),
                UMConfigure.DEVICE_TYPE_PHONE, config.secret);
    }

    /**
     * 上报为事件category，参数为 action -> event 和 "level" -> label
     */
    @Override
    public void report(String category, String action, String event, String label) {
        Map<String, String> map = new HashMap<>();
        // null values become "" so the event map never holds a null key or value.
        map.put(nonNull(action), nonNull(event));
        map.put("level", nonNull(label));
        MobclickAgent.onEvent(context, category, map);
    }

    @Override
    public int getReporterType() {
        return REPORTER_TYPE;
    }

    private static String nonNull(String s) {
        return s != null ? s : "";
    }
}
