/*
 * Wraps a Play Billing client in a singleton that first caches product details and then buys from
 * that cache. Init must run first: it creates the client, with this object as both purchase and
 * connection listener, and starts the connection. getProducts queries details and stores them by
 * product ID. buyProducts accepts only IDs already cached and launches one billing flow at a time.
 * It keeps its handler until onPurchasesUpdated reports the outcome and clears it.
 */
package demo.purchase;

import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import demo.MainActivity;
import demo.qmofix.enums.ErrorCode;
import demo.qmofix.error.FailError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 内购管理器
 */
public class PurchaseMgr implements PurchasesUpdatedListener, BillingClientStateListener {
    //region 内部变量
    private final static String TAG = "PurchaseMgr";
    private static PurchaseMgr _inst;
    private BillingClient billingClient;
    /**
     * Product details keyed by product ID, filled only by OK getProducts responses; a repeated ID
     * overwrites the earlier entry.
     */
    private HashMap<String, ProductDetails> productDetailsMap;
    /**
     * Non-null while a launched billing flow awaits its result; it acts as the lock that keeps
     * purchases to one at a time.
     */
    private PurchaseBuyProductsHandler buyhandler = null;
    //endregion

    //region 单例init和getter
    public PurchaseMgr() {
    }

    public static PurchaseMgr getInst() {
        if (_inst == null) {
            _inst = new PurchaseMgr();
        }
        return _inst;
    }

    /**
     * Must run before getProducts or buyProducts, which dereference the client and the map;
     * calling it again replaces both and drops the cached details.
     */
    public void Init() {
        productDetailsMap = new HashMap<>();
        billingClient = BillingClient.newBuilder(MainActivity.Inst)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        // 建立连接
        billingClient.startConnection(this);
    }
    //endregion


    //region 购买商品部分
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        Log.d(TAG, "onPurchasesUpdated-> billingResult: " + billingResult.toString());
        // Success needs both an OK code and a non-null list; an OK code with a null list falls
        // through to the generic failure branch.
        if (billingResult.getResponseCode() == BillingResponseCode.OK && list != null) {
            if (buyhandler != null) {
                buyhandler.onSuccess(list);
                // Clearing the handler after every reported outcome is what lets buyProducts start
                // the next purchase.
                buyhandler = null;
            }
        } else if (billingResult.getResponseCode() == BillingResponseCode.USER_CANCELED) {
            if (buyhandler != null) {
                FailError error = new FailError(ErrorCode.ERROR_OTHERERROR, billingResult.getResponseCode() + "", billingResult.getDebugMessage());
                buyhandler.onFail(error);
                buyhandler = null;
            }
        } else {
            if (buyhandler != null) {
                FailError error = new FailError(ErrorCode.ERROR_OTHERERROR, billingResult.getResponseCode() + "", billingResult.getDebugMessage());
                buyhandler.onFail(error);
                buyhandler = null;
            }
        }
    }
    //endregion

    //region BillingClientStateListener override
    @Override
    public void onBillingServiceDisconnected() {
        // Only logged; a reconnect is started by the next getProducts call that finds the client
        // not ready.
        Log.d(TAG, "onBillingServiceDisconnected");
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Log.d(TAG, "onBillingSetupFinished: " + billingResult.toString());
        // Neither listed code triggers any action; readiness is checked later through isReady.
        switch (billingResult.getResponseCode()) {
            case BillingResponseCode.OK:
                break;
            case BillingResponseCode.BILLING_UNAVAILABLE:
                break;
        }
    }
    //endregion


    //region 拉取商品列表部分

    /**
     * 获取商品列表
     *
     * @param productGetInfoList 要获取的商品ID列表
     * @param handler            获取完成后,监听器
     */
    public void getProducts(List<ProductGetInfo> productGetInfoList, PurchaseGetProductsHandler handler) {
        Log.d(TAG, "getProducts: " );
        // When the client is not connected, a reconnect is started and the caller is told to fail
        // at once. The query is not retried, so the caller must call again once the connection is
        // up.
        if (!billingClient.isReady()) {
            // 建立连接
            billingClient.startConnection(this);
            if (handler != null) {
                FailError error = new FailError(ErrorCode.DOWNLOADERROR_NETERROR, "网络错误");
                handler.onFail(error);

            }
            Log.d(TAG, "getProducts: 重连服务器");
            return;
        }
        // A null or empty list returns without calling the handler at all.
        if (productGetInfoList == null || productGetInfoList.size() < 1) {
            Log.d(TAG, "getProducts: 没有查询数据");
            return;
        }
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        for (ProductGetInfo info : productGetInfoList
        ) {
            QueryProductDetailsParams.Product.Builder product = QueryProductDetailsParams.Product.newBuilder();
            product.setProductId(info.productId).setProductType(info.productType);
            productList.add(product.build());
        }

        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();
        // Runs asynchronously: getProducts returns before the handler is called, and the callback
        // fills the shared map.
        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> list) {
                        Log.d(TAG, "getProducts:ProductDetailsResponseListener-> billingResult: " + billingResult.toString());
                        // A non-OK response neither caches anything nor calls the handler, so the
                        // caller hears nothing for that failure.
                        if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                            for (ProductDetails detail : list
                            ) {
                                productDetailsMap.put(detail.getProductId(), detail);
                            }
                            Log.d(TAG, "getProducts:ProductDetailsResponseListener-> 获取商品列表成功:\n" + list.toString());
                            if (handler != null) {
                                handler.onSuccess(list);
                            }
                        }

                    }
                }
        );

    }
    //endregion

    //region 购买列表商品
    public boolean buyProducts(List<ProductGetInfo> productGetInfoList, PurchaseBuyProductsHandler buyhandler) {
        // A pending flow rejects any new request; the new handler gets onFail while the pending
        // one stays registered.
        if (this.buyhandler != null) {
            if (buyhandler != null) {
                FailError error = new FailError(ErrorCode.ERROR_OTHERERROR, "等待别的产品购买");
                buyhandler.onFail(error);
            }
            return false;
        }
        if (productGetInfoList == null || productGetInfoList.size() < 1) {
            Log.d(TAG, "getProducts: 没有查询数据");
            return false;
        }

        //判断是否存在所有商品
        for (ProductGetInfo info : productGetInfoList
        ) {
            // Every ID must already be cached by getProducts; one missing ID fails the whole
            // request before anything launches.
            if (!productDetailsMap.containsKey(info.productId)) {
                if (buyhandler != null) {
                    FailError error = new FailError(ErrorCode.ERROR_OTHERERROR, "商品列表未拉取,请先拉取商品列表");
                    buyhandler.onFail(error);
                }
                return false;
            }
        }
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        for (ProductGetInfo info : productGetInfoList
        ) {
            ProductDetails productDetails = productDetailsMap.get(info.productId);
            if (productDetails != null) {
                BillingFlowParams.ProductDetailsParams productDetailsParams =
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                .setProductDetails(productDetails)
                                .build();
                productDetailsParamsList.add(productDetailsParams);
            }
        }
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();
        // The handler is stored only when the flow launches with OK; on a failed launch the method
        // returns false and the handler is never called.
        if (billingClient.launchBillingFlow(MainActivity.Inst, billingFlowParams).getResponseCode()==BillingResponseCode.OK){
            //调用成功
            this.buyhandler = buyhandler;
            return true;
        }
        //调用失败
        return false;
    }
    //endregion

}
