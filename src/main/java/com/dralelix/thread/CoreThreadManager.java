package com.dralelix.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 主要功能是进行线程管理<br>
 */
public class CoreThreadManager {
    private static final String TAG = "CoreThreadManager";

    private static final int CORE_THREAD_NUMBER = 3;

    private static final int MAX_THREAD_NUMBER = 8;

    /**
     * 空闲线程存活时间,单位:秒
     */
    private static final long FREE_THREAD_ALIVE_TIME = 30;

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private static ThreadPoolExecutor executor =
            new ThreadPoolExecutor(CORE_THREAD_NUMBER, MAX_THREAD_NUMBER,
                    FREE_THREAD_ALIVE_TIME, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(),
                    new NameThreadFactory(TAG));

    private static boolean FLAG_AD_CAN_RUN = false;

    private static boolean FLAG_ANALYTICS_CAN_RUN = false;
    //广告任务列表初始容量
    private static final int AD_TASK_SIZE = 64;
    //分析任务列表初始容量
    private static final int ANALYTICS_TASK_SIZE = 2048;
    private static List<Runnable> adTasks;
    private static List<Runnable> analyticsTasks;
    //运行在主线程中
    public static void runOnUiThread(Runnable task) {
        mainHandler.post(task);
    }

    //运行在主线程中，多了一个延迟执行
    public static void runOnUiDelayedThread(Runnable task, long delayms) {
        mainHandler.postDelayed(task, delayms);
    }

    //子线程执行
    public static void runOnThread(Runnable task) {
        executor.execute(task);
    }

    /**
     * 这个方法用于添加Ad相关任务<br>
     * 在runAdTasks调用之前任务会先缓存，之后在主线程中执行
     */
    public static synchronized void addToAdTask(Runnable adTask) {
        if (FLAG_AD_CAN_RUN) {
            runOnUiThread(adTask);
        } else {
            if (adTasks == null) {
                adTasks = new ArrayList<>(AD_TASK_SIZE);
            }
            adTasks.add(adTask);
        }
    }

    /**
     * 此方法用于添加分析任务，如果没有调用runAnalyticsTasks<br>
     * 则添加的任务不会执行！<br>
     * <br>
     */
    public static synchronized void addToAnalyticsTask(Runnable analyticsTask) {
        if (FLAG_ANALYTICS_CAN_RUN) {
            analyticsTask.run();
        } else {
            if (analyticsTasks == null) {
                analyticsTasks = new ArrayList<>(ANALYTICS_TASK_SIZE);
            }
            analyticsTasks.add(analyticsTask);
        }
    }

    public static void runAdTasks() {
        CoreThreadManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                synchronized (CoreThreadManager.class) {
                    FLAG_AD_CAN_RUN = true;
                    if (adTasks != null && adTasks.size() > 0) {
                        for (Runnable adTask : adTasks) {
                            adTask.run();
                        }
                        adTasks.clear();
                    }
                }
            }
        });
    }

    public static synchronized void runAnalyticsTasks() {
        FLAG_ANALYTICS_CAN_RUN = true;
        if (analyticsTasks != null && analyticsTasks.size() > 0) {
            for (Runnable analyticsTask : analyticsTasks) {
                CoreThreadManager.runOnThread(analyticsTask);
            }
            analyticsTasks.clear();
        }
    }
}
