/*
 * Stand-in for the Google Mobile Ads SDK's AdSize, which is not served here.
 */
package com.google.android.gms.ads;

/**
 * Carries no dimensions, unlike the SDK's AdSize.
 */
public final class AdSize {
    /** Full screen width; the height follows the screen. */
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
