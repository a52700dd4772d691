/*
 * Wraps one AppLovin MAX rewarded ad for a script layer: outside code calls loadAd and show, and
 * the MAX listener callbacks on this object turn each load and display event into a JSON message
 * for a JavaScript function run through SysMgr.runJS. Load outcomes (repeat, success, fail) go to
 * hw_jsbridge_loadrewardvideoback_<code>. Playback events (start, end, error, close, click,
 * reward) go to hw_jsbridge_showrewardvideoback_<code>, where code comes from the AdParamInfo
 * given to creator. The _waitPlay flag links show to the load callbacks, so a show request on an
 * unready ad plays as soon as loading ends. Closing an ad starts the next load.
 */
package demo.adchannel.qmo;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import demo.MainActivity;
import demo.adchannel.qmo.notaurusx.NoTaurusXEmbedHelper;
import demo.qmofix.error.AdError;
import demo.qmofix.info.AdParamInfo;
import demo.qmofix.info.QMOAdInfo;
import demo.qmofix.info.QMOLoadInfo;
import demo.sys.SysMgr;
import demo.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class QMORewardVideo implements MaxRewardedAdListener {

    /**
     * Parameters captured at creation; after creator, only its code is read, to name the JS
     * callback functions.
     */
    private AdParamInfo _paramInfo;
    private String TAG;

    /**
     * True while a show request waits for a load; onAdLoaded and onAdLoadFailed read it to send
     * the result to playback instead of the load callback.
     */
    private boolean _waitPlay;
    private MaxRewardedAd _ad;

    /**
     * Serialized as adinfo in every JS message; creator sets both its id and playId to the
     * placement code.
     */
    private QMOAdInfo _atAdInfo;


    /**
     * Factory that builds the log tag from channel and code, obtains the MAX rewarded ad for
     * MainActivity.Inst and registers this object as its listener. It does not start a load, so
     * the caller must call loadAd or show afterwards.
     */
    static public QMORewardVideo creator(AdParamInfo info) {
        QMORewardVideo it = new QMORewardVideo();
        it.TAG = "QMORewardVideo(" + info.channel + "|" + info.code + "):";

        it._paramInfo = info;

        it._ad = MaxRewardedAd.getInstance( "YOUR_MAX_AD_UNIT_ID", MainActivity.Inst );
        it._ad.setListener(it);
        // Each paid impression is forwarded to NoTaurusXEmbedHelper, which reports it as a
        // w_ad_imp event.
        it._ad.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(final MaxAd ad)
            {
                // Ad revenue paid. Use this callback to track user revenue.
                Log.d("QMORewardVideo", "onAdRevenuePaid");
                NoTaurusXEmbedHelper.send_w_ad_impForMax(MainActivity.Inst, ad);
            }
        });

        it._atAdInfo = new QMOAdInfo();
        it._atAdInfo.id = it._atAdInfo.playId = it._paramInfo.code;

        return it;
    }


    // 已准备好则回调 repeat，否则开始加载
    // {"cmd":"repeat", "adinfo":""}
    public void loadAd(AdParamInfo info) {

        Log.d(TAG, "loadAd," +
                "_ad.isAdReady():" + this._ad.isReady());
        // A ready ad is not loaded again; the caller gets the repeat message at once, while a
        // fresh load reports later through onAdLoaded or onAdLoadFailed.
        if ( this._ad.isReady() ) {
            repeatLoad();
        } else {
            this._ad.loadAd();
        }
    }

    private void repeatLoad(){
        Log.i(TAG,"repeatLoad");

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cmd", "repeat");
            jsonObject.put("adinfo", "");

            // The JSON text goes through StringUtils.stringToJson and is then put inside single
            // quotes as the argument of the JS call; every callback below builds its call the same
            // way.
            String callParam = StringUtils.stringToJson(jsonObject.toString(), true);
            SysMgr.getInst().runJS("hw_jsbridge_loadrewardvideoback_"+this._paramInfo.code+"('"+callParam+"')");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    // 已准备好则直接播放，否则先加载，加载完成后再播放
    public void show(AdParamInfo info) {
        Log.d(TAG, "showAd,isready: " + this._ad.isReady() );

        // 重置是否点击广告
        this._atAdInfo.isClickAd = false;

        // With the flag set, the coming load ends in playback or a playback error rather than a
        // load message.
        if (!this._ad.isReady()) {
            this._waitPlay = true;
            loadAd(info);
        } else {
            // Cleared before showing, so the reload that onAdHidden starts is reported as a normal
            // load and does not play.
            this._waitPlay = false;
            this._ad.showAd();
        }
    }

    public QMOLoadInfo getLoadInfo() {
        Log.d(TAG,"getLoadInfo");

        // This method returns null, so callers must not dereference the result.
        return null;
    }


    @Override
    public void onAdLoaded(MaxAd ad) {

        Log.i(TAG,"onRewardedVideoAdLoaded");

        try{

            // 等待播放时加载完成直接播放
            if( this._waitPlay && this._ad.isReady() ) {
                // The flag is cleared before showing so that later loads do not auto-play, and the
                // success message is skipped because the show caller gets start instead.
                this._waitPlay = false;
                this._ad.showAd();
                return;
            }


            //{"cmd":"success", "adinfo":{} }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cmd", "success");
            jsonObject.put("adinfo", _atAdInfo.toJsonObject());


            String callParam = StringUtils.stringToJson(jsonObject.toString(), true);
            SysMgr.getInst().runJS("hw_jsbridge_loadrewardvideoback_"+this._paramInfo.code+"('"+callParam+"')");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onAdLoadFailed(String s, MaxError e) {

        Log.i(TAG,"onRewardedVideoAdFailed:" + e.getMessage() );

        try{
            // 等待播放时加载失败按播放失败回调
            if(this._waitPlay) {
                // A failed load during a pending show is reported only as a playback error. The ad
                // argument is null, and onAdDisplayFailed does not read it.
                this._waitPlay = false;
                onAdDisplayFailed(null,e);
                return;
            }


            // Numeric codes become strings by string concatenation; for example, a code of -1
            // becomes "-1".
            AdError adError = new AdError(""+e.getCode(),
                    e.getMessage(),
                    ""+e.getMediatedNetworkErrorCode(),
                    e.getMediatedNetworkErrorMessage());

            //{"cmd":"fail", "adinfo":{}, "error":{}}
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cmd", "fail");
            jsonObject.put("adinfo", _atAdInfo.toJsonObject());
            jsonObject.put("error", adError.toJsonObject());

            String callParam = StringUtils.stringToJson(jsonObject.toString(), true);
            SysMgr.getInst().runJS("hw_jsbridge_loadrewardvideoback_"+this._paramInfo.code+"('"+callParam+"')");

        } catch (JSONException exc) {
            exc.printStackTrace();
        }
    }



    // {"cmd":"start", "adinfo":{} }
    @Override
    public void onAdDisplayed(MaxAd ad) {

        Log.i(TAG,"onAdDisplayed");


        try {
            JSONObject jsonObject = new JSONObject();
            // The start message is sent on display, because onRewardedVideoStarted sends nothing.
            jsonObject.put("cmd","start");
            jsonObject.put("adinfo",_atAdInfo.toJsonObject());

            String callParam = StringUtils.stringToJson(jsonObject.toString(), true);
            SysMgr.getInst().runJS("hw_jsbridge_showrewardvideoback_"+this._paramInfo.code+"('"+callParam+"')");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onRewardedVideoStarted(MaxAd ad) {

        // Only logs; the script learns of the start from onAdDisplayed.
        Log.i(TAG,"onRewardedVideoStarted");

    }


    // {"cmd":"end", "adinfo":{} }
    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {

        // End marks the video's completion and is sent separately from reward, which comes through
        // onUserRewarded.
        Log.i(TAG,"onRewardedVideoCompleted");

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cmd","end");
            jsonObject.put("adinfo", _atAdInfo.toJsonObject());


            String callParam = StringUtils.stringToJson(jsonObject.toString(), true);
            SysMgr.getInst().runJS("hw_jsbridge_showrewardvideoback_"+this._paramInfo.code+"('"+callParam+"')");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




    // {"cmd":"error", "adinfo":{}, "error":{}}
    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError e) {

        Log.i(TAG,"onRewardedVideoAdPlayFailed");

        try {
            // Uses the same four fields as the load failure, so the script sees one error shape on
            // both channels.
            AdError adError = new AdError(""+e.getCode(),
                    e.getMessage(),
                    ""+e.getMediatedNetworkErrorCode(),
                    e.getMediatedNetworkErrorMessage());


            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cmd", "error");
            jsonObject.put("adinfo", _atAdInfo.toJsonObject());
            jsonObject.put("error", adError.toJsonObject());


            String callParam = StringUtils.stringToJson(jsonObject.toString(), true);
            SysMgr.getInst().runJS("hw_jsbridge_showrewardvideoback_"+this._paramInfo.code+"('"+callParam+"')");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }





    // {"cmd":"close", "adinfo":{} }
    @Override
    public void onAdHidden(MaxAd ad) {

        Log.i(TAG,"onAdHidden");

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cmd","close");
            jsonObject.put("adinfo", _atAdInfo.toJsonObject());

            String callParam = StringUtils.stringToJson(jsonObject.toString(), true);
            // After the close message, loadAd(null) prepares the next ad. With _waitPlay normally
            // false by now, its result goes to the load channel as success or fail, or as repeat
            // if an ad is already ready.
            SysMgr.getInst().runJS("hw_jsbridge_showrewardvideoback_"+this._paramInfo.code+"('"+callParam+"')");


            // 关闭后重新加载
            loadAd( null );

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }





    // {"cmd":"click", "adinfo":{} }
    @Override
    public void onAdClicked(MaxAd ad) {

        Log.i(TAG,"onRewardedVideoAdPlayClicked");

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cmd","click");
            // isClickAd is not set here, so adinfo still carries the false value that show reset.
            jsonObject.put("adinfo", _atAdInfo.toJsonObject());

            String callParam = StringUtils.stringToJson(jsonObject.toString(), true);
            SysMgr.getInst().runJS("hw_jsbridge_showrewardvideoback_"+this._paramInfo.code+"('"+callParam+"')");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }



    // {"cmd":"reward", "adinfo":{} }
    @Override
    public void onUserRewarded(MaxAd ad, MaxReward maxReward) {
        Log.i(TAG,"onReward");

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cmd","reward");
            // The reward amount and label in maxReward are not forwarded; the script gets only the
            // ad info.
            jsonObject.put("adinfo", _atAdInfo.toJsonObject());

            String callParam = StringUtils.stringToJson(jsonObject.toString(), true);
            SysMgr.getInst().runJS("hw_jsbridge_showrewardvideoback_"+this._paramInfo.code+"('"+callParam+"')");

        } catch (JSONException e){
            e.printStackTrace();
        }
    }


}
