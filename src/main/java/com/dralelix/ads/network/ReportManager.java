/*
 * Static registry of reporters keyed by their reporter type. report forwards an event to the
 * reporter registered for the given type.
 */
package com.dralelix.ads.network;

import android.util.SparseArray;

/**
 * 上报管理器
 */
public class ReportManager {

    public static final int JAGUAR_REPORTER = 0x01;
    public static final int GOURD_REPORTER = 0x02;

    /**
     * Created lazily by the first addReporter. Until then, report drops every event.
     */
    private static SparseArray<IReporter> mReporters;

    public static void addReporter(IReporter reporter) {
        if (mReporters == null) {
            mReporters = new SparseArray<>(5);
        }

        // SparseArray.append falls back to put when the key is not larger than the last one, so a
        // second reporter of the same type replaces the first.
        mReporters.append(reporter.getReporterType(), reporter);
    }

    public static void report(int reporterType, String categoryId, String actionId, String eventId, String label) {
        if (mReporters != null) {
            mReporters.get(reporterType).report(categoryId, actionId, eventId, label);
        }
    }

}
