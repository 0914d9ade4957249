/*
 * A single-method callback, so the ad gate need not know which viewer it opens.
 */
package com.allenix.status.ads;

/**
 * What AdDispatcher runs once its ad step is done: opening the viewer for the tapped row.
 */
public interface ViewerAdCallback {
    void openViewer();
}
