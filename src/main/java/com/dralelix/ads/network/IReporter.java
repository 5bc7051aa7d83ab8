/*
 * Event reporter; its type number is the key ReportManager stores it under.
 */
package com.dralelix.ads.network;

/**
 * 上报抽象接口
 */
public interface IReporter {

    void report(String categoryId, String actionId, String eventId, String label);

    int getReporterType();
}
