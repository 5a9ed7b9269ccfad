/*
 * Writes priced purchases to the log, including total = number × price, so 3 × 2.5 gives 7.5;
 * purchase without a price records nothing.
 */
package com.leo.car.bjcp.report;

import com.telmevex.woo3d.util.LogUtil;

public class LogItemPurchaseReporter extends ItemPurchaseReporter {

    @Override
    public void purchase(String itemName, int number) {
    }

    @Override
    public void purchaseWithPrice(String itemName, int number, double price) {

        LogUtil.log("购买道具: " + itemName);
        LogUtil.log("道具数目：" + number);
        LogUtil.log("道具单价：" + price);
        LogUtil.log("道具总价：" + number * price);
    }
}
