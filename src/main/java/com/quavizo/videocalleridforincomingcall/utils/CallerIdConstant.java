/*
 * Wraps AdMob ads and asset reading as static helpers. SendRequestInterstitialAds creates the
 * shared interstitial and request that ShowInterstitialAds reuses, so it must run first.
 * ShowInterstitialAds shows an ad that is ready or starts another load, and reloads after each
 * close so the next call has one waiting. interstitialAd builds its own ad for a given unit id and
 * shows it as soon as it loads. CommonAdmobBannerAds puts a smart banner into a caller's container
 * and hides or shows that container by load result. contentText returns a bundled text asset as a
 * string.
 */
package com.quavizo.videocalleridforincomingcall.utils;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.quavizo.videocalleridforincomingcall.R;
import com.quavizo.videocalleridforincomingcall.models.ImageUris;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Call ID Constant class
 */
public class CallerIdConstant {
    public static String AdsLog = "AdsLog";
    /**
     * Both shared fields are assigned only by SendRequestInterstitialAds and read by
     * ShowInterstitialAds and its close handler; they stay null until the first request.
     */
    public static InterstitialAd mInterstitialAdMob1;
    public static AdRequest adRequest;
    static public ArrayList<ImageUris> imageUrises = new ArrayList<>();

    public static void SendRequestInterstitialAds(Context context) {

        // Each call replaces the shared interstitial, so a listener that ShowInterstitialAds set
        // on the earlier instance no longer applies.
        mInterstitialAdMob1 = new InterstitialAd(context);
        mInterstitialAdMob1.setAdUnitId(context.getString(R.string.admob_inter_ads));
        adRequest = new AdRequest.Builder()
                .addTestDevice("C71F9FDF6E1C36332D5E0021555623E1")
                .build();
        mInterstitialAdMob1.loadAd(adRequest);
        Log.d(AdsLog, "Send New Ads Request................ :) ");

    }

    public static void interstitialAd(final String adId, final Context mContext) {
        // Kept local rather than in the shared fields, so ShowInterstitialAds never sees this ad.
        final InterstitialAd mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(adId);
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {

                // The ad is shown the moment it loads. Failures are ignored, so nothing appears if
                // loading fails.
                mInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    public static void ShowInterstitialAds() {
        // If the ad is not ready, nothing is shown on this call. The same shared request is used
        // to start another load.
        if (mInterstitialAdMob1.isLoaded()) {
            mInterstitialAdMob1.show();
            Log.w(AdsLog, "Ads Is Show................ :) ");
        } else {
            mInterstitialAdMob1.loadAd(adRequest);
        }
        // A fresh listener replaces the previous one on every call, so only one set of handlers is
        // active.
        mInterstitialAdMob1.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                Log.d(AdsLog, "onAdClosed");
                // Reloading on close lets the next ShowInterstitialAds call show at once if the
                // load has finished.
                mInterstitialAdMob1.loadAd(adRequest);
                Log.w(AdsLog, "Send New Ads Request................ :) ");
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.d(AdsLog, "onAdLeftApplication....");

            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.e(AdsLog, "onAdFailedToLoad....");

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.e(AdsLog, "onAdOpened....---------------------------------------- :) ");
            }
        });
    }

    public static void CommonAdmobBannerAds(Context context, final RelativeLayout mContain) {

        final RelativeLayout relativeLayout = new RelativeLayout(context);
        // Converts 50 dp to pixels by screen density. For example, density 2.0 gives 100 px for
        // the full-width strip.
        int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams relativeParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, pixels);
        relativeLayout.setLayoutParams(relativeParam);
        final AdView mAdView = new AdView(context);
        mContain.addView(mAdView);
        // The cast works because mContain is a RelativeLayout, whose addView attaches
        // RelativeLayout params. It therefore has to come after addView.
        RelativeLayout.LayoutParams mAdViewParam = (RelativeLayout.LayoutParams) mAdView.getLayoutParams();
        mAdViewParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The strip is added after the ad view, so it is drawn above it at the top of the
        // container. Its click listener only logs.
        mContain.addView(relativeLayout);

        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(context.getString(R.string.admob_banner_ads));
        LogClass.e("AdsLog", "Using Common Banner Local Ads ID");
        LogClass.e("KEY_BANNER_AD_ID", "" + mAdView.getAdUnitId());

        final AdRequest adRequest = new
                AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // The caller's container is hidden when the banner fails and shown again once one
                // loads, so an empty ad slot takes no space.
                mContain.setVisibility(View.GONE);
                LogClass.e("AdsLog", "..............onAdFailedToLoad...........................");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mContain.setVisibility(View.VISIBLE);
                LogClass.e("AdsLog", "..............onAdLoaded...........................");
            }
        });

        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LogClass.e("AdsLog", "Clicked Banner Ads...");
            }
        });
    }

    public static String contentText(Context mContext) {

        String json = "";

        try {
            InputStream is = mContext.getAssets().open("txtContent.txt");

            // The buffer is sized from available() and filled by a single read. The bytes then
            // become a string in the platform default charset.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            json = new String(buffer);

        } catch (IOException ex) {
            // On an IOException the empty string set at the start is returned.
            ex.printStackTrace();
        }

        return json;
    }
}
