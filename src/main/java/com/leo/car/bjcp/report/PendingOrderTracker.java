/*
 * Holds at most one open order id. startOrder sets it, completeOrder and cancelOrder clear it, and
 * hasPendingOrder reports whether one is set.
 */
package com.leo.car.bjcp.report;

import com.telmevex.woo3d.util.Assert;

public class PendingOrderTracker extends OrderTracker {

    private String orderId = null;

    @Override
    public void flushPending() {
        Assert.notNull(orderId);
        // With no order open the cancel is skipped; otherwise the stored id, not an argument, is
        // cancelled, which clears it.
        if (orderId != null) {
            cancelOrder(orderId);
        }
    }

    @Override
    public void trackOrder(String orderId) {
    }

    @Override
    public void completeOrder(String orderId, String result) {
        // The argument is not compared with the stored id, so any call clears the open order.
        this.orderId = null;
    }

    @Override
    public void startOrder(String orderId) {
        this.orderId = orderId;
        trackOrder(orderId);
    }

    @Override
    public boolean hasPendingOrder() {
        return orderId != null;
    }

    @Override
    public void cancelOrder(String orderId) {
        this.orderId = null;
    }

    @Override
    public void finishOrder(String result) {
        Assert.notNull(orderId);
        if (orderId != null) {
            completeOrder(orderId, result);
        }
    }

}
