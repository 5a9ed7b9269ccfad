/*
 * Static registry of message components by name, backed by a ConcurrentHashMap. register
 * overwrites an existing name, and getComponent returns null for an unknown one.
 */
package com.telmevex.woo3d.message;

import com.telmevex.woo3d.components.MessageComponent;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 按名字登记的消息端点, 引擎登记"CAR"
 */
public final class MessageCenter {
	private static final ConcurrentHashMap<String, MessageComponent> components = new ConcurrentHashMap<String, MessageComponent>();

	public static void register(String name, MessageComponent component) {
		components.put(name, component);
	}

	public static MessageComponent getComponent(String name) {
		return components.get(name);
	}
}
