/*
 * Forwards log events to a lazily created DebugLogConsole, but only while the public LOG_FLAG
 * switch is set; otherwise calls do nothing.
 */
package com.dralelix.debug;

public class Console {

	public static boolean LOG_FLAG = false;

	private static IDebugLog mDebugLog;

	public static void console(int source, String... params) {
		if (LOG_FLAG) {
			create();
			if (mDebugLog != null) {
				mDebugLog.console(source, params);
			}
		}
	}

	private static void create() {
		if (mDebugLog == null) {
			mDebugLog = new DebugLogConsole();
		}
	}
}
