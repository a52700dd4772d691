/*
 * Turns an AppLovin MAX ad's details into this code's terms: its format becomes an ADs.TYPE_*
 * code, and its network, placement and revenue become a SecondaryLineItem.
 * generateSecondaryLineItem finds the network through getNetwork, which matches MAX's network
 * names.
 */
package demo.adchannel.qmo.notaurusx.max;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;

import demo.adchannel.qmo.notaurusx.common.ADs;
import demo.adchannel.qmo.notaurusx.common.Network;
import demo.adchannel.qmo.notaurusx.common.SecondaryLineItem;

public class MaxHelper {

    /**
     * The ADs.TYPE_* code of the ad's format; formats with no code give TYPE_UNKNOWN.
     */
    public static String getAdType(MaxAd maxAd) {
        // MaxAdFormat values are shared constants, so comparing identity picks the format; any
        // other format, or null, falls through to the end.
        MaxAdFormat format = maxAd.getFormat();
        if (format == MaxAdFormat.BANNER) {
            return ADs.TYPE_BANNER;
        } else if (format == MaxAdFormat.INTERSTITIAL) {
            return ADs.TYPE_INTERSTITIAL;
        } else if (format == MaxAdFormat.REWARDED) {
            return ADs.TYPE_REWARD;
        } else if (format == MaxAdFormat.NATIVE) {
            return ADs.TYPE_NATIVE;
        } else if (format == MaxAdFormat.APP_OPEN) {
            return ADs.TYPE_SPLASH;
        }
        return ADs.TYPE_UNKNOWN;
    }

    /**
     * The network that served the ad, its placement id there, and the eCPM: MAX gives the revenue
     * of one impression, so the eCPM is that times 1000.
     */
    public static SecondaryLineItem generateSecondaryLineItem(String tag, MaxAd maxAd) {
        SecondaryLineItem item = SecondaryLineItem.newBuilder()
                .setNetwork(getNetwork(maxAd.getNetworkName()))
                .setAdUnitId(maxAd.getNetworkPlacement())
                .seteCPM(maxAd.getRevenue() * 1000)
                .build();
        Log.d(tag, "generateSecondaryLineItem: " + maxAd.getNetworkName() + " -> " + item);
        return item;
    }

    // MAX 的 network name 对应的二级平台
    private static Network getNetwork(String networkName) {
        // This check comes first because toLowerCase on null would throw.
        if (networkName == null) {
            return Network.UNKNOWN;
        }
        // Lowercasing makes the match ignore case; several networks have two accepted names that
        // map to the same constant.
        switch (networkName.toLowerCase()) {
            case "applovin": return Network.APPLOVIN;
            case "applovin exchange": return Network.APPLOVIN_EXCHANGE;
            case "adcolony": return Network.ADCOLONY;
            case "google admob": return Network.ADMOB;
            case "google ad manager": return Network.DFP;
            case "chartboost": return Network.CHARTBOOST;
            case "facebook":
            case "meta audience network": return Network.FACEBOOK;
            case "ironsource": return Network.IRON_SOURCE;
            case "unity ads": return Network.UNITY;
            case "fyber":
            case "dt exchange": return Network.FYBER;
            case "inmobi": return Network.INMOBI;
            case "vungle":
            case "liftoff monetize": return Network.VUNGLE;
            case "amazon publisher services": return Network.AMAZON;
            case "tapjoy": return Network.TAPJOY;
            case "mintegral": return Network.MOBVISTA;
            case "pangle": return Network.PANGLE;
            case "verve": return Network.VERVE;
        }
        // Any name that isn't listed gives UNKNOWN, whose id ADs.transSdkName turns into "99".
        return Network.UNKNOWN;
    }
}
