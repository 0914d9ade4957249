/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), an ad service that is not served here.
 * Only the members the app calls; no ad is fetched.
 */
package com.facebook.ads;

/**
 * This class holds a message only, whereas the SDK's AdError also carries an error code, read
 * through getErrorCode().
 */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
