package com.allenix.status;

import android.content.DialogInterface;

/**
 * A dialog click listener that ignores its DialogHost argument and does nothing when clicked.
 */
class NoOpClickListener implements DialogInterface.OnClickListener {
    NoOpClickListener(DialogHost dialogHost) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
