/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest, which is not served here. No ad server
 * exists, so answer() tells the listener in place when the answer comes that there is no fill.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    static final int ERROR_CODE_NO_FILL = 3;

    /** Where an ad has to be asked for: the answer is posted on the main thread. */
    interface Answer {
        AdListener listener();
    }

    static void answer(final Answer answer) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = answer.listener();
                if (listener != null) {
                    // Every load fails with no fill, unlike the SDK.
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public static class Builder {
        /** Test devices matter only to a real ad server. */
        public Builder addTestDevice(String deviceId) {
            // The SDK would register this test device.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
