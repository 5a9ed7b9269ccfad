/*
 * Confirm button of the item dialog. It reads the chosen quantity from the dialog's hidden number
 * view, then passes the item name, quantity, unit price and a BuyCallback to the payment layer.
 */
package com.leo.car.bjcp.view2d.store;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TextView;

import com.leo.car.bjcp.R;
import com.leo.car.bjcp.thridparty.Fee;

class BuyConfirmListener
  implements DialogInterface.OnClickListener
{
  final Store store;
  private final ViewGroup group;
  private final int itemType;
  private final int price;

  BuyConfirmListener(Store paramStore, ViewGroup paramViewGroup, int paramInt1, int paramInt2)
  {
    this.store = paramStore;
    this.group = paramViewGroup;
    this.itemType = paramInt1;
    this.price = paramInt2;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    TextView number = (TextView)group.findViewById(R.id.store_num_gone);
    // adjustQuantity keeps the quantity as text in this view; parseInt throws if the text is not a
    // whole number.
    int count = Integer.parseInt(number.getText().toString());
    Fee.getInstance().reportPurchase(this.store.getItemName(this.itemType), count, this.price, new BuyCallback(this, this.itemType, count));
  }
}
