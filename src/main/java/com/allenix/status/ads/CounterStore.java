/*
 * Gives other code and the tests one read of the shared ad counter, keeping the preference file
 * name and key in one place.
 */
package com.allenix.status.ads;

import android.content.Context;

/**
 * Reads the ad counter that the adapters' saveCounter writes under "ALL" in "PREFRENCE".
 */
public class CounterStore {

    /**
     * Returns the stored counter as a string, or "" when none was ever saved.
     */
    public static String readCounter(Context context) {
        return context.getSharedPreferences("PREFRENCE", Context.MODE_PRIVATE).getString("ALL", "");
    }
}
