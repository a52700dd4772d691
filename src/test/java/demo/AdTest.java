/*
 * Tests the ad flow end to end through JSBridge. Each test boots the app through AppTestSupport,
 * makes bridge calls and idles the looper. It then checks the scripts the app sent, picked by
 * callback-name prefix, and their "cmd" fields. MaxFullscreenStandIn's static flags choose failed
 * loads, failed shows or a click for a test. The last tests call ADs, MaxHelper and
 * UMSCustomGroupInfoBean directly.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxFullscreenStandIn;

import demo.adchannel.qmo.notaurusx.common.ADs;
import demo.adchannel.qmo.notaurusx.common.SecondaryLineItem;
import demo.adchannel.qmo.notaurusx.max.MaxHelper;
import demo.qmofix.bean.UMSCustomGroupInfoBean;
import demo.qmofix.info.AdParamInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** Interstitial and rewarded video ads, and the impression report's rules. */
public class AdTest extends AppTestSupport {

    /**
     * The code field picks the callback name: code i1 answers on
     * hw_jsbridge_loadinterstitialback_i1( and hw_jsbridge_showinterstitialback_i1(.
     */
    private static final String I1 = "{\"channel\":\"max\",\"code\":\"i1\"}";
    private static final String R1 = "{\"channel\":\"max\",\"code\":\"r1\"}";

    /** The cmd of each answer to the scripts starting with prefix, in order. */
    private static List<String> cmds(String prefix) throws Exception {
        List<String> cmds = new ArrayList<>();
        for (String script : scripts(prefix)) {
            // The script's argument text is parsed here as the JSON answer.
            cmds.add(new JSONObject(arg(script)).getString("cmd"));
        }
        return cmds;
    }

    private static JSONObject last(String prefix) throws Exception {
        List<String> found = scripts(prefix);
        // Takes the last match; with no match, get throws and the test fails at that point.
        return new JSONObject(arg(found.get(found.size() - 1)));
    }

    @Test
    public void interstitialLoadsThenShows() throws Exception {
        startReady();
        JSBridge.hw_jsbridge_loadinterstitialad(I1);
        idle();
        // One load gives one success, and its adinfo id echoes the code.
        assertEquals(List.of("success"), cmds("hw_jsbridge_loadinterstitialback_i1("));
        assertEquals("i1", last("hw_jsbridge_loadinterstitialback_i1(").getJSONObject("adinfo").getString("id"));
        JSBridge.hw_jsbridge_showinterstitialad(I1);
        idle();
        assertEquals(List.of("start", "close"), cmds("hw_jsbridge_showinterstitialback_i1("));
    }

    @Test
    public void adParamsKeepChannelAndLayoutThroughTheirJson() {
        AdParamInfo info = AdParamInfo.fromJsonString("{\"channel\":\"max\",\"code\":\"i1\",\"layout\":{\"topRate\":0.1}}");
        AdParamInfo back = AdParamInfo.fromJsonString(info.toJsonString());
        assertEquals("max", back.channel);
        // A delta of 0 asks for the exact value back.
        assertEquals(0.1, back.layout.getTopRate(), 0);
    }

    @Test
    public void interstitialShownBeforeAnyLoadLoadsThenShows() throws Exception {
        startReady();
        JSBridge.hw_jsbridge_showinterstitialad(I1);
        idle();
        // With nothing loaded, the show still plays, and the game is sent no load answer.
        assertTrue(scripts("hw_jsbridge_loadinterstitialback").isEmpty());
        assertEquals(List.of("start", "close"), cmds("hw_jsbridge_showinterstitialback_i1("));
    }

    @Test
    public void failedLoadAnswersFailOrErrorOnAWaitingShow() throws Exception {
        startReady();
        MaxFullscreenStandIn.failLoads = true;
        JSBridge.hw_jsbridge_loadinterstitialad(I1);
        // The rewarded show comes with no load of its own, so with loads failing it answers error,
        // again without a load answer.
        JSBridge.hw_jsbridge_showrewardvideo(R1);
        idle();
        JSONObject fail = last("hw_jsbridge_loadinterstitialback_i1(");
        assertEquals("fail", fail.getString("cmd"));
        // The fail answer carries the error as a JSON object whose code is a string.
        assertEquals("204", fail.getJSONObject("error").getString("code"));
        assertEquals(List.of("error"), cmds("hw_jsbridge_showrewardvideoback_r1("));
        assertTrue(scripts("hw_jsbridge_loadrewardvideoback").isEmpty());
    }

