/*
 * Stand-in for the gif dialog library (com.gif.dialog.lib), which is not served here.
 */
package com.gif.dialog.lib;

public interface GifDialogListener {
    void onClick();
}
