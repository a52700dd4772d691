/*
 * Main game activity that hosts the Cocos2d-x GL view and ties the app's manager singletons and
 * ad, attribution and embed SDKs to the Android lifecycle. onCreate follows a fixed start-up
 * order: view pre-setup, the base activity's setup, each manager's Init, AppLovin start with MAX
 * mediation, a background advertising-ID lookup, the connectivity receiver and EmbedSDK. Later
 * lifecycle callbacks are forwarded to SysMgr, AutoUpdateAPK or SDKWrapper. The static Inst gives
 * other classes the running activity, and QMOInterstitial uses it as the context for its ad
 * objects.
 */
package demo;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.unity.ri.y;

import demo.adchannel.AdChannelMgr;
import demo.adchannel.qmo.IntentReceiver;
import demo.forceupdate.AutoUpdateAPK;
import demo.mob.ShareSDKMgr;
import demo.mpsdk.MpsdkMgr;
import demo.purchase.PurchaseMgr;
import demo.sys.SysMgr;
import demo.view.ViewMgr;

import java.io.IOException;

import org.cocos2dx.javascript.SDKWrapper;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import we.studio.embed.EmbedSDK;

public class MainActivity extends Cocos2dxActivity {

	/**
	 * Assigned first thing in onCreate and never cleared, so it points to the most recently
	 * created instance, and code that reads it before any onCreate gets null.
	 */
	public static MainActivity Inst;
	private static final String TAG = "MainActivity";
	private static final String[] PERMISSIONS = new String[]{
			"android.permission.READ_EXTERNAL_STORAGE",
			"android.permission.WRITE_EXTERNAL_STORAGE",
			"android.permission.READ_PHONE_STATE"
	};
	
	/**
	 * One receiver per activity, registered in onCreate and unregistered in onDestroy; the two
	 * calls must stay paired, because unregistering a receiver that was never registered throws
	 * IllegalArgumentException.
	 */
	private BroadcastReceiver receiver = new IntentReceiver();

	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		Log.i(TAG, "onCreate");

		Inst = this;

		ViewMgr.getInst().preInit();
		y.r(this);
		
		// ViewMgr.Init below receives mFrameLayout from the Cocos2dxActivity base, so the manager
		// setup has to come after this call.
		super.onCreate(savedInstanceState);
		
		SysMgr.getInst().preInit(this);
		
		// AdChannelMgr.Init builds the ad caches, so it must run before any ad load or show
		// request reaches AdChannelMgr.
		MpsdkMgr.getInst().Init();
		PurchaseMgr.getInst().Init();
		ViewMgr.getInst().Init(mFrameLayout);
		AdChannelMgr.getInst().Init();
		ShareSDKMgr.getInst().Init();
		SysMgr.getInst().afterInit();
		SysMgr.getInst().setAndroidReadyStamp();

		// max : init首选渠道
		AppLovinSdk.getInstance(Inst).setMediationProvider("max");
		// The listener only logs success, and nothing here waits for it, so start-up goes on while
		// AppLovin initializes.
		AppLovinSdk.initializeSdk( Inst , new AppLovinSdk.SdkInitializationListener() {
			@Override
			public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
				Log.i(TAG, "onCreate->AppLovinSdk 初始化成功");
			}
		} );
		//初始化Gaid获取子线程
		getGAID();

		// 注册网络广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, filter);

        // embed start
        EmbedSDK.getInstance().init(Inst);
	}

	/**
	 * Starts a new thread on each call because getAdvertisingIdInfo blocks and may not run on the
	 * main thread. The ID is only logged and never stored. On any exception adInfo stays null and
	 * the log line is skipped, and the final catch-all keeps the thread from ending on an uncaught
	 * exception.
	 */
	public void getGAID() {
		new Thread(new Runnable() {
			public void run() {
				AdvertisingIdClient.Info adInfo = null;
				try {
					adInfo = AdvertisingIdClient.getAdvertisingIdInfo(Inst);
				} catch (IOException e) {
					Log.e("getGAID","IOException");
				} catch (GooglePlayServicesNotAvailableException e) {
					Log.e("getGAID","GooglePlayServicesNotAvailableException");
				}catch (Exception e) {
                    Log.e("getGAID","Exception:"+e.toString());
			    }
				if (null != adInfo) {
					Log.w("getGAID","gaid:"+adInfo.getId());
				}
			}
		}).start();

	}

	/**
	 * Opens the system wireless settings screen with this activity as the context.
	 */
	public void toSetNetwork(){

		Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
		startActivity(intent);
	}


	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// TestCpp should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView,this);
        
		return glSurfaceView;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		SysMgr.getInst().onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		SysMgr.getInst().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onResume() {
		super.onResume();

		SysMgr.getInst().onResume();
		// AutoUpdateAPK may have no instance yet, so resume is forwarded only when one exists.
		if(AutoUpdateAPK.getInstance() != null){
			AutoUpdateAPK.getInstance().onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		SysMgr.getInst().onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		SysMgr.getInst().onDestroy();

		unregisterReceiver(receiver);


	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    /**
     * Some forwards run before super and some after it; here SDKWrapper sees the back press before
     * the base handling, which may finish the activity.
     */
    @Override
    public void onBackPressed() {
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * SDKWrapper writes to outState before the base class saves it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

}
