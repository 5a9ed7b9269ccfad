package com.leo.car.bjcp.report;

public class NoOpEventReporter extends EventReporter {

}
