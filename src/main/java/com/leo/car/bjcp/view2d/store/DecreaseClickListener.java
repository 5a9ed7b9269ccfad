/*
 * Minus button of the item dialog: it asks the store to lower the quantity in its dialog view by
 * one, never below one, and to recompute the cost from the unit price.
 */
package com.leo.car.bjcp.view2d.store;

import android.view.View;
import android.view.ViewGroup;

class DecreaseClickListener implements View.OnClickListener
{
  final Store store;
  private final ViewGroup group;
  private final int price;

  DecreaseClickListener(Store store, ViewGroup group, int price)
  {
    this.store = store;
    this.group = group;
    this.price = price;
  }

  public void onClick(View v)
  {

    this.store.adjustQuantity(this.group, 0, this.price);
  }
}
