/*
 * Contract for reporting item purchases, by count alone or with a unit price.
 */
package com.leo.car.bjcp.report;

public abstract class ItemPurchaseReporter {

    public abstract void purchase(String itemName, int number);

    public abstract void purchaseWithPrice(String itemName, int number,
            double price);
}
