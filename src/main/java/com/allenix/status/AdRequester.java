package com.allenix.status;

import android.content.Context;

/**
 * Single-method contract for asking for an ad, given the counter sequence and a Context.
 */
public interface AdRequester {
    void requestAd(String sequence, Context context);
}
