/*
 * Report agent that returns null as its channel id and tracks no level.
 */
package com.leo.car.bjcp.report;

import android.content.Context;

public class NoOpReportAgent extends ReportAgent {

    @Override
    protected String getChannelId(Context context) {
        return null;
    }

    @Override
    public void track(int level) {
    }
}
