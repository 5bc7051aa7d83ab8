/*
 * Turns an IDebugLog source code and its positional string params into one Android log line under
 * LOG_TAG. The switch on source picks both the message layout and the log level (debug, info,
 * error or verbose), so each code expects its own number and order of params. Exceptions thrown
 * while reading params or building the message are swallowed and do not reach the caller.
 */
package com.dralelix.debug;

import android.util.Log;

/**
 * Console打印输出
 * 
 */
public class DebugLogConsole implements IDebugLog {

	@Override
	public void console(int source, String... params) {
		// Every case runs inside this try. A params array that is too short raises
		// ArrayIndexOutOfBoundsException, which the empty catch discards, so that event is simply
		// not logged. For example, CHANGE_ENGINER passed a single string fails when it reads index
		// 2.
		try {
			String msg = null;
			String name = null;// 引擎名字
			switch (source) {
			// DEBUG, LOG and ERROR write params[0] unchanged and differ only in log level.
			case DEBUG:
				msg = params[0];
				Log.d(LOG_TAG, msg);
				break;
			case LOG:
				msg = params[0];
				Log.i(LOG_TAG, msg);
				break;
			case ERROR:
				msg = params[0];
				Log.e(LOG_TAG, msg);
				break;
			case CREATE_ENGINER:
				name = params[0];
				String _callfrom = params[1];
				msg = "创建引擎实例，包名：{" + name + "}，来源" + _callfrom;
				Log.v(LOG_TAG, msg);
				break;
			case CHANGE_ENGINER:
				String _oldEnginerType = params[0];
				String _adType = params[1];
				String _eventSource = params[2];
				// equals is called on the third param, so a null params[2] throws and nothing is
				// logged. Codes 1, 2, 3, 12 and 13 are replaced by descriptive labels; any other
				// value is printed as given, so "7" stays "7".
				if (_eventSource.equals("1")) {
					_eventSource = "加载";
				} else if (_eventSource.equals("2")) {
					_eventSource = "显示到view";
				} else if (_eventSource.equals("3")) {
					_eventSource = "显示到屏幕";
				} else if (_eventSource.equals("12")) {
					_eventSource = "加载并且显示到view";
				} else if (_eventSource.equals("13")) {
					_eventSource = "加载并且显示到屏幕";
				}
				msg = "切换引擎实例，旧引擎实例类型：{" + _oldEnginerType + "}，广告类型：" + _adType + "，事件来源：" + _eventSource;
				Log.v(LOG_TAG, msg);
				break;
			case NEW_ENGINER:
				String _newEnginerType = params[0];
				msg = "试用新的引擎实例，类型：" + _newEnginerType;
				Log.v(LOG_TAG, msg);
				break;
			case TRYMAIN_ENGINER:
				String enginerType = params[0];
				msg = "再次重试主引擎实例，类型：" + enginerType;
				Log.v(LOG_TAG, msg);
				break;
			case CHANGE_INCHEST_ENGINER:
				enginerType = params[0];
				msg = "所有引擎重试出错，采取备用策略重试，类型：" + enginerType;
				Log.v(LOG_TAG, msg);
				break;
			case ALL_ENGINER:
				String adType = params[0];
				String enginerList = params[1];
				msg = "所有广告平台全部重试过一次无法加载广告,终止！--------广告类型：" + adType + "，重试列表：" + enginerList;
				Log.e(LOG_TAG, msg);
				// falls through to TRY_EVENT_LOAD
			case TRY_EVENT_LOAD:
				// Runs both for TRY_EVENT_LOAD and after ALL_ENGINER, so a give-up event writes an
				// error line followed by this info line.
				msg = "引擎切换后EVENT_LOAD";
				Log.i(LOG_TAG, msg);
				break;
			case TRY_EVENT_LOADTODISPLAY_VIEW:
				msg = "引擎切换后EVENT_LOADTODISPLAY_VIEW";
				Log.i(LOG_TAG, msg);
				break;
			case TRY_EVENT_LOADTODISPLAY_POINT:
				msg = "引擎切换后EVENT_LOADTODISPLAY_POINT";
				Log.i(LOG_TAG, msg);
				break;
			case TRY_EVENT_DISPLAY_VIEW:
				msg = "引擎切换后EVENT_DISPLAY_VIEW";
				Log.i(LOG_TAG, msg);
				break;
			case TRY_EVENT_DISPLAY_POINT:
				msg = "引擎切换后EVENT_DISPLAY_POINT";
				Log.i(LOG_TAG, msg);
				break;
			case PRELOAD:
				String _engines = params[0];
				adType = params[1];
				msg = "预加载,引擎：" + _engines + ",广告类型：" + adType;
				Log.d(LOG_TAG, msg);
				break;

			case INIT_SDKCONFIG:
				String ads = params[0];
				String appkeys = params[1];
				// Only the first param is printed. The second appears as "***" when present and as
				// "null" when absent, so its value never reaches the log.
				msg = "sdkconfig初始化,appkey:" + ads + ",appsecret:" + (appkeys == null ? null : "***");
				Log.d(LOG_TAG, msg);
				break;
			case REQUEST_SDKCONFIG:
				// The message is left empty and no Log call is made, so this code produces no
				// output.
				msg = "";
				break;
			case ENGINER_INIT:
				String from = params[0];
				msg = "初始化引擎,appid={" + from + "}";
				Log.i(LOG_TAG, msg);
				break;
			case AD_CRRENT_DISPLAY:
				from = params[0];
				String p = params[1];
				msg = from + "找到状态：" + p;
				Log.i(LOG_TAG, msg);
				break;
			case ENGINER_REST:
				from = params[0];
				msg = "引擎重试计数自动清零,getType=" + from;
				Log.i(LOG_TAG, msg);
				break;
			case ENGINER_SHOWTONEXT:
				String TryVertical = params[0];
				String eventsource = params[1];
				String showType = params[2];
				msg = "onShowToNext......TryVertical:" + TryVertical + ",eventsource:" + eventsource + "ShowType:"
						+ showType;
				Log.d(LOG_TAG, msg);
				break;
			case ENGINER_SHOWTONEXT_CHANGE:
				from = params[0];
				msg = "引擎内部暂时超出，尝试去切换别的引擎" + from;
				Log.d(LOG_TAG, msg);
				break;
			case ENGINER_SHOWTONEXT_INT:
				msg = "引擎内部重试次数以内";
				Log.d(LOG_TAG, msg);
				break;
			case ENGINER_SHOWTONEXT_EX:
				msg = "引擎内部找不到下一条，尝试去切换别的引擎";
				Log.d(LOG_TAG, msg);
				break;
			case ADDSHOWTYPETRYVERICAL:
				from = params[0];
				msg = "引擎错误计数器=" + from + ",类型：" + params[1];
				Log.d(LOG_TAG, msg);
				break;
			case CLEARSHOWTYPETRYVERICAL:
				// Reads params[1] and ignores params[0], so callers must still pass at least two
				// params. With only one, the index error is caught and nothing is logged.
				from = params[1];
				msg = "重置引擎错误计数器:类型=" + from;
				Log.d(LOG_TAG, msg);
				break;
			case ATTACHTOSCREEN_LOADED:
				from = params[0];
				msg = "有加载完成的广告，直接显示,广告平台：" + from;
				Log.d(LOG_TAG, msg);
				break;
			case ATTACHTOSCREEN_NOLOADED:
				from = params[0];
				msg = "没有加载完成的广告，去加载下一条,广告平台：" + from;
				Log.d(LOG_TAG, msg);
				break;

			case ATTACHTOSCREEN_LOADED_VIEW:
				from = params[0];
				msg = "有加载完成的广告，直接显示view,广告平台：" + from;
				Log.d(LOG_TAG, msg);
				break;
			case ATTACHTOSCREEN_NOLOADED_VIEW:
				from = params[0];
				msg = "没有加载完成的广告，去加载下一条View,广告平台：" + from;
				Log.d(LOG_TAG, msg);
				break;

			case POST_SHOWNEXTEVNET:
				String _type = params[0];
				msg = "显示下一个广告,type:" + _type + ",广告平台：" + params[1];
				Log.d(LOG_TAG, msg);
				break;
			case POST_TRYLOAD:
				String _type2 = params[0];
				msg = "当前广告不再重试了,type:" + _type2 + ",广告平台：" + params[1];
				Log.d(LOG_TAG, msg);
				break;
			case POST_TRYLOAD2:
				_type2 = params[0];
				msg = "当前广告重试,type:" + _type2 + ",广告平台：" + params[1];
				Log.d(LOG_TAG, msg);
				break;
			case CREATE_ANALYTICS:
				String appKey = params[0];
				String t = params[1];
				// The literal-first equals is null-safe. A t of "d" logs the key with a dex note;
				// any other t, including null, takes the masked branch, where t shows as "***" or
				// "null".
				if ("d".equals(t)) {
					Log.d(LOG_TAG, "创建统计服务:" + appKey + ", form dex");
				} else {
					Log.d(LOG_TAG, "appkey:" + appKey + ",appSecret:" + (t == null ? null : "***"));
				}
				break;
			default:
				// Unknown codes log the code and the array's default toString, which shows its
				// type and hash rather than the strings it holds.
				Log.d(LOG_TAG, "source:" + source + ",params:" + params.toString());
				break;
			}
		} catch (Exception e) {
		}
	}
}
