/*
 * Success handler for the coin payment: it credits the coins, saves and redraws the balance
 * through the store, then shows a short toast.
 */
package com.leo.car.bjcp.view2d.store;

import android.widget.Toast;

import com.leo.car.bjcp.thridparty.PayCallback;

class PurchaseCallback extends PayCallback
{
  final Store store;

  PurchaseCallback(Store paramStore)
  {
    this.store = paramStore;
  }

  @Override
  public void onSuccess()
  {
    this.store.grantCoins();
    Toast.makeText(this.store, "计费成功", Toast.LENGTH_SHORT).show();
  }
}
