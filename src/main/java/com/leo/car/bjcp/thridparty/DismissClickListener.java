/*
 * Dialog button listener that closes the dialog it was clicked in, whatever the button.
 */
package com.leo.car.bjcp.thridparty;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final ShowActivityFee owner;
	
    DismissClickListener(ShowActivityFee owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
