/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd, which is not served here. Every load
 * ends in no fill, so it is never loaded and show() has nothing to show.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd implements AdRequest.Answer {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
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
        return false;
    }

    public void show() {
    }
}
