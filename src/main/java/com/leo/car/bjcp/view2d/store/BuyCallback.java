/*
 * Payment callback for an item purchase: on success it credits the items and deducts coins through
 * the store, and when showResult is called it offers a coin exchange.
 */
package com.leo.car.bjcp.view2d.store;

import android.content.Context;

import com.leo.car.bjcp.thridparty.ConditionalPayCallback;
import com.leo.car.bjcp.view2d.data.GameData;

class BuyCallback extends ConditionalPayCallback
{
  final BuyConfirmListener parent;
  private final int itemType;
  private final int count;

  BuyCallback(BuyConfirmListener buyConfirmListener, int paramInt1, int paramInt2)
  {
    this.parent = buyConfirmListener;
    this.itemType = paramInt1;
    this.count = paramInt2;
  }

  @Override
  public void onSuccess()
  {
    this.parent.store.applyPurchase(this.itemType, this.count);
  }

  @Override
  public void showResult(Context context, int code)
  {
    this.parent.store.showInsufficientCoinsDialog();
  }
  @Override
  public boolean isAvailable()
  {
    // Compares against the store's shared cost field, which the item dialog last set, not against
    // this callback's own count.
    return GameData.money >= this.parent.store.cost;
  }
}
