/*
 * Holds two pairs of code tables with a translator for each. transSdkName maps AD_SDK_* network
 * codes to reporting codes, and transType maps TYPE_* ad type codes to AD_TYPE_* codes.
 * NoTaurusXEmbedHelper uses them to fill its sdk_name, m_sdk_name and type fields. Both methods
 * switch on String values, so inputs must be non-null and match exactly.
 */
package demo.adchannel.qmo.notaurusx.common;

/**
 * 广告类/平台/位置 <轮播图|插屏|视频|原生>
 *
 */
public class ADs {
    /**
     * Output codes of transType. They use different numbers from the TYPE_* inputs for the same
     * kind: reward is "4" going in and "2" coming out, and an output of "4" means unknown, not
     * reward.
     */
    static final String AD_TYPE_BANNER = "0";//banner
    static final String AD_TYPE_INTERSTITIAL = "1";//interstitial
    static final String AD_TYPE_REWARD = "2";//reward
    static final String AD_TYPE_NATIVE = "3";//native
    static final String AD_TYPE_UNKNOWN = "4";//unknown
    static final String AD_TYPE_SPLASH = "5";//splash
    static final  String AD_TYPE_FEED_LIST = "6";//feed list

    /**
     * Input codes for transSdkName. Their numbers differ from the codes it returns, so a value
     * must be translated before reporting and not compared across the two sets.
     */
    public static final String AD_SDK_ADCOLONY = "1";
    public static final String AD_SDK_ADMOB = "2";
    public static final String AD_SDK_APPLOVIN = "3";
    public static final String AD_SDK_CHARTBOOST = "4";
    public static final String AD_SDK_FACEBOOK = "5";
    public static final String AD_SDK_IRON_SOURCE = "6";
    public static final String AD_SDK_MOPUB = "7";
    public static final String AD_SDK_UNITY = "8";
    public static final String AD_SDK_DSPMOB = "9";
    public static final String AD_SDK_FYBER = "10";
    public static final String AD_SDK_INMOBI = "11";
    public static final String AD_SDK_VUNGLE = "12";
    public static final String AD_SDK_DFP = "13";
    public static final String AD_SDK_CREATIVE = "14";
    public static final String AD_SDK_DAP = "15";
    public static final String AD_SDK_BAIDU = "16";
    public static final String AD_SDK_DISPLAYIO = "17";
    public static final String AD_SDK_TOUTIAO = "18";
    public static final String AD_SDK_GDT = "19";
    public static final String AD_SDK_AMAZON = "20";
    public static final String AD_SDK_FLURRY = "21";
    public static final String AD_SDK_TAPJOY = "22";
    public static final String AD_SDK_360 = "23";
    public static final String AD_SDK_XIAOMI = "24";
    public static final String AD_SDK_4399 = "25";
    public static final String AD_SDK_OPPO = "26";
    public static final String AD_SDK_VIVO = "27";
    public static final String AD_SDK_MOBVISTA = "28";
    public static final String AD_SDK_NEND = "29";
    public static final String AD_SDK_ADGENERATION = "30";
    public static final String AD_SDK_MAIO = "31";
    public static final String AD_SDK_ALI_GAMES = "32";
    public static final String AD_SDK_CRITEO = "33";
    public static final String AD_SDK_ZHONGHUI_ADS = "34";
    public static final String AD_SDK_TMS = "35";
    public static final String AD_SDK_FIVE = "36";
    public static final String AD_SDK_KUAI_SHOU = "37";
    public static final String AD_SDK_IMOBILE = "38";
    public static final String AD_SDK_PANGLE = "39";
    public static final String AD_SDK_SIGMOB = "40";
    public static final String AD_SDK_PREBID = "41";
    public static final String AD_SDK_OUPENG = "42";
    public static final String AD_SDK_APPNEXUS = "43";
    public static final String AD_SDK_IFLY = "44";
    public static final String AD_SDK_TUIA = "45";
    public static final String AD_SDK_YOUDAO = "46";
    public static final String AD_SDK_APPLOVIN_MAX = "47";
    public static final String AD_SDK_MOBRAIN = "48";
    public static final String AD_SDK_ALIBC = "49";
    public static final String AD_SDK_QTT= "50";
    public static final String AD_SDK_LINKAI = "51";
    public static final String AD_SDK_JAD = "52";
    public static final String AD_SDK_YKY = "53";
    public static final String AD_SDK_TopOn = "54";
    public static final String AD_SDK_MeiShu = "55";
    public static final String AD_SDK_TradPlus= "56";
    /**
     * These codes are package-private but are still matched by transSdkName.
     */
    static final String AD_SDK_AppLovin_Exchange = "57";
    static final String AD_SDK_SAN = "58";
    static final String AD_SDK_VERVE = "59";
    /**
     * No case in transSdkName matches this code, so it translates to "99".
     */
    static final String AD_SDK_MINT = "60";
    static final String AD_SDK_ADFLY = "61";
    /**
     * Also has no case, so it translates to "99".
     */
    public static final String AD_SDK_UNKNOWN = "0";

