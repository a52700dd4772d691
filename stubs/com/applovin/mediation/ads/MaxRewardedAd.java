/* Stand-in for AppLovin MAX's rewarded ad; see MaxFullscreenStandIn. Each call gives its own ad. */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;

public class MaxRewardedAd extends MaxFullscreenStandIn {

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId, MaxAdFormat.REWARDED);
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        // New on each call, where MAX returns one shared instance per ad unit.
        return new MaxRewardedAd(adUnitId);
    }
}
