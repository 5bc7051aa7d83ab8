package com.dralelix.analytics;

import com.dralelix.ads.network.IReporter;
import com.dralelix.debug.Console;
import com.dralelix.debug.IDebugLog;
import com.dralelix.thread.CoreThreadManager;

/**
 * 统计事件入口。事件先交给CoreThreadManager的统计任务队列，
 * 在runAnalyticsTasks之后发送到统计平台（没有平台时只输出到Console）。<br>
 * 上报映射：report(category, action, event, level)，所有方法都不抛异常。
 */
public class AnalyticsManager {

    /**
     * errorEvent使用的级别
     */
    private static final int LEVEL_ERROR = 3;
    /**
     * adShow、adClick使用的级别
     */
    private static final int LEVEL_AD = 2;

    private static final String CATEGORY_AD_SHOW = "ad_show";
    private static final String CATEGORY_AD_CLICK = "ad_click";

    /**
     * volatile so that a platform set on one thread is seen by tasks running on other threads.
     */
    private static volatile IReporter platform;

    /**
     * 设置统计平台，由AnalyticsLoader调用
     */
    public static void setPlatform(IReporter reporter) {
        platform = reporter;
    }

    /**
     * 自定义事件
     *
     * @param level 事件级别
     */
    public static void sendCustomEvent(int level, String category, String action, String label) {
        // level is turned into a string only when the task runs, and is passed as the last
        // argument of report.
        post(category, action, label, level);
    }

    /**
     * 错误事件，event为异常的toString
     */
    public static void errorEvent(String category, String action, Throwable e) {
        post(category, action, String.valueOf(e), LEVEL_ERROR);
    }

    /**
     * 广告展示事件
     */
    public static void adShow(String adType, String platformName, String id) {
        // A null platformName or id is written as "null", e.g. "name|null".
        post(CATEGORY_AD_SHOW, adType, platformName + "|" + id, LEVEL_AD);
    }

    /**
     * 广告点击事件
     */
    public static void adClick(String adType, String platformName, String id) {
        post(CATEGORY_AD_CLICK, adType, platformName + "|" + id, LEVEL_AD);
    }

    /**
     * The task captures only the arguments; the receiving platform is read when it runs, so events
     * queued before setPlatform still reach a platform set in time.
     */
    private static void post(final String category, final String action, final String event, final int level) {
        CoreThreadManager.addToAnalyticsTask(new Runnable() {
            @Override
            public void run() {
                dispatch(category, action, event, String.valueOf(level));
            }
        });
    }

    private static void dispatch(String category, String action, String event, String level) {
        Console.console(IDebugLog.LOG, "analytics:" + category + "|" + action + "|" + event + "|level=" + level);
        // Read once so the null check and the call use the same reporter even if setPlatform runs
        // meanwhile.
        IReporter reporter = platform;
        if (reporter != null) {
            try {
                reporter.report(category, action, event, level);
            } catch (Throwable t) {
                // 统计平台出错时忽略：平台加载后事件在调用方线程上发送，不能影响调用方
            }
        }
    }
}
