/*
 * Cancel button of the insufficient-coins dialog: it closes the dialog without buying coins, so
 * money and items stay unchanged.
 */
package com.leo.car.bjcp.view2d.store;

import android.content.DialogInterface;

class ExchangeCancelListener
  implements DialogInterface.OnClickListener
{
  final Store store;

  ExchangeCancelListener(Store store)
  {
    this.store = store;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
