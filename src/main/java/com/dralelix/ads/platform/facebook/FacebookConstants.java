/*
 * Holds the log tag and the debug-log switch that the Facebook ad classes read.
 */
package com.dralelix.ads.platform.facebook;

import com.dralelix.debug.Console;

class FacebookConstants {
    static String TAG = "hippo_sdk";  //log tag
    static boolean logEnabled = Console.LOG_FLAG;  //是否开启调试输入
}
