/*
 * Receives calls from the web game's JavaScript, most taking a JSON string, and answers by
 * building a JavaScript call string and passing it to SysMgr.runJS. Many requests carry an "index"
 * that is appended to the callback function name so the page can match each reply to its request;
 * for example, index 3 yields hw_jsbridge_gms_getproductssucback_3. Billing, web view, toast,
 * login and ad work is posted to m_Handler so it runs on the main thread, while clientready polls
 * from a Timer thread. Purchases go through PurchaseMgr, ads through AdChannelMgr, analytics
 * through EmbedSDK, and web view display through ViewMgr. JSON parse errors are printed or logged,
 * and in most methods no reply is sent afterwards.
 */
package demo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import demo.adchannel.AdChannelMgr;
import demo.googleDom.GooglePlayCore;
import demo.mpsdk.MpsdkMgr;
import demo.purchase.ProductGetInfo;
import demo.purchase.PurchaseBuyProductsHandler;
import demo.purchase.PurchaseGetProductsHandler;
import demo.purchase.PurchaseMgr;
import demo.qmofix.enums.ErrorCode;
import demo.qmofix.error.FailError;
import demo.qmofix.info.AdParamInfo;
import demo.sys.SysMgr;
import demo.utils.StringUtils;
import demo.view.ViewMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import we.studio.embed.EmbedImpl;
import we.studio.embed.EmbedSDK;

public class JSBridge {
    private static String TAG = "JSBridge";

