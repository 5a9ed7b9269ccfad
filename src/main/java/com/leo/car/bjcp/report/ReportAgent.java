/*
 * Base analytics agent. The shared appTag prefixes every order id from
 * PaymentReporter.createOrderId.
 */
package com.leo.car.bjcp.report;

import android.content.Context;

public abstract class ReportAgent {

    public static String appTag;

    public final void init(Context context) {
        getChannelId(context);
    }

    protected abstract String getChannelId(Context context);

    public abstract void track(int level);
}
