/*
 * Extends Otto's Bus with a static registry that hands out one bus per string key, creating it on
 * the first request and reusing it afterwards. Buses from the registry are EventBusProxy
 * instances. One built with ThreadEnforcer.MAIN reposts every event through the application's UI
 * handler. registerApp must run before such a post, because the proxy reads the static application
 * field.
 */
package com.drabevo.frcltravel.app.event;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;
import com.drabevo.frcltravel.app.MainApp;

import java.util.HashMap;
import java.util.Map;

public class EventBus extends Bus {
	private static Map<String, EventBus> map = new HashMap<String, EventBus>();
	private static MainApp application;

	public static void registerApp(MainApp application) {
		EventBus.application = application;
	}

	public EventBus() {
		super(ThreadEnforcer.ANY);
	}

	public EventBus(ThreadEnforcer enforcer) {
		super(enforcer);
	}

	/**
	 * Synchronized so that concurrent first requests for one key share a single bus. This overload
	 * creates a proxy whose type stays ANY.
	 */
	public static synchronized EventBus getEventBus(String key) {
		EventBus eventBus = map.get(key);
		if (eventBus == null) {
			eventBus = new EventBusProxy();
			map.put(key, eventBus);
		}
		return eventBus;
	}

	/**
	 * If the key already exists, the stored bus is returned and the enforcer argument is ignored,
	 * so the first caller for a key decides its thread mode.
	 */
	public static synchronized EventBus getEventBus(String key, ThreadEnforcer enforcer) {
		EventBus eventBus = map.get(key);
		if (eventBus == null) {
			eventBus = new EventBusProxy(enforcer);
			map.put(key, eventBus);
		}
		return eventBus;
	}

	static class EventBusProxy extends EventBus {

		private ThreadEnforcer type = ThreadEnforcer.ANY;

		public ThreadEnforcer getType() {
			return type;
		}

		public void setType(ThreadEnforcer type) {
			this.type = type;
		}

		public EventBusProxy() {

		}

		public EventBusProxy(ThreadEnforcer enforcer) {
			super(enforcer);
			type = enforcer;
		}

		@Override
		public void post(final Object obj) {

			// type equals MAIN only when the proxy was built through the enforcer constructor with
			// MAIN; in every other case the event is delivered directly on the posting thread.
			if (type == ThreadEnforcer.MAIN) {
				// 切换到主线程分发事件
				application.getUIHandler().post(new Runnable() {

					@Override
					public void run() {
						EventBusProxy.super.post(obj);
					}
				});
			} else {
				super.post(obj);
			}

		}
	}

}
