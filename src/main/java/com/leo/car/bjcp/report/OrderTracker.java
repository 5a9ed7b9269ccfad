/*
 * Contract for tracking one payment order through start, complete, cancel and finish;
 * PendingOrderTracker keeps the order id between those calls.
 */
package com.leo.car.bjcp.report;

public abstract class OrderTracker {

    public abstract boolean hasPendingOrder();

    public abstract void startOrder(String orderId);

    public abstract void completeOrder(String orderId, String result);

    public abstract void cancelOrder(String orderId);

    public abstract void finishOrder(String result);

    public abstract void flushPending();

    public abstract void trackOrder(String orderId);
}
