/*
 * Feeds every request passed to add into one static single-thread executor, so requests run one at
 * a time in the order they were queued, and the caller returns at once.
 */
package com.norlavo.base.database;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs requests one after another on a worker thread; each replies through its own Handler.
 */
public class RequestQueue {

	/**
	 * A daemon thread never keeps the process alive; if one request throws, the executor still
	 * goes on to the next.
	 */
	private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "RequestQueue");
			t.setDaemon(true);
			return t;
		}
	});

	public static void add(BaseRequest request) {
		WORKER.execute(request);
	}
}
