/*
 * Lets a confirm dialog's button listener end its owning screen through one callback, without
 * knowing which screen that is.
 */
package com.allenix.status;

/**
 * Owner of a confirm dialog: DismissClickListener calls it when the user confirms.
 */
public interface DialogHost {
    void onDialogConfirmed();
}
