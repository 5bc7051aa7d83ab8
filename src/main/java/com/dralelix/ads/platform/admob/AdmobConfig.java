/*
 * Holds the log tag and the logging switch shared by the AdMob classes.
 */
package com.dralelix.ads.platform.admob;

import com.dralelix.debug.Console;

class AdmobConfig {
    static String tag = "hippo_sdk";
    static boolean logEnabled = Console.LOG_FLAG;
}
