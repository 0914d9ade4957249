/*
 * A dialog button listener that forwards every click, whichever button was pressed, to
 * onDialogConfirmed on its DialogHost.
 */
package com.allenix.status;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final DialogHost host;

    DismissClickListener(DialogHost dialogHost) {
        this.host = dialogHost;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.host.onDialogConfirmed();
    }
}
