/*
 * Event reporter that ignores every event; Report installs it.
 */
package com.leo.car.bjcp.report;

public class NoOpEventReporter extends EventReporter {

    @Override
    public void onEvent(String event) {
    }
}
