package com.dralelix.report;

import android.content.Context;
import android.util.Log;

import com.dralelix.Core;
import com.dralelix.ads.extra.AdsExtraConfig;
import com.dralelix.ads.network.IReporter;
import com.dralelix.ads.network.ReportManager;
import com.dralelix.ads.network.callbacks.UploadCallback;
import com.dralelix.ads.network.requests.UploadRequest;
import com.dralelix.database.dao.MediationEvent;
import com.dralelix.database.tool.TableOperate;
import com.dralelix.thread.CoreThreadManager;
import com.dralelix.util.NetUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 认定数据上报
 */
public class MediationReporter implements IReporter {

    //判断是否初始化
    private static boolean started;
    private static MediationReporter instance;
    private static List<MediationEvent> pendingEvents;
    private static ScheduledExecutorService scheduler;

    private static Context appContext;

    public static void start(Context context, boolean alreadyCreateTask) {
        if (!started) {
            if (appContext == null) {
                appContext = context;
            }
            if (instance == null) {
                instance = new MediationReporter();
                ReportManager.addReporter(instance);
            }
            if (!alreadyCreateTask) {
                started = true;
                long intervalSeconds = AdsExtraConfig.getInstance().reportInterval * 60L;
                if (intervalSeconds > 0) {
                    if (scheduler == null) {
                        scheduler = new ScheduledThreadPoolExecutor(2);
                    }

                    //第一次立即上报,之后隔一段时间上报
                    scheduler.scheduleAtFixedRate(loadPendingTask, 0, intervalSeconds, TimeUnit.SECONDS);
                }
            }
        }

    }

    @Override
    public int getReporterType() {
        return ReportManager.JAGUAR_REPORTER;
    }

    /**
     * @param platform 认定数据的平台
     * @param adtype   数据类型
     * @param adid     广告id
     * @param type     事件类型
     */
    @Override
    public void report(String platform, String adtype, String adid, String type) {
        //构建认定数据对象
        MediationEvent event = buildEvent(platform, adtype, adid, type);
        //判断是否start
        if (!started) {
            if (Core.getContext() == null) {
                Log.e("hippo_sdk", "还未开启上报效果");
                return;
            } else {
                //start
                start(Core.getContext(), true);
            }
        }
        if (NetUtil.isNetworkAvailable(appContext) && AdsExtraConfig.getInstance().reportInterval <= 0) {
            //有网络，上报策略，不定时上报（实时），每次上报都需要从数据库查询操作
            pendingEvents = TableOperate.getInstance(appContext).queryAndDeleteAll(TableOperate.TABLE_MEDIATION, MediationEvent.class);
            if (pendingEvents == null) {
                pendingEvents = new ArrayList<>();
            }
            //充数据库查询的对象集合中添加此次上报的认定数据对象
            pendingEvents.add(event);
            CoreThreadManager.runOnThread(uploadTask(pendingEvents));
        } else {
            //没有网络，无论何种策略，都先插入数据库
            TableOperate.getInstance(appContext).insert(TableOperate.TABLE_MEDIATION, event);
        }
    }

    /**
     * 在网络良好的状态下request数据；每个任务持有自己的事件列表，避免被下一次上报覆盖
     */
    private static Runnable uploadTask(final List<MediationEvent> events) {
        return new Runnable() {
            @Override
            public void run() {
                //执行请求
                UploadRequest.create(events, new UploadCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailure(List<MediationEvent> failedEvents) {
                        //将这些认定数据插入到数据库当中
                        TableOperate.getInstance(appContext).insertAll(TableOperate.TABLE_MEDIATION, failedEvents);
                    }
                }).sendRequest();
            }
        };
    }

    /**
     * 此方法不会在主线程中调用，会另创建一个线程
     * 从数据库中查询数据
     */
    private static Runnable loadPendingTask = new Runnable() {
        @Override
        public void run() {
            //从数据库中查询所有的认定数据
            pendingEvents = TableOperate.getInstance(appContext).queryAndDeleteAll(TableOperate.TABLE_MEDIATION, MediationEvent.class);
            //如果返回的认定数据集合不为null 并且数量大于0 则将这些数据进行上报
            if (pendingEvents != null && pendingEvents.size() > 0) {
                //从数据库中拿到的结果进行上报
                uploadTask(pendingEvents).run();
            }
        }
    };

    /**
     * 构建认定数据对象
     */
    private static MediationEvent buildEvent(String platform, String adtype, String adid, String type) {
        MediationEvent event = new MediationEvent();
        event.setPlatform(platform);
        event.setAdtype(adtype);
        event.setAdid(adid);
        event.setType(type);
        event.setTime(String.valueOf(System.currentTimeMillis()));
        return event;
    }

}
