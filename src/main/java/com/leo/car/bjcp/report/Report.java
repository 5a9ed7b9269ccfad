/*
 * Static registry of the analytics reporters. init fills every field once, based on
 * AppConfig.reportSdk, and until then the fields are null.
 */
package com.leo.car.bjcp.report;

import com.leo.car.bjcp.config.AppConfig;

public final class Report {

    private static boolean initialized;

    public static ReportAgent reportAgent;
    public static ActivityLifecycleListener activityListener;
    public static PaymentReporter paymentReporter;
    public static ItemPurchaseReporter itemReporter;
    public static OrderTracker orderTracker;
    public static EventReporter eventReporter;

    public static void init() {
        if (!initialized) {
            // initialized is set only after initSdk returns, so an unsupported SDK type throws and
            // a later init call tries again.
            initSdk();
            initialized = true;
        }
    }

    private static void initSdk() {
        switch (AppConfig.reportSdk) {
            // TALKING_GAME is the only type that creates reporters; YOU_MENG falls through to the
            // exception.
            case TALKING_GAME:
                createReporters();
                return;
            default:
                throw new RuntimeException("错误的数据分析SDK类型: " + AppConfig.reportSdk);
        }
    }

    private static void createReporters() {
        activityListener = new NoOpActivityListener();
        reportAgent = new NoOpReportAgent();
        paymentReporter = new LogPaymentReporter();
        itemReporter = new LogItemPurchaseReporter();
        orderTracker = new PendingOrderTracker();
        eventReporter = new NoOpEventReporter();
    }

    public enum ReportSdkType {
        YOU_MENG, TALKING_GAME
    }

}
