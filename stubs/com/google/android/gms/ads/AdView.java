/*
 * Stand-in for the Google Mobile Ads SDK's banner AdView, which is not served here. It shows
 * nothing: every load ends in no fill.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements AdRequest.Answer {
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /** A banner that never fills has no size to take. */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public AdListener listener() {
        return adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // Never shows a banner, unlike the SDK's AdView.
        AdRequest.answer(this);
    }
}
