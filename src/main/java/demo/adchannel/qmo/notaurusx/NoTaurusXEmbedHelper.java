/*
 * Builds and sends a w_ad_imp custom event through EmbedSDK for one paid AppLovin MAX impression;
 * the rewarded ad's revenue listener calls it. Fields are collected in a Bundle: sdk_name, then
 * pid and type when present, and m_sdk_name, m_pid and m_ecpm when MaxHelper resolves a secondary
 * line item. The Bundle is then copied into a string map for reporting.
 */
package demo.adchannel.qmo.notaurusx;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;

import demo.adchannel.qmo.notaurusx.common.ADs;
import demo.adchannel.qmo.notaurusx.common.SecondaryLineItem;
import demo.adchannel.qmo.notaurusx.max.MaxHelper;

import java.util.HashMap;
import java.util.Map;

import we.studio.embed.EmbedSDK;

public class NoTaurusXEmbedHelper {
    public static void send_w_ad_impForMax(Context context, MaxAd maxAd) {
        // A null context or ad sends nothing.
        if (context == null || maxAd == null) {
            return;
        }
        // Translated by ADs.transSdkName, so the MAX code "47" is always reported as "5".
        String sdkName = ADs.AD_SDK_APPLOVIN_MAX;
        String maxAdType = MaxHelper.getAdType(maxAd);
        final Bundle adInfo = new Bundle();
        adInfo.putString("sdk_name", ADs.transSdkName(sdkName));
        if (!TextUtils.isEmpty(maxAd.getAdUnitId())) {
            adInfo.putString("pid", maxAd.getAdUnitId());
        }
        if (!TextUtils.isEmpty(maxAdType)) {
            adInfo.putString("type", ADs.transType(maxAdType));
        }

        try {
            SecondaryLineItem secondaryLineItem = MaxHelper.generateSecondaryLineItem("NoTaurusXHelper", maxAd);
            if (secondaryLineItem != null) {
                adInfo.putString("m_sdk_name", ADs.transSdkName(String.valueOf(secondaryLineItem.getNetwork().getNetworkId())));
                adInfo.putString("m_pid", secondaryLineItem.getAdUnitId());
                adInfo.putString("m_ecpm", String.valueOf(secondaryLineItem.geteCPM()));
            }
        } catch (Exception | Error panic) {
            panic.printStackTrace();
        }

        final Map<String, String> params = new HashMap<>();
        for (String key : adInfo.keySet()) {
            params.put(key, adInfo.getString(key));
        }
        Log.d("NoTaurusXEmbedHelper", params.toString());
        EmbedSDK.reportCustomEvent(context, "w_ad_imp", params);
    }

}
