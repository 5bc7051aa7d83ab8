package com.dralelix.thread;

import java.util.concurrent.ThreadFactory;

public class NameThreadFactory implements ThreadFactory {
	private int threadNumber;
	private String tagName;

	NameThreadFactory(String name) {
		tagName = "Thread:" + name;
		threadNumber = 0;
	}

	public Thread newThread(Runnable r) {
		threadNumber++;
		Thread thread = new Thread(r, tagName + "-" + threadNumber);
		thread.setUncaughtExceptionHandler(DoNothingUncaughtExceptionHandler
				.getInstance());
		return thread;
	}
}
