/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd, which is not served here. Every load
 * ends in no fill, so it is never loaded and show() has nothing to show.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd implements AdRequest.Answer {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    /** The unit matters only to a real ad server. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public AdListener listener() {
        return adListener;
    }

    public void loadAd(AdRequest adRequest) {
        AdRequest.answer(this);
    }

    public boolean isLoaded() {
        // Fixed false, whereas the SDK reports true once loaded.
        return false;
    }

    public void show() {
    }
}
