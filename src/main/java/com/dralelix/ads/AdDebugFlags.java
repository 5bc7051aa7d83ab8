/*
 * A chained builder sets a static debug flag, read through isDebugEnabled, and the console log
 * flag; nothing here switches either back off.
 */
package com.dralelix.ads;

import com.dralelix.debug.Console;

public class AdDebugFlags {

    private static boolean debugEnabled = false;

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static class DebugBuilder{
        public DebugBuilder enableDebug(){
            debugEnabled = true;
            return this;
        }

        public DebugBuilder enableLog(){
            Console.LOG_FLAG = true;
            return this;
        }
    }


}
