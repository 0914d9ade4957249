/*
 * Defers the splash screen's exit to Drawer by posting DelayedFinishTask, which receives this
 * object, onto the splash's UI thread.
 */
package com.allenix.status;

/**
 * Hands the move from the splash to Drawer on to the UI thread, through DelayedFinishTask.
 */
class SplashCountdown {
    final SplashScreen splashScreen;

    SplashCountdown(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    void start() {
        splashScreen.runOnUiThread(new DelayedFinishTask(this));
    }
}
