/*
 * Confirm button of the insufficient-coins dialog: it dismisses the dialog, then starts the coin
 * payment, which credits coins only if the payment succeeds.
 */
package com.leo.car.bjcp.view2d.store;

import android.content.DialogInterface;

class ExchangeConfirmListener
  implements DialogInterface.OnClickListener
{
  final Store store;

  ExchangeConfirmListener(Store store)
  {
    this.store = store;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    this.store.purchaseCoins();
  }
}
