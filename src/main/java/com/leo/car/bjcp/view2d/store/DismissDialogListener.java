package com.leo.car.bjcp.view2d.store;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener
{
  final Store store;

  DismissDialogListener(Store paramStore)
  {
    this.store = paramStore;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
