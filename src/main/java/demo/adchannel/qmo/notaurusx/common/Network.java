/*
 * Each constant parses its ADs.AD_SDK_* text into an int once, when the enum is first used.
 */
package demo.adchannel.qmo.notaurusx.common;

/**
 * 聚合下的二级广告平台, 以 ADs.AD_SDK_* 编号
 */
public enum Network {
    UNKNOWN(ADs.AD_SDK_UNKNOWN),
    ADCOLONY(ADs.AD_SDK_ADCOLONY),
    ADMOB(ADs.AD_SDK_ADMOB),
    APPLOVIN(ADs.AD_SDK_APPLOVIN),
    CHARTBOOST(ADs.AD_SDK_CHARTBOOST),
    FACEBOOK(ADs.AD_SDK_FACEBOOK),
    IRON_SOURCE(ADs.AD_SDK_IRON_SOURCE),
    UNITY(ADs.AD_SDK_UNITY),
    FYBER(ADs.AD_SDK_FYBER),
    INMOBI(ADs.AD_SDK_INMOBI),
    VUNGLE(ADs.AD_SDK_VUNGLE),
    DFP(ADs.AD_SDK_DFP),
    AMAZON(ADs.AD_SDK_AMAZON),
    TAPJOY(ADs.AD_SDK_TAPJOY),
    MOBVISTA(ADs.AD_SDK_MOBVISTA),
    PANGLE(ADs.AD_SDK_PANGLE),
    APPLOVIN_EXCHANGE(ADs.AD_SDK_AppLovin_Exchange),
    VERVE(ADs.AD_SDK_VERVE);

    private final int networkId;

    /**
     * The text must be a decimal integer; if it isn't, parseInt throws while the enum initialises,
     * and then no constant can be used.
     */
    Network(String networkId) {
        this.networkId = Integer.parseInt(networkId);
    }

    /**
     * Its decimal text is the network's ADs.AD_SDK_* id, which ADs.transSdkName translates.
     */
    public int getNetworkId() {
        return networkId;
    }
}
