package com.leo.car.bjcp.report;

public abstract class EventReporter {

}
