package com.dralelix.analytics;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.dralelix.SdkConstant;
import com.dralelix.ads.network.IReporter;
import com.dralelix.debug.Console;
import com.dralelix.debug.IDebugLog;
import com.dralelix.util.Reflect;

/**
 * 按配置创建统计平台并交给AnalyticsManager
 */
public class AnalyticsLoader {

    /**
     * 创建统计平台，类名取config.className，为空时按平台名（config.id）选择；不抛异常
     */
    public static void init(AnalyticsConfig config, Application application, Context context) {
        // Any Throwable is caught here, including a missing class or a class that is not an
        // IReporter, so startup goes on without analytics.
        try {
            String className = config.className;
            if (TextUtils.isEmpty(className)) {
                className = getClassName(config.id);
            }
            if (TextUtils.isEmpty(className)) {
                throw new IllegalArgumentException("unknown analytics platform: " + config.id);
            }
            // The Application is preferred; the context argument is used only when application is
            // null.
            Context c = application != null ? application : context;
            // getDeclaredConstructor matches exact types, so the class must declare a constructor
            // taking exactly (Context, AnalyticsConfig).
            IReporter reporter = (IReporter) Reflect.newInstance(className,
                    new Class[]{Context.class, AnalyticsConfig.class},
                    new Object[]{c, config});
            Console.console(IDebugLog.CREATE_ANALYTICS, config.key, config.secret);
            AnalyticsManager.setPlatform(reporter);
        } catch (Throwable e) {
            AnalyticsManager.errorEvent("error", "AnalyticsLoader|init", e);
            Console.console(IDebugLog.ERROR, "can not create analytics " + config.id + "|" + e);
        }
    }

    /**
     * 平台名到本地实现类的映射
     */
    private static String getClassName(String platformName) {
        // A null platformName gives false here, so init reports it as unknown.
        if (SdkConstant.ANALYTICS_PLATEFORM_UMENG.equalsIgnoreCase(platformName)) {
            return "com.dralelix.analytics.UmengAnalytics";
        }
        return null;
    }
}