    @Test
    public void clickIsReportedAndMarksTheClose() throws Exception {
        startReady();
        MaxFullscreenStandIn.clickOnShow = true;
        JSBridge.hw_jsbridge_showinterstitialad(I1);
        idle();
        // The click comes between start and close, and the close's adinfo marks it.
        assertEquals(List.of("start", "click", "close"), cmds("hw_jsbridge_showinterstitialback_i1("));
        assertTrue(last("hw_jsbridge_showinterstitialback_i1(").getJSONObject("adinfo").getBoolean("isClickAd"));
    }

    @Test
    public void rewardedVideoPlaysRewardsReloadsAndReportsTheImpression() throws Exception {
        startReady();
        JSBridge.hw_jsbridge_loadrewardvideoad(R1);
        idle();
        JSBridge.hw_jsbridge_loadrewardvideoad(R1);
        idle();
        // A second load of a code that is already loaded answers repeat and doesn't load again.
        assertEquals(List.of("success", "repeat"), cmds("hw_jsbridge_loadrewardvideoback_r1("));
        JSBridge.hw_jsbridge_showrewardvideo(R1);
        idle();
        assertEquals(List.of("start", "end", "reward", "close"), cmds("hw_jsbridge_showrewardvideoback_r1("));
        // The third success is the reload that follows the show.
        assertEquals(List.of("success", "repeat", "success"), cmds("hw_jsbridge_loadrewardvideoback_r1("));
        List<String> all = scripts("");
        // The close, the show's fourth answer, must come before the reload's success. lastIndexOf
        // is needed because that success has the same text as the first one, so indexOf would find
        // the earlier script.
        assertTrue(all.indexOf(scripts("hw_jsbridge_showrewardvideoback_r1(").get(3)) < all.lastIndexOf(scripts("hw_jsbridge_loadrewardvideoback_r1(").get(2)));

        // The impression report is read from the EmbedSDK log tag; sdk_name=5 is transSdkName of
        // AD_SDK_APPLOVIN_MAX and type=2 is transType of TYPE_REWARD, as sdkNamesAndTypesTranslate
        // checks.
        String report = logs("EmbedSDK").stream().filter(msg -> msg.startsWith("w_ad_imp ")).findFirst().get();
        for (String param : List.of("sdk_name=5", "pid=YOUR_MAX_AD_UNIT_ID", "type=2", "m_sdk_name=4", "m_pid=YOUR_MAX_AD_UNIT_ID", "m_ecpm=0.0")) {
            assertTrue(report, report.contains(param));
        }
    }

    @Test
    public void failedRewardedShowAnswersError() throws Exception {
        startReady();
        JSBridge.hw_jsbridge_loadrewardvideoad(R1);
        idle();
        // Set after the load has succeeded, so only the show fails.
        MaxFullscreenStandIn.failShows = true;
        JSBridge.hw_jsbridge_showrewardvideo(R1);
        idle();
        assertEquals(List.of("error"), cmds("hw_jsbridge_showrewardvideoback_r1("));
    }

    @Test
    public void eachCodeHasItsOwnAdAndCallbacks() throws Exception {
        startReady();
        JSBridge.hw_jsbridge_loadrewardvideoad(R1);
        JSBridge.hw_jsbridge_loadrewardvideoad("{\"channel\":\"max\",\"code\":\"r2\"}");
        idle();
        assertEquals(List.of("success"), cmds("hw_jsbridge_loadrewardvideoback_r1("));
        // Two codes loaded together each get one success on their own callback.
        assertEquals(List.of("success"), cmds("hw_jsbridge_loadrewardvideoback_r2("));
    }

