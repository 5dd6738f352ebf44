// Small working replacement for a task dispatcher library: keeps key/value params per task class
// and runs task classes for the screen that registered last.
package com.norlavo.stub.task;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class TaskDispatcher {

	/** A class that the dispatcher runs: public, with a no-argument constructor. */
	public interface Task {
		/**
		 * @param params the values set through {@code getDispatcher().params(taskClass)} for this class
		 *               and its superclasses (the subclass's win)
		 * @param receiver the object registered last through {@link TaskDispatcher#register(Object)}, or null
		 */
		void run(Map<String, Object> params, Object receiver);
	}

	/** The params of one task class. */
	public static class Params {
		final Map<String, Object> values = new HashMap<String, Object>();

		public synchronized Params put(String key, Object value) {
			values.put(key, value);
			return this;
		}
	}

	public class Dispatcher {
		/** The params of a task class, kept until changed. */
		public synchronized Params params(Class<?> task) {
			Params p = params.get(task);
			if (p == null) {
				p = new Params();
				params.put(task, p);
			}
			return p;
		}

		/**
		 * Runs a new instance of the task class with its params, on a new worker thread when
		 * inBackground, else on the calling thread.
		 */
		public void dispatch(final Class<? extends Task> task, boolean inBackground) {
			Runnable run = new Runnable() {
				public void run() {
					Task t;
					try {
						t = task.newInstance();
					} catch (ReflectiveOperationException e) {
						throw new IllegalArgumentException("Cannot create task " + task, e);
					}
					t.run(paramsOf(task), receiver == null ? null : receiver.get());
				}
			};
			if (inBackground) {
				new Thread(run, task.getSimpleName()).start();
			} else {
				run.run();
			}
		}

		private synchronized Map<String, Object> paramsOf(Class<?> task) {
			Map<String, Object> out = new HashMap<String, Object>();
			java.util.List<Class<?>> chain = new java.util.ArrayList<Class<?>>();
			for (Class<?> c = task; c != null; c = c.getSuperclass()) chain.add(0, c);
			for (Class<?> c : chain) {
				Params p = params.get(c);
				if (p != null) {
					synchronized (p) {
						out.putAll(p.values);
					}
				}
			}
			return out;
		}
	}

	private static TaskDispatcher instance;
	private final Map<Class<?>, Params> params = new HashMap<Class<?>, Params>();
	private final Dispatcher dispatcher = new Dispatcher();
	private volatile WeakReference<Object> receiver;

	public static synchronized TaskDispatcher getInstance() {
		if (instance == null) instance = new TaskDispatcher();
		return instance;
	}

	/** Registers the object (a screen) that the tasks run next report to. */
	public void register(Object receiver) {
		this.receiver = new WeakReference<Object>(receiver);
	}

	public Dispatcher getDispatcher() {
		return dispatcher;
	}
}
