/*
 * Contract for sending a named analytics event as a plain string.
 */
package com.leo.car.bjcp.report;

public abstract class EventReporter {

    public abstract void onEvent(String event);
}