    @Test
    public void rewardLoadedInfoIsAnEmptyList() throws Exception {
        // Uses start rather than startReady; the list is empty before any load.
        start();
        assertEquals("[]", JSBridge.hw_jsbridge_getrewardloadedinfo());
    }

    @Test
    public void sdkNamesAndTypesTranslate() throws Exception {
        assertEquals("5", ADs.transSdkName(ADs.AD_SDK_APPLOVIN_MAX));
        assertEquals("3", ADs.transSdkName(ADs.AD_SDK_FACEBOOK));
        // An id with no code and the unknown id both give 99.
        assertEquals("99", ADs.transSdkName("60"));
        assertEquals("99", ADs.transSdkName(ADs.AD_SDK_UNKNOWN));
        Set<String> codes = new HashSet<>();
        int known = 0;
        for (Field field : ADs.class.getDeclaredFields()) {
            if (field.getName().startsWith("AD_SDK_")) {
                // Each AD_SDK_ field is read through reflection, whatever its access.
                field.setAccessible(true);
                String code = ADs.transSdkName((String) field.get(null));
                if (!code.equals("99")) {
                    known++;
                    codes.add(code);
                }
            }
        }
        // No two known ids share a code.
        assertEquals(known, codes.size());
        assertEquals("2", ADs.transType(ADs.TYPE_REWARD));
        assertEquals("1", ADs.transType(ADs.TYPE_INTERSTITIAL));
        assertEquals("4", ADs.transType(ADs.TYPE_UNKNOWN));
        // Unknown types give 4.
        assertEquals("4", ADs.transType("5"));
    }

    @Test
    public void customGroupTypeFollowsTheEcpmRanges() throws Exception {
        UMSCustomGroupInfoBean bean = new UMSCustomGroupInfoBean();
        // Before any ranges are set, 150 gives 3.
        assertEquals(3, bean.getTypeByEcpm(150));
        bean.setJArr(new JSONArray("[[3],[0,100,1],[100,500,2]]"));
        // With ranges [0,100) giving 1 and [100,500) giving 2, 99.9 gives 1 and 100 gives 2, so
        // each lower bound is included; 500 lies outside both and gives 3.
        assertEquals(1, bean.getTypeByEcpm(99.9));
        assertEquals(2, bean.getTypeByEcpm(100));
        assertEquals(3, bean.getTypeByEcpm(500));
    }

    private static MaxAd ad(String network, MaxAdFormat format) {
        // Gives only what MaxHelper reads: a fixed placement and a revenue of 0.0025, which comes
        // out as an eCPM of 2.5.
        return new MaxAd() {
            public String getAdUnitId() {
                return "unit";
            }

            public MaxAdFormat getFormat() {
                return format;
            }

            public String getNetworkName() {
                return network;
            }

            public String getNetworkPlacement() {
                return "placement";
            }

            public double getRevenue() {
                return 0.0025;
            }
        };
    }

    @Test
    public void maxAdGivesTheServingNetworkAndType() throws Exception {
        SecondaryLineItem item = MaxHelper.generateSecondaryLineItem("test", ad("Google AdMob", MaxAdFormat.REWARDED));
        // The mixed-case network name still maps to its network, whose id translates to 2.
        assertEquals("2", ADs.transSdkName(String.valueOf(item.getNetwork().getNetworkId())));
        assertEquals("placement", item.getAdUnitId());
        assertEquals(2.5, item.geteCPM(), 1e-9);
        // A name MaxHelper doesn't list falls back to the unknown network, code 99.
        assertEquals("99", ADs.transSdkName(String.valueOf(MaxHelper.generateSecondaryLineItem("test", ad("Other", MaxAdFormat.BANNER)).getNetwork().getNetworkId())));
        assertEquals(ADs.TYPE_REWARD, MaxHelper.getAdType(ad("x", MaxAdFormat.REWARDED)));
        assertEquals(ADs.TYPE_SPLASH, MaxHelper.getAdType(ad("x", MaxAdFormat.APP_OPEN)));
        assertEquals(ADs.TYPE_BANNER, MaxHelper.getAdType(ad("x", MaxAdFormat.BANNER)));
    }
}
