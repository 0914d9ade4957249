package com.allenix.status;

import android.content.Context;

/**
 * Single-method contract for asking for an ad, given a String and a Context.
 */
public interface AdRequester {
    void requestAd(String str, Context context);
}
