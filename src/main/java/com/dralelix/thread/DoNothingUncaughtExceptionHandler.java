package com.dralelix.thread;

import com.dralelix.analytics.AnalyticsManager;

/**
 * 线程未捕获异常处理：上报错误事件并打印堆栈<br>
 */
public class DoNothingUncaughtExceptionHandler implements
		Thread.UncaughtExceptionHandler {

	public void uncaughtException(Thread thread, Throwable ex) {
		AnalyticsManager.errorEvent("error", "Thread:" + thread.getName(), ex);
		ex.printStackTrace();
	}

	private static DoNothingUncaughtExceptionHandler caught;

	public static DoNothingUncaughtExceptionHandler getInstance() {
		if (caught == null) {
			caught = new DoNothingUncaughtExceptionHandler();
		}
		return caught;
	}

}
