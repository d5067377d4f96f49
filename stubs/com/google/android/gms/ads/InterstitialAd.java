// Stand-in for Google Mobile Ads' InterstitialAd: on the main looper, Google's sample unit loads and any other
// unit fails with code 1; show() closes the ad at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    String adUnitId;
    AdListener listener;
    boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = "ca-app-pub-3940256099942544/1033173712".equals(adUnitId);
            if (loaded) listener.onAdLoaded();
            else listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Closes at once even when nothing has loaded; the real show() displays nothing unless an ad
     * has loaded.
     */
    public void show() {
        loaded = false;
        listener.onAdClosed();
    }
}
