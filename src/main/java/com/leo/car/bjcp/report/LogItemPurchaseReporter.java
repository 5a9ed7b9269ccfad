package com.leo.car.bjcp.report;

import com.telmevex.woo3d.util.DebugLog;

public class LogItemPurchaseReporter extends ItemPurchaseReporter {

    @Override
    public void purchase(String itemName, int number) {
    }

    @Override
    public void purchaseWithPrice(String itemName, int number, double price) {

        DebugLog.log("购买道具: " + itemName);
        DebugLog.log("道具数目：" + number);
        DebugLog.log("道具单价：" + price);
        DebugLog.log("道具总价：" + number * price);
    }
}
