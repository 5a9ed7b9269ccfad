/*
 * Stores each message as a pair of code and argument. dispatch drains the queue in the order sent
 * and wraps the argument in a one-element params array.
 */
package com.telmevex.woo3d.components;

import com.telmevex.woo3d.scene.Scene;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 消息端点: 任何线程发来的消息排队, 由引擎线程在下一帧交给场景的onMessage
 */
public class MessageComponent {
	private final ConcurrentLinkedQueue<Object[]> queue = new ConcurrentLinkedQueue<Object[]>();

	public void sendMessage(int what, Object arg) {
		// what is boxed to Integer here and unboxed in dispatch.
		queue.add(new Object[] { what, arg });
	}

	public void dispatch(Scene scene) {
		Object[] message;
		while ((message = queue.poll()) != null) {
			scene.onMessage((Integer) message[0], new Object[] { message[1] }, scene.getWorld(), scene.getFrameBuffer());
		}
	}
}
