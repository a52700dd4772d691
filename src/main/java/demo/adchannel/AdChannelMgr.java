/*
 * Keeps one rewarded-video object and one interstitial object per channel and code pair, and
 * routes load and show requests to them. Each object is made on first use by its class's creator
 * and then reused, so it keeps its own state across requests. Init must run before any request,
 * because it creates both caches.
 */
package demo.adchannel;

import android.util.Log;

import demo.adchannel.qmo.QMOInterstitial;
import demo.adchannel.qmo.QMORewardVideo;
import demo.qmofix.info.AdParamInfo;

import java.util.HashMap;

import org.json.JSONArray;

public class AdChannelMgr {

    private static String TAG = "AdChannelMgr";
    private static AdChannelMgr _inst=null;

    private HashMap<String,QMORewardVideo> _rewardADMap;
    private HashMap<String,QMOInterstitial> _interstitialADMap;

    public static AdChannelMgr getInst()    {
        if(_inst == null)    {
            _inst = new AdChannelMgr();
        }
        return _inst;
    }

    /**
     * Replaces both maps, so a second call drops every cached ad object.
     */
    public void Init(){
        _rewardADMap = new HashMap<String,QMORewardVideo>();
        _interstitialADMap = new HashMap<String,QMOInterstitial>();
    }


    /**
     * The key joins channel and code with an underscore; for example, channel ch and code 7 give
     * ch_7. A null from creator is not cached, so the next request for that key tries to create
     * the object again.
     */
    private QMORewardVideo _getOrCreateRewardAD(AdParamInfo info) {
        String tkey = info.channel + "_" + info.code;
        QMORewardVideo qmo = _rewardADMap.get(tkey);
        if(qmo == null)    {
            qmo = QMORewardVideo.creator(info);
            if(qmo != null)    {
                _rewardADMap.put(tkey, qmo);
            }
        }
        return qmo;
    }

    private QMOInterstitial _getOrCreateInterstitialAD(AdParamInfo info){

        String tkey = info.channel + "_" + info.code;
        QMOInterstitial qmo = _interstitialADMap.get(tkey);
        if(qmo == null)    {
            qmo = QMOInterstitial.creator(info);
            if(qmo != null)    {
                _interstitialADMap.put(tkey, qmo);
            }
        }
        return qmo;
    }

    /**
     * If no ad object can be made, the request is only logged and no JS callback follows.
     */
    public void loadInterstitialAd(AdParamInfo info) {
        QMOInterstitial qmo = _getOrCreateInterstitialAD(info);
        if(qmo == null)    {
            Log.e(TAG, "loadBannerAd->创建banner失败 channel:"+info.channel+" code:" + info.code);
            return;
        }
        qmo.loadAd(info);
    }

    /**
     * Also works on an unloaded ad, because QMOInterstitial.showAd loads first and plays once
     * loading succeeds.
     */
    public void showInterstitialAd(AdParamInfo info) {
        QMOInterstitial qmo = _getOrCreateInterstitialAD(info);
        if(qmo == null)    {
            Log.e(TAG, "showInterstitialAd->创建Interstitial失败 channel:"+info.channel+" code:" + info.code);
            return;
        }
        qmo.showAd(info);
    }


    public void showRewardedVideoAd(AdParamInfo info) {
        QMORewardVideo qmo = _getOrCreateRewardAD(info);
        if(qmo == null)    {
            Log.e(TAG, "showRewardedVideoAd->创建视频失败 channel:"+info.channel+" code:" + info.code);
            return;
        }
        Log.i(TAG, "播放：channel: " + info.channel + ", code：" + info.code);
        qmo.show(info);
    }

    public void loadRewardVideoAd(AdParamInfo info) {
        QMORewardVideo qmo = _getOrCreateRewardAD(info);
        if(qmo == null) {
            Log.e(TAG, "loadRewardVideoAd->创建视频失败 channel:" + info.channel + " code:" + info.code);
            return;
        }

        Log.i(TAG, "加载：channel: " + info.channel + ", code：" + info.code);
        qmo.loadAd(info);
    }

    // 已加载的视频广告不做记录，始终返回空列表
    public JSONArray getRewardLoadedInfo() {
        JSONArray rlt = new JSONArray();
        return rlt;
    }


    public void showOpenOrInstallAppDialog() {
       Log.d(TAG, "showOpenOrInstallAppDialog");
    }

    public void setCustomGroup(String group) {
   }

}
