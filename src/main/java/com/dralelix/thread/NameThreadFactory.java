package com.dralelix.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NameThreadFactory implements ThreadFactory {
	private AtomicInteger threadNumber;
	private String tagName;

	NameThreadFactory(String name) {
		tagName = "Thread:" + name;
		threadNumber = new AtomicInteger(0);
	}

	public Thread newThread(Runnable r) {
		Thread thread = new Thread(r, tagName + "-" + threadNumber.incrementAndGet());
		thread.setUncaughtExceptionHandler(DoNothingUncaughtExceptionHandler
				.getInstance());
		return thread;
	}
}
