package com.leo.car.bjcp.view2d.store;

import android.view.View;
import android.view.ViewGroup;

class IncreaseClickListener
  implements View.OnClickListener
{
  final Store store;
  private final ViewGroup group;
  private final int price;

  IncreaseClickListener(Store paramStore, ViewGroup paramViewGroup, int paramInt)
  {
    this.store = paramStore;
    this.group = paramViewGroup;
    this.price = paramInt;
  }

  public void onClick(View v)
  {
    this.store.adjustQuantity(this.group, 1, this.price);
  }
}
