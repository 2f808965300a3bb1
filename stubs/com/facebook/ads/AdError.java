// Plain stand-in for a Facebook Audience Network error (see InterstitialAd); the stand-in never
// fails, so nothing makes one here.
package com.facebook.ads;

public class AdError {

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
