/*
 * Keeps one application-wide Context in a static field and, when init gets a non-null context,
 * starts GAID lookup while swallowing its exceptions. getContext returns null until init runs.
 */
package com.dralelix;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dralelix.util.GaidUtil;

public class Core {

    public static final int BASE_VERSION = 2000;
    public static final String BASE_VERSIONNAME = "2.0.0";

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    public static void init(Context context) {
        Core.context = context;

        if (context != null) {

            try {
                GaidUtil.initGaid(context);
            } catch (Exception e) {

            }

        }

    }

    public static Context getContext() {
        return context;
    }

}
