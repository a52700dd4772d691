/*
 * Drives one AppLovin MAX interstitial for a channel and code and reports each event to the
 * JavaScript side. Every callback builds JSON with cmd, adinfo and, on failure, error, passes it
 * through StringUtils.stringToJson and runs hw_jsbridge_loadinterstitialback_<code> for load
 * results or hw_jsbridge_showinterstitialback_<code> for click, start, close and display errors.
 * The _waitPlay flag ties showAd to the load callbacks: a show on an ad that is not ready starts a
 * load, which then plays the ad or turns a failure into a display error.
 */
package demo.adchannel.qmo;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import demo.MainActivity;
import demo.qmofix.error.AdError;
import demo.qmofix.info.AdParamInfo;
import demo.qmofix.info.QMOAdInfo;
import demo.sys.SysMgr;
import demo.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class QMOInterstitial implements MaxAdListener {

    /**
     * Created once in creator with MainActivity.Inst as the context, so creator needs that
     * activity's onCreate to have run.
     */
    private MaxInterstitialAd _ad;
    /**
     * Shared by the adinfo of most callbacks; id and playId both hold the code, showAd resets
     * isClickAd and onAdClicked sets it.
     */
    private QMOAdInfo _atAdInfo;
    private AdParamInfo _paramInfo;
    /**
     * True only from a showAd on an unready ad until the next load callback, which then plays the
     * ad or reports a display error.
     */
    private boolean _waitPlay;

    private String TAG;

    /**
     * Always returns a new object. For channel ch and code 7, TAG becomes QMOInterstitial(ch|7):.
     * Every instance uses the same ad unit string, whatever its channel and code.
     */
    public static QMOInterstitial creator(AdParamInfo paramInfo){
        QMOInterstitial rlt = new QMOInterstitial();
        rlt.TAG = "QMOInterstitial(" + paramInfo.channel + "|" + paramInfo.code + "):";

        rlt._paramInfo = paramInfo;
        rlt._ad = new MaxInterstitialAd( "YOUR_MAX_AD_UNIT_ID" , MainActivity.Inst );
        rlt._ad.setListener( rlt );

        rlt._atAdInfo = new QMOAdInfo();
        rlt._atAdInfo.id = rlt._atAdInfo.playId = rlt._paramInfo.code;

        return rlt;
    }

    //加载广告
    public void loadAd(AdParamInfo info){
        Log.d(TAG, "loadAd");
        _ad.loadAd();
    }

    //播放广告，未就绪时先加载，加载完成后再播放
    public void showAd(AdParamInfo info){
        Log.d(TAG, "showAd" + ",isready: " + _ad.isReady());
        _atAdInfo.isClickAd = false;
        if(_ad.isReady())   {
            // Clearing the flag stops a later, unrelated load from playing the ad by itself.
            _waitPlay = false;
            _ad.showAd();
        }
        else {
            _waitPlay = true;
            loadAd(info);
        }
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        Log.i(TAG, "onInterstitialAdLoaded:");
        try {
            // While waiting, a successful load plays the ad instead of reporting success, and JS
            // then learns of it through the start callback in onAdDisplayed.
            if( _waitPlay && _ad.isReady() )    {
                _waitPlay = false;
                _ad.showAd();
            }
            else {
                JSONObject tParam = new JSONObject();
                //成功加载广告，返回广告info数据
                tParam.put("cmd", "success");
                tParam.put("adinfo", _atAdInfo.toJsonObject());
                String tCallParamStr = StringUtils.stringToJson(tParam.toString(),true);
                // For code 5 this runs hw_jsbridge_loadinterstitialback_5('…') with tCallParamStr
                // between the quotes.
                SysMgr.getInst().runJS("hw_jsbridge_loadinterstitialback_" + _paramInfo.code + "('" + tCallParamStr + "')");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {
        Log.i(TAG, "onInterstitialAdLoadFailed:"+maxError.getMessage());
        try {
            // A load started by showAd that fails is reported as a display error with a null
            // MaxAd, so JS gets cmd error on the show callback rather than fail on the load
            // callback.
            if( _waitPlay )    {
                _waitPlay = false;
                onAdDisplayFailed(null, maxError);
            }
            else {
                JSONObject tParam = new JSONObject();
                AdError error = new AdError("" + maxError.getCode(), maxError.getMessage(),   "" + maxError.getMediatedNetworkErrorCode(),   maxError.getMediatedNetworkErrorMessage());
                //失败返回错误信息数据
                tParam.put("cmd", "fail");
                tParam.put("adinfo", _atAdInfo.toJsonObject());
                tParam.put("error", error.toJsonObject());
                String tCallParamStr = StringUtils.stringToJson(tParam.toString(),true);
                SysMgr.getInst().runJS("hw_jsbridge_loadinterstitialback_" + _paramInfo.code + "('" + tCallParamStr + "')");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        Log.i(TAG, "onInterstitialAdPlayClicked:");
        try {
            JSONObject tParam = new JSONObject();
            QMOAdInfo adInfo = new QMOAdInfo();
            // The flag shows up in the adinfo of later start, close or error callbacks until the
            // next showAd resets it.
            _atAdInfo.isClickAd = true;
            tParam.put("cmd", "click");
            tParam.put("adinfo", adInfo.toJsonObject()); //返回ClickHappened时的参数为无效参数
            String tCallParamStr = StringUtils.stringToJson(tParam.toString(),true);
            SysMgr.getInst().runJS("hw_jsbridge_showinterstitialback_" + _paramInfo.code + "('" + tCallParamStr + "')");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        Log.i(TAG, "onInterstitialAdPlayStart:");
        try {
            JSONObject tParam = new JSONObject();
            tParam.put("cmd", "start");
            tParam.put("adinfo", _atAdInfo.toJsonObject());
            String tCallParamStr = StringUtils.stringToJson(tParam.toString(),true);
            SysMgr.getInst().runJS("hw_jsbridge_showinterstitialback_" + _paramInfo.code + "('" + tCallParamStr + "')");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        // Nothing reloads here; a later showAd on an ad that is not ready loads it again first.
        Log.i(TAG, "onInterstitialAdClosed:");
        try {
            JSONObject tParam = new JSONObject();
            tParam.put("cmd", "close");
            tParam.put("adinfo", _atAdInfo.toJsonObject());
            String tCallParamStr = StringUtils.stringToJson(tParam.toString(),true);
            SysMgr.getInst().runJS("hw_jsbridge_showinterstitialback_" + _paramInfo.code + "('" + tCallParamStr + "')");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        Log.i(TAG, "onInterstitialAdPlayFailed:"+maxError.getMessage());
        try {
            AdError adError = new AdError("" + maxError.getCode(), maxError.getMessage(),   "" + maxError.getMediatedNetworkErrorCode(),   maxError.getMediatedNetworkErrorMessage());
            //返回错误信息
            JSONObject tParam = new JSONObject();
            tParam.put("cmd", "error");
            tParam.put("adinfo", _atAdInfo.toJsonObject());
            tParam.put("error", adError.toJsonObject());
            String tCallParamStr = StringUtils.stringToJson(tParam.toString(),true);
            SysMgr.getInst().runJS("hw_jsbridge_showinterstitialback_" + _paramInfo.code + "('" + tCallParamStr + "')");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
