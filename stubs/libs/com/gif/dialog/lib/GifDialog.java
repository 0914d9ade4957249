/*
 * Stand-in for the gif dialog library (com.gif.dialog.lib), which is not served here: a plain
 * AlertDialog with the given title, message, image, button texts and colours, cancelable flag and
 * click listeners. Only the members the app calls.
 */
package com.gif.dialog.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.Button;
import android.widget.ImageView;

public class GifDialog {

    public static class Builder {
        private final Activity activity;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private String positiveButtonColor;
        private String negativeButtonColor;
        private int gifResource;
        private boolean cancelable = true;
        private GifDialogListener positiveListener;
        private GifDialogListener negativeListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButtonText(String text) {
            this.positiveButtonText = text;
            return this;
        }

        public Builder setNegativeButtonText(String text) {
            this.negativeButtonText = text;
            return this;
        }

        /** A colour as Color.parseColor reads it, such as "#FF4081". */
        public Builder setPositiveButtonColor(String color) {
            this.positiveButtonColor = color;
            return this;
        }

        public Builder setNegativeButtonColor(String color) {
            this.negativeButtonColor = color;
            return this;
        }

        public Builder setGifResource(int resource) {
            this.gifResource = resource;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnPositiveClick(GifDialogListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setOnNegativeClick(GifDialogListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public void show() {
            ImageView gif = new ImageView(activity);
            gif.setImageResource(gifResource);
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setView(gif)
                    .setCancelable(cancelable)
                    .setPositiveButton(positiveButtonText, clickTo(positiveListener))
                    .setNegativeButton(negativeButtonText, clickTo(negativeListener))
                    .show();
            paint(dialog.getButton(DialogInterface.BUTTON_POSITIVE), positiveButtonColor);
            paint(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), negativeButtonColor);
        }

        private static DialogInterface.OnClickListener clickTo(final GifDialogListener listener) {
            return new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onClick();
                    }
                }
            };
        }

        private static void paint(Button button, String color) {
            if (color != null) {
                button.setTextColor(Color.parseColor(color));
            }
        }
    }
}
