/*
 * Defines the logging contract: consecutive integer source codes from 1000 to 1033 that each
 * select a message layout, one shared log tag, and a single varargs method whose expected params
 * depend on the code.
 */
package com.dralelix.debug;

public interface IDebugLog {

	int DEBUG = 1000;

	int LOG = 1001;

	int ERROR = 1002;

	int CREATE_ENGINER = 1003;

	int CHANGE_ENGINER = 1004;

	int NEW_ENGINER = 1005;

	int TRYMAIN_ENGINER = 1006;

	int CHANGE_INCHEST_ENGINER = 1007;

	int ALL_ENGINER = 1008;

	int TRY_EVENT_LOAD = 1009;

	int TRY_EVENT_LOADTODISPLAY_VIEW = 1010;

	int TRY_EVENT_LOADTODISPLAY_POINT = 1011;

	int TRY_EVENT_DISPLAY_VIEW = 1012;

	int TRY_EVENT_DISPLAY_POINT = 1013;

	int PRELOAD = 1014;

	int INIT_SDKCONFIG = 1015;

	int REQUEST_SDKCONFIG = 1016;

	int ENGINER_INIT = 1017;

	int AD_CRRENT_DISPLAY = 1018;

	int ENGINER_REST = 1019;

	int ENGINER_SHOWTONEXT = 1020;

	int ENGINER_SHOWTONEXT_CHANGE = 1021;

	int ENGINER_SHOWTONEXT_INT = 1022;

	int ENGINER_SHOWTONEXT_EX = 1023;

	int ADDSHOWTYPETRYVERICAL = 1024;

	int CLEARSHOWTYPETRYVERICAL = 1025;

	int ATTACHTOSCREEN_LOADED = 1026;

	int ATTACHTOSCREEN_NOLOADED = 1027;

	int ATTACHTOSCREEN_LOADED_VIEW = 1028;

	int ATTACHTOSCREEN_NOLOADED_VIEW = 1029;

	int POST_SHOWNEXTEVNET = 1030;

	int POST_TRYLOAD = 1031;

	int POST_TRYLOAD2 = 1032;

	int CREATE_ANALYTICS = 1033;

	String LOG_TAG = "hippo_sdk";

	/**
	 * The source code alone tells an implementation how to read params. DebugLogConsole reads
	 * fixed positions, so callers must pass enough strings, in the expected order, for the code
	 * they use.
	 */
	void console(int source, String... params);
}