    /**
     * Returns the reporting code for an AD_SDK_* value through a switch. Each case returns a
     * different code and none returns "99", so "99" in a report means no case matched. Example:
     * "47" returns "5", while "0" returns "99". Case labels need constant values, which is why the
     * codes are static final String literals; two constants with the same value would not compile
     * in this switch. A null argument throws NullPointerException.
     */
    public static String transSdkName(String sdkName) {
        switch (sdkName) {
            case AD_SDK_ADCOLONY: {
                return "9";
            }
            case AD_SDK_ADMOB: {
                return "2";
            }
            case AD_SDK_APPLOVIN: {
                return "4";
            }
            case AD_SDK_CHARTBOOST: {
                return "10";
            }
            case AD_SDK_FACEBOOK: {
                return "3";
            }
            case AD_SDK_IRON_SOURCE: {
                return "8";
            }
            case AD_SDK_MOPUB: {
                return "0";
            }
            case AD_SDK_UNITY: {
                return "6";
            }
            case AD_SDK_DSPMOB: {
                return "22";
            }
            case AD_SDK_FYBER: {
                return "18";
            }
            case AD_SDK_INMOBI: {
                return "17";
            }
            case AD_SDK_VUNGLE: {
                return "11";
            }
            case AD_SDK_DFP: {
                return "1";
            }
            case AD_SDK_CREATIVE: {
                return "31";
            }
            case AD_SDK_DAP: {
                return "32";
            }
            case AD_SDK_BAIDU: {
                return "26";
            }
            case AD_SDK_DISPLAYIO: {
                return "12";
            }
            case AD_SDK_TOUTIAO: {
                return "19";
            }
            case AD_SDK_GDT: {
                return "20";
            }
            case AD_SDK_AMAZON: {
                return "33";
            }
            case AD_SDK_FLURRY: {
                return "34";
            }
            case AD_SDK_TAPJOY: {
                return "35";
            }
            case AD_SDK_360: {
                return "24";
            }
            case AD_SDK_XIAOMI: {
                return "30";
            }
            case AD_SDK_4399: {
                return "25";
            }
            case AD_SDK_OPPO: {
                return "28";
            }
            case AD_SDK_VIVO: {
                return "29";
            }
            case AD_SDK_MOBVISTA: {
                return "27";
            }
            case AD_SDK_NEND: {
                return "36";
            }
            case AD_SDK_ADGENERATION: {
                return "38";
            }
            case AD_SDK_MAIO: {
                return "39";
            }
            case AD_SDK_ALI_GAMES: {
                return "40";
            }
            case AD_SDK_CRITEO: {
                return "44";
            }
            case AD_SDK_ZHONGHUI_ADS: {
                return "45";
            }
            case AD_SDK_TMS: {
                return "46";
            }
            case AD_SDK_FIVE: {
                return "47";
            }
            case AD_SDK_KUAI_SHOU: {
                return "48";
            }
            case AD_SDK_IMOBILE: {
                return "51";
            }
            case AD_SDK_PANGLE: {
                return "49";
            }
            case AD_SDK_SIGMOB: {
                return "52";
            }
            case AD_SDK_PREBID: {
                return "53";
            }
            case AD_SDK_OUPENG: {
                return "54";
            }
            case AD_SDK_APPNEXUS: {
                return "55";
            }
            case AD_SDK_IFLY: {
                return "56";
            }
            case AD_SDK_TUIA: {
                return "42";
            }
            case AD_SDK_YOUDAO: {
                return "57";
            }
            case AD_SDK_APPLOVIN_MAX: {
                // The helper always passes this code for sdk_name, so that field is always "5".
                return "5";
            }
            case AD_SDK_MOBRAIN: {
                return "37";
            }
            case AD_SDK_ALIBC: {
                return "58";
            }
            case AD_SDK_QTT: {
                return "59";
            }
            case AD_SDK_LINKAI: {
                return "60";
            }
            case AD_SDK_JAD: {
                return "61";
            }
            case AD_SDK_YKY: {
                return "50";
            }
            case AD_SDK_TopOn: {
                return "62";
            }
            case AD_SDK_MeiShu: {
                return "64";
            }
            case AD_SDK_TradPlus: {
                return "63";
            }
            case AD_SDK_AppLovin_Exchange: {
                return "65";
            }
            case AD_SDK_SAN: {
                return "66";
            }
            case AD_SDK_VERVE: {
                return "67";
            }
            case AD_SDK_ADFLY: {
                return "68";
            }
        }
        return "99";
    }

    /**
     * Input codes for transType. TYPE_UNKNOWN has no case, and values such as "5" or "6" have no
     * constant; all of them fall to AD_TYPE_UNKNOWN.
     */
    public static final String TYPE_UNKNOWN 	 = "0";
    public static final String TYPE_BANNER 	 = "1";
    public static final String TYPE_INTERSTITIAL = "2";
    public static final String TYPE_NATIVE 		 = "3";
    public static final String TYPE_REWARD 		 = "4";
    public static final String TYPE_SPLASH 		 = "7";
    public static final String TYPE_FEED_LIST 	 = "8";


    /**
     * Any string without a case returns AD_TYPE_UNKNOWN "4". Example: TYPE_SPLASH "7" returns "5",
     * and "0" returns "4". A null argument would throw NullPointerException; the helper calls this
     * only after TextUtils.isEmpty is false, so it never passes null.
     */
    public static String transType(String type) {
        switch (type) {
            case TYPE_BANNER: {
                return AD_TYPE_BANNER;
            }
            case TYPE_FEED_LIST: {
                return AD_TYPE_FEED_LIST;
            }
            case TYPE_INTERSTITIAL: {
                return AD_TYPE_INTERSTITIAL;
            }
            case TYPE_NATIVE: {
                return AD_TYPE_NATIVE;
            }
            case TYPE_REWARD: {
                return AD_TYPE_REWARD;
            }
            case TYPE_SPLASH: {
                return AD_TYPE_SPLASH;
            }
        }
        return AD_TYPE_UNKNOWN;
    }


}
