/*
 * A Runnable that, when run, calls navigateNext on the splash screen held by its SplashCountdown,
 * unless isFinishing reports true.
 */
package com.allenix.status;

class DelayedFinishTask implements Runnable {
    final SplashCountdown splashTask;

    DelayedFinishTask(SplashCountdown splashTask) {
        this.splashTask = splashTask;
    }

    @Override
    public void run() {
        if (!this.splashTask.splashScreen.isFinishing()) {
            this.splashTask.splashScreen.navigateNext();
        }
    }
}