    /**
     * Runnables posted here run one after another on the main thread, in post order. Methods that
     * call runJS without posting, such as getsafe or checkappinstall, run on whatever thread
     * invoked them.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    //backjs结束填写字段 hw_jsbridge_clientreadyback
    public static void hw_jsbridge_clientready()
    {
        Log.d(TAG, "hw_jsbridge_clientready->");
        // The engine-ready flag is set synchronously on the caller's thread before polling starts,
        // so it is set even if the SDK never reports inited.
        SysMgr.getInst().getGameEngineSetting().setGameEngineReady();
        // Polls from a Timer thread, first tick at once and then every 200 ms, until the SDK
        // reports inited. If it becomes inited at 450 ms, the reply goes out on the 600 ms tick,
        // and only once, since the timer and its thread are cancelled after sending.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if(MpsdkMgr.getInst().getSdkInited()){
                    // The reply is built only inside the inited branch, so getGameReadyParam is
                    // read when the SDK is first seen as inited, not when clientready was called.
                    String js = "hw_jsbridge_clientreadyback('"+ StringUtils.stringToJson(SysMgr.getInst().getGameReadyParam(), true) + "')";
                    SysMgr.getInst().runJS(js);
                    timer.cancel();
                }
            }
        };
        timer.schedule(task,0,200);
    }
    //backjs结束填写字段 hw_jsbridge_mpsdk_getsafeback_<索引>
    public static void hw_jsbridge_mpsdk_getsafe(String map) {
        try {
            JSONObject obj = new JSONObject(map);
            // getInt throws when "index" is absent or not numeric, and the catch then prints the
            // trace and sends no reply. Otherwise the answer is always the literal 'true'; for
            // example, index 4 calls hw_jsbridge_mpsdk_getsafeback_4('true').
            int index = obj.getInt("index");
            String js = "hw_jsbridge_mpsdk_getsafeback_" + index + "('true')";
            SysMgr.getInst().runJS(js);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //backjs结束填写字段 hw_jsbridge_mpsdk_getumsconfigback
    public static void hw_jsbridge_mpsdk_getumsconfig(String map) {
        // The reply is an empty JSON object, so the callback always receives the text {} whatever
        // the request holds.
        String ret = new JSONObject().toString();
        String js = "hw_jsbridge_mpsdk_getumsconfigback('" + ret + "')";
        SysMgr.getInst().runJS(js);
    }
    //backjs结束填写字段 无
    public static void hw_jsbridge_mpsdk_reportevent(String map) {
        try {
            JSONObject obj = new JSONObject(map);
            if(obj.has("eventid")) {
                obj.getString("eventid");
            }
            if(obj.has("param1")) {
                obj.getString("param1");
            }
            if(obj.has("param2")) {
                obj.getString("param2");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //backjs结束填写字段 hw_jsbridge_gms_getproductssucback_<索引>或失败hw_jsbridge_gms_getproductsfailback_<索引>
    public static void hw_jsbridge_gms_getproducts(String message) {
        Log.d(TAG, "hw_jsbridge_gms_getproducts->" + message);
        // Parsing and the billing request both happen inside the posted Runnable. A malformed
        // message is therefore only detected on the main thread, where the final catch swallows it
        // and no callback is sent.
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject obj = new JSONObject(message);
                    JSONArray products = null;
                    if(obj.has("productlist")) {
                        products = obj.getJSONArray("productlist");
                    }
                    // index is read after productlist but before the empty check, so a missing
                    // index aborts before even the failure callback can be named. Both callbacks
                    // below capture this value.
                    int index = obj.getInt("index");
                    // An absent or empty productlist is answered at once with an ERROR_PARAMERROR
                    // FailError on the fail callback, without contacting PurchaseMgr.
                    if(products == null || products.length()<1) {
                        String js = "hw_jsbridge_gms_getproductsfailback_"+index+"('"+ StringUtils.stringToJson(new FailError(ErrorCode.ERROR_PARAMERROR, "查询参数错误").toJsonString(), true) + "')";
                        SysMgr.getInst().runJS(js);
                        return;
                    }
                    List<ProductGetInfo> infoList = new ArrayList<ProductGetInfo>();
                    // Each entry must hold "productid" and "producttype". If either field is
                    // missing, getString throws, the outer catch ends the whole request, and no
                    // callback is sent, even for entries already collected.
                    for(int i=0;i<products.length();i++) {
                        JSONObject objProduct = products.getJSONObject(i);
                        if(objProduct != null) {
                            ProductGetInfo productInfo = new ProductGetInfo();
                            productInfo.productId = objProduct.getString("productid");
                            productInfo.productType = objProduct.getString("producttype");
                            infoList.add(productInfo);
                        }
                    }
                    PurchaseMgr.getInst().getProducts(infoList, new PurchaseGetProductsHandler() {
                        @Override
                        public void onSuccess(List<ProductDetails> productDetailsList) {
                            // Builds one JSON object with five fields per ProductDetails, and an
                            // entry whose put throws is left out while the rest are still sent.
                            // For example, two products returned give an array of two objects sent
                            // to hw_jsbridge_gms_getproductssucback_<index>.
                            JSONArray array = new JSONArray();
                            for(ProductDetails product:productDetailsList) {
                                JSONObject obj = new JSONObject();
                                try {
                                    obj.put("productId", product.getProductId());
                                    obj.put("description", product.getDescription());
                                    obj.put("name", product.getName());
                                    obj.put("productType", product.getProductType());
                                    obj.put("title", product.getTitle());
                                    array.put(obj);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            String outjson = StringUtils.stringToJson(array.toString(), true);
                            String js = "hw_jsbridge_gms_getproductssucback_"+index+"('"+ outjson + "')";
                            SysMgr.getInst().runJS(js);
                        }

                        @Override
                        public void onFail(FailError failError) {
                            // Failures reported by PurchaseMgr use the same callback name as the
                            // parameter error above, so the page has one failure channel per
                            // index.
                            String js = "hw_jsbridge_gms_getproductsfailback_"+index+"('"+ StringUtils.stringToJson(failError.toJsonString(), true) + "')";
                            SysMgr.getInst().runJS(js);
                        }

                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Parses and validates exactly like hw_jsbridge_gms_getproducts but passes the list to
     * PurchaseMgr.buyProducts. Every reply, including the parameter error, targets
     * hw_jsbridge_gms_buyproductsucback_<index> or hw_jsbridge_gms_buyproductfailback_<index>.
     */
    public static void hw_jsbridge_gms_bugproducts(String message) {
        Log.d(TAG, "hw_jsbridge_gms_bugproducts->" + message);
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject obj = new JSONObject(message);
                    JSONArray products = null;
                    if(obj.has("productlist")) {
                        products = obj.getJSONArray("productlist");
                    }
                    int index = obj.getInt("index");
                    if(products == null || products.length()<1) {
                        String js = "hw_jsbridge_gms_buyproductfailback_"+index+"('"+ StringUtils.stringToJson(new FailError(ErrorCode.ERROR_PARAMERROR, "购买参数错误").toJsonString(), true) + "')";
                        SysMgr.getInst().runJS(js);
                        return;
                    }
                    List<ProductGetInfo> infoList = new ArrayList<ProductGetInfo>();
                    for(int i=0;i<products.length();i++) {
                        JSONObject objProduct = products.getJSONObject(i);
                        if(objProduct != null) {
                            ProductGetInfo productInfo = new ProductGetInfo();
                            productInfo.productId = objProduct.getString("productid");
                            productInfo.productType = objProduct.getString("producttype");
                            infoList.add(productInfo);
                        }
                    }
                    PurchaseMgr.getInst().buyProducts(infoList, new PurchaseBuyProductsHandler() {
                        @Override
                        public void onSuccess(List<Purchase> purchaseList) {
                            // Serialises each Purchase into an object of eleven fields taken
                            // straight from its getters, and purchases whose put throws are left
                            // out of the array.
                            JSONArray array = new JSONArray();
                            for(Purchase purchase:purchaseList) {
                                JSONObject obj = new JSONObject();
                                try {
                                    obj.put("accountIdentifiers", purchase.getAccountIdentifiers());
                                    obj.put("developerPayload", purchase.getDeveloperPayload());
                                    obj.put("orderId", purchase.getOrderId());
                                    obj.put("originalJson", purchase.getOriginalJson());
                                    obj.put("packageName", purchase.getPackageName());
                                    obj.put("products", purchase.getProducts());
                                    obj.put("purchaseState", purchase.getPurchaseState());
                                    obj.put("purchaseTime", purchase.getPurchaseTime());
                                    obj.put("purchaseToken", purchase.getPurchaseToken());
                                    obj.put("quantity", purchase.getQuantity());
                                    obj.put("signature", purchase.getSignature());
                                    array.put(obj);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            String outjson = StringUtils.stringToJson(array.toString(), true);
                            String js = "hw_jsbridge_gms_buyproductsucback_"+index+"('"+ outjson + "')";
                            SysMgr.getInst().runJS(js);
                        }

                        @Override
                        public void onFail(FailError failError) {
                            String js = "hw_jsbridge_gms_buyproductfailback_"+index+"('"+ StringUtils.stringToJson(failError.toJsonString(), true) + "')";
                            SysMgr.getInst().runJS(js);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //backjs结束填写字段 无
    public static void hw_jsbridge_mpsdk_reportEmbed(String message)
    {
        Log.d(TAG, "hw_jsbridge_mpsdk_reportEmbed->" + message);
        try {
            JSONObject obj = new JSONObject(message);
            // Each field stays null when absent, and which ones matter depends on eventtype. For
            // example, EndPlay uses param1 to param3, ButtonClick uses all five, and GameMatch
            // uses none.
            String eventtype = null;
            if(obj.has("eventtype")){
                eventtype = obj.getString("eventtype");
            }
            String param1 = null;
            if(obj.has("param1")){
                param1 = obj.getString("param1");
            }
            String param2 = null;
            if(obj.has("param2")){
                param2 = obj.getString("param2");
            }
            String param3 = null;
            if(obj.has("param3")){
                param3 = obj.getString("param3");
            }
            String param4 = null;
            if(obj.has("param4")){
                param4 = obj.getString("param4");
            }
            String param5 = null;
            if(obj.has("param5")){
                param5 = obj.getString("param5");
            }

            // An eventtype not listed in these cases matches nothing, and no event is reported.
            switch (eventtype){
                case "GameMatch":
                    EmbedSDK.reportGameMatch(MainActivity.Inst);
                    break;
                case "StartPlay":
                    EmbedSDK.reportStartPlay(MainActivity.Inst,param1);
                    break;
                case "EndPlay":
                    // param3 is converted with Integer.valueOf, so it carries a decimal integer
                    // string; for example, "120" becomes 120 for the last argument.
                    EmbedSDK.reportEndPlay(MainActivity.Inst,param1,param2, Integer.valueOf(param3));
                    break;
                case "AdSceneShow":
                    EmbedSDK.reportAdSceneShow(MainActivity.Inst,param1);
                    break;
                case "AdRewardClick":
                    EmbedSDK.reportAdRewardClick(MainActivity.Inst,param1);
                    break;
                case "Payment":
                    // Only Payment goes through EmbedImpl.reportCustomEvent, as a "w_payment"
                    // event with a fixed type "gpa" and a value taken from param4. The other
                    // params are not sent for this case.
                    Map<String, String> properties = new HashMap<>();
                    //填写事件相关属性
                    properties.put("type","gpa");
                    properties.put("value",param4);
                    Log.d(TAG, "hw_jsbridge_mpsdk_reportEmbed->Payment:" + properties.toString());
                    EmbedImpl.getInstance().reportCustomEvent(MainActivity.Inst,"w_payment",properties);
                    break;
                case "PageView":
                    EmbedSDK.reportPageView(MainActivity.Inst,param1);
                    break;
                case "ButtonClick":
                    EmbedSDK.reportButtonClick(MainActivity.Inst,param1,param2,param3,param4,param5);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //backjs结束填写字段 hw_jsbridge_mpsdk_getsuggestlistcomplete_<索引>
    public static void hw_jsbridge_mpsdk_getsuggestlist(String map)
    {
        try {
            JSONObject obj = new JSONObject(map);
            // index defaults to 0 when absent, so the reply then goes to
            // hw_jsbridge_mpsdk_getsuggestlistcomplete_0.
            int index = 0;
            if(obj.has("index")) {
                index = obj.getInt("index");
            }
            if(obj.has("original")) {
                obj.getBoolean("original");
            }
            if(obj.has("count")) {
                obj.getInt("count");
            }
            // The reply is always an empty JSON array.
            JSONArray ids = new JSONArray();
            String ret = StringUtils.stringToJson(ids.toString(), true);
            Log.d(TAG, "hw_jsbridge_mpsdk_getsuggestlist: " + ret);
            String js="hw_jsbridge_mpsdk_getsuggestlistcomplete_" + index + "('" +ret + "')";
            SysMgr.getInst().runJS(js);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void hw_jsbridge_downloadqmolink(String map){
        Log.d(TAG, "hw_jsbridge_downloadqmolink: " + map);
    }

    public static void hw_jsbridge_downloadapkbyurl(String map){
        Log.d(TAG, "hw_jsbridge_downloadapkbyurl: " + map);
    }


    public static void hw_jsbridge_login(String message) {
        Log.d(TAG, "hw_jsbridge_login->" + message);
        // The reply is sent from the main thread with the login info MpsdkMgr holds at that
        // moment, and the incoming message is only logged.
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                String js = String.format("hw_jsbridge_logincomplete('%s')", StringUtils.stringToJson(MpsdkMgr.getInst().getLoginInfo().toJsonString(), true));
                SysMgr.getInst().runJS(js);
            }
        });
    }

    public static String hw_jsbridge_getadtaskid(){

        String ret = "0";
        Log.d(TAG, "hw_jsbridge_getadtaskid: "+ ret);
        return ret;
    }

    public static String hw_jsbridge_queryadtaskinfo(String workid){

        String ret = "";


        Log.d(TAG, "hw_jsbridge_queryadtaskinfo: " + workid);
        return ret;
    }

    public static void hw_jsbridge_auth(String map)
    {
        Log.d(TAG, "loginPlatform->" + map);
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
    public static String hw_jsbridge_getpkginfo(String map)
    {
        String ret = "";
        Log.d(TAG, "hw_jsbridge_getPackInfo->" + map);
        return ret;
    }

    //处理webview显示/隐藏命令，返回空字符串
    public static String hw_jsbridge_callbridge(String map)
    {
        String ret = "";
        Log.d(TAG, "callbridgedirect: " + map);
        try {
            JSONObject obj = new JSONObject(map);
            // "cmd" is required, and without it getString throws, the error is logged and "" is
            // still returned. Any cmd other than showwebview or hidewebview is ignored.
            String cmd = obj.getString("cmd");
            // param is null when absent and is passed to showWebView as is.
            final String param = obj.has("param") ? obj.getString("param") : null;
            if(cmd.equals("showwebview")){
                // The view change is posted rather than done here, so the method returns "" before
                // the web view is actually shown or closed.
                m_Handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewMgr.getInst().showWebView(param);
                    }
                });
            }else if(cmd.equals("hidewebview")){
                m_Handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewMgr.getInst().closeWebView();
                    }
                });
            }
        }catch (JSONException e){
            Log.e(TAG, "hw_jsbridge_callbridge message error  " + e);
        }
        return ret;
    }

    public static void hw_jsbridge_showtoast(String message) {
        Log.d(TAG, "showToast message: " + message);
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread with MainActivity.Inst as context and shows the message
                // verbatim as a short toast.
                Toast.makeText(MainActivity.Inst, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

	/*
  退出游戏
         */
    public static void hw_jsbridge_exitgame(String message) {
        Log.d(TAG, "exitGame message: " +message);
        // Ends the process at once with status 0, and no reply goes back to JavaScript.
        System.exit(0);
    }

    /* 控制手机震动
   * 传入参数 1：短小震动， 2：中长震动 其他：按节奏震动
   */
    public static void hw_jsbridge_vibrate(String message) {
        Log.e(TAG, "vibrate:" + message);
        // Runs on the caller's thread without posting. message is compared with equals, so it must
        // be non-null; "1" vibrates for 300 ms and "2" for 1000 ms.
        Vibrator vibrator = (Vibrator)MainActivity.Inst.getSystemService(Context.VIBRATOR_SERVICE);
        if(message.equals("1")){
            vibrator.vibrate(300);
        }else if(message.equals("2")){
            vibrator.vibrate(1000);
        }else{
            // With Android's vibrate(long[], int), the first value is a delay and the rest
            // alternate on and off. This pattern therefore waits 1 s, vibrates 1 s and then pauses
            // 1 s, and repeat index -1 plays it once.
            long[] pattern = {1000, 1000, 1000};
            vibrator.vibrate(pattern, -1);
        }
    }

    public static void hw_jsbridge_setclipboarddata(String text){
        try{
            ClipboardManager clipboardManager = (ClipboardManager) MainActivity.Inst.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", text));
            String js = "hw_jsbridge_clipback('success')";
            SysMgr.getInst().runJS(js);
        }catch (Exception e){
            String js = "hw_jsbridge_clipback('fail')";
            SysMgr.getInst().runJS(js);
            e.printStackTrace();
        }finally {
            // The finally block sends 'complete' after either outcome. The page therefore always
            // receives two callbacks in order: 'success' then 'complete', or 'fail' then
            // 'complete'.
            String js = "hw_jsbridge_clipback('complete')";
            SysMgr.getInst().runJS(js);
        }
    }

    public static void hw_jsbridge_share(String message){
        Log.d(TAG, "share message: " + message);
    }

    public static void hw_jsbridge_sharewithqr(String message){
        Log.d(TAG, "share message: " + message);
    }

    public static void hw_jsbridge_jumpotherapp(String message) {
        Log.d(TAG, "jumpOtherApp: " + message);
        try {
            JSONObject json = new JSONObject(message);
            String pkgName = null;
            if(json.has("pkgname")) {
                pkgName = json.getString("pkgname");
            }
            // serial and index are both required. If either is missing or not an integer, the
            // catch prints the trace and no callback runs.
            json.getInt("serial");
            int index = json.getInt("index");

            // The reply is always the fail callback carrying the package name, and an absent
            // pkgname becomes the text "null" through String.valueOf. For example, index 2 with no
            // pkgname calls hw_jsbridge_jumpotherfail_2 with "null".
            String js="hw_jsbridge_jumpotherfail_" + index + "('" + StringUtils.stringToJson(String.valueOf(pkgName), true) + "')";
            SysMgr.getInst().runJS(js);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //循环检测包名是否已安装并返回结果给H5
    public static void hw_jsbridge_checkappinstall(String message) {
        Log.d(TAG, "hw_jsbridge_checkappinstall->" + message);
        try {
            JSONObject json = new JSONObject(message);
            int index = json.getInt("index");
            String pkgNameList = json.getString("pkgnamelist");
            // With an index of -1, no packages are checked and nothing is sent back.
            if(index != -1 && pkgNameList != null) {
                // Names are split on commas without trimming, so "a.b, c.d" looks up " c.d" with a
                // leading space. Duplicate names collapse into one HashMap key, and the key order
                // of the reply follows the HashMap rather than the input order.
                String[] pkgNames = pkgNameList.split(",");
                Map<String, Boolean> checkList = new HashMap<String, Boolean>();
                for(String pkgName:pkgNames){
                    boolean isInstalled = true;
                    PackageInfo pkgInfo = null;
                    try {
                        // getPackageInfo throws NameNotFoundException for a package it cannot
                        // find, which leaves pkgInfo null and the entry false; a found package
                        // keeps true.
                        pkgInfo = MainActivity.Inst.getPackageManager().getPackageInfo(pkgName, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.i(TAG, "hw_jsbridge_checkappinstall->未安装该包:" + pkgName);
                    }
                    if(pkgInfo == null) {
                        isInstalled = false;
                    }
                    checkList.put(pkgName, isInstalled);
                }
                if(checkList.size() == 0) return;
                Log.d(TAG, checkList.toString());
                JSONObject obj = new JSONObject();
                for (Map.Entry<String, Boolean> entry : checkList.entrySet()) {
                    try {
                        obj.put(entry.getKey(), entry.getValue());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                String jsonStr = StringUtils.stringToJson(obj.toString(), true);
                // For example, index 5 with "x.y,z.w" where only x.y is found builds
                // {"x.y":true,"z.w":false}, which is passed through stringToJson and sent to
                // hw_jsbridge_checkappinstallcomplete_5.
                String js = "hw_jsbridge_checkappinstallcomplete_"+index+"('"+ jsonStr + "')";
                SysMgr.getInst().runJS(js);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void hw_jsbridge_onekeyshare(String message){
        Log.d(TAG, "oneKeyShare message: " + message);
    }

    //广告相关逻辑
    public static void hw_jsbridge_loadbannerad(String message) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "hw_jsbridge_loadbannerad: " + message);
            }
        });
    }

    public static void hw_jsbridge_showbannerad(String message) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "hw_jsbridge_showbannerad: " + message);
            }
        });
    }

    public static void hw_jsbridge_closebannerad(String message) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "hw_jsbridge_closebannerad: " + message);
            }
        });
    }

    public static void hw_jsbridge_loadinterstitialad(String message) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "hw_jsbridge_loadinterstitialad: " + message);
                // The raw message is parsed into an AdParamInfo on the main thread, inside the
                // posted Runnable, and handed to AdChannelMgr. The interstitial show method and
                // both reward video methods below follow the same pattern.
                AdParamInfo param = AdParamInfo.fromJsonString(message);
                AdChannelMgr.getInst().loadInterstitialAd(param);
            }
        });
    }
    public static void hw_jsbridge_showinterstitialad(String message) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "hw_jsbridge_showinterstitialad: " + message);
                AdParamInfo param = AdParamInfo.fromJsonString(message);
                AdChannelMgr.getInst().showInterstitialAd(param);
            }
        });
    }

    public static void hw_jsbridge_loadrewardvideoad(String message) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "hw_jsbridge_loadrewardvideoad: " + message);
                AdParamInfo param = AdParamInfo.fromJsonString(message);
                AdChannelMgr.getInst().loadRewardVideoAd(param);
            }
        });
    }

    public static void hw_jsbridge_showrewardvideo(String message) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "hw_jsbridge_showrewardvideo: " + message);
                AdParamInfo param = AdParamInfo.fromJsonString(message);
                AdChannelMgr.getInst().showRewardedVideoAd(param);
            }
        });
    }

    public static void hw_jsbridge_showopenorinstallappdialog() {
        Log.d(TAG, "hw_jsbridge_showopenorinstallappdialog");
        // Unlike the ad load and show calls, this is not posted to m_Handler and runs on the
        // calling thread.
        AdChannelMgr.getInst().showOpenOrInstallAppDialog();
    }

    public static void hw_jsbridge_installapkbypath(String message) {
        Log.d(TAG, "hw_jsbridge_installapkbypath: path: " + message);
    }

    public static String hw_jsbridge_getdownloadapkinfo(String timeStr) {
        String ret = "";
        Log.d(TAG, "hw_jsbridge_getdownloadapkinfo: begintime: " + timeStr);
        return ret;
    }

    public static void hw_jsbridge_reportdownloadapkinfo() {
        Log.d(TAG, "hw_jsbridge_reportdownloadapkinfo: ");
    }

    public static String hw_jsbridge_getrewardloadedinfo() {
        Log.d(TAG, "hw_jsbridge_getrewardloadedinfo: ");
        // Returns the result directly as the method's value rather than through runJS, using the
        // toString of what AdChannelMgr.getRewardLoadedInfo returns.
        return StringUtils.stringToJson(AdChannelMgr.getInst().getRewardLoadedInfo().toString(), true);
    }

    public static void hw_jsbridge_loadfullscreenvideo(String message) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "loadFullScreenVideo " + message);
            }
        });
    }

    public static void hw_jsbridge_showfullscreenvideo(String message) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "hw_jsbridge_showfullscreenvideo " + message);
            }
        });
    }

    public static void hw_jsbridge_loadexpressad(String message) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "hw_jsbridge_loadexpressad " + message);
            }
        });
    }

    public static void hw_jsbridge_showexpressad(String message) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "hw_jsbridge_showexpressad: " + message);
            }
        });
    }

    public static void hw_jsbridge_closeexpressad(String message) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "hw_jsbridge_closeexpressad");
            }
        });
    }

    public static void hw_jsbridge_initEvaluation(String message){

    }

    public static void hw_jsbridge_showComment(String message){
        Log.i(TAG, "hw_jsbridge_showComment: start");
        // Not posted to m_Handler, so launchReviewFlow is invoked on the caller's thread. The
        // listener answers '1' through hw_jsbridge_showComment_backcall on completion and '0' on
        // error.
        GooglePlayCore.launchReviewFlow(MainActivity.Inst, new GooglePlayCore.GooglePlayFlowListener() {
            @Override
            public void onComplete() {
                Log.i(TAG, "hw_jsbridge_showComment: success");
                SysMgr.getInst().runJS("hw_jsbridge_showComment_backcall('1')");
            }

            @Override
            public void onError() {
                Log.i(TAG, "hw_jsbridge_showComment: error");
                SysMgr.getInst().runJS("hw_jsbridge_showComment_backcall('0')");
            }
        });
    }

    public static void hw_jsbridge_network_changes(String message){
        Log.i(TAG, "hw_jsbridge_network_changes: start");
        // Echoes message back to a JavaScript function with the same name as this method, and a
        // null message is sent as the text "null" through String.valueOf.
        SysMgr.getInst().runJS("hw_jsbridge_network_changes('" + StringUtils.stringToJson(String.valueOf(message), true) + "')");
    }
    public static void hw_jsbridge_to_set_network(String message){
        Log.i(TAG, "hw_jsbridge_to_set_network: start");
        // Delegates to MainActivity.toSetNetwork on the calling thread, and message is not passed
        // on.
        MainActivity.Inst.toSetNetwork();
    }
}
