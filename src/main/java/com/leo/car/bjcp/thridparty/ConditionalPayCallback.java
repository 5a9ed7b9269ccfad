/*
 * A PayCallback that also says, through isAvailable, whether it can be used.
 */
package com.leo.car.bjcp.thridparty;

/**
 * 有条件的支付回调。
 *
 */
public abstract class ConditionalPayCallback extends PayCallback {
    public abstract boolean isAvailable();
}
