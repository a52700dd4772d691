/*
 * Plain stand-in for AppLovin MAX's full-screen ads (an ad service, not rebuilt here). A load
 * fills at once from "AppLovin" demand; a show runs the listener's events in order on the main
 * thread: displayed, for rewarded ads also started, completed and rewarded, then revenue paid and
 * hidden. A test may make loads or shows fail, or the user click during a show.
 */
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public abstract class MaxFullscreenStandIn {

    public static boolean failLoads;
    public static boolean failShows;
    public static boolean clickOnShow;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final MaxAdFormat format;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loaded;

    MaxFullscreenStandIn(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void loadAd() {
        main.post(() -> {
            if (failLoads) {
                listener.onAdLoadFailed(adUnitId, new MaxError(204, "No Fill"));
                return;
            }
            loaded = new Ad();
            listener.onAdLoaded(loaded);
        });
    }

    public void showAd() {
        final MaxAd ad = loaded;
        loaded = null;
        main.post(() -> {
            if (ad == null || failShows) {
                listener.onAdDisplayFailed(ad, new MaxError(-4205, "Ad Display Failed"));
                return;
            }
            listener.onAdDisplayed(ad);
            if (clickOnShow) {
                listener.onAdClicked(ad);
            }
            if (listener instanceof MaxRewardedAdListener) {
                MaxRewardedAdListener rewarded = (MaxRewardedAdListener) listener;
                rewarded.onRewardedVideoStarted(ad);
                rewarded.onRewardedVideoCompleted(ad);
                rewarded.onUserRewarded(ad, new MaxReward() {
                });
            }
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
            listener.onAdHidden(ad);
        });
    }

    private class Ad implements MaxAd {
        public String getAdUnitId() {
            return adUnitId;
        }

        public MaxAdFormat getFormat() {
            return format;
        }

        public String getNetworkName() {
            return "AppLovin";
        }

        public String getNetworkPlacement() {
            return adUnitId;
        }

        public double getRevenue() {
            // Always 0, so every revenue report carries no amount, where MAX reports the
            // impression's revenue in US dollars.
            return 0;
        }
    }
}
