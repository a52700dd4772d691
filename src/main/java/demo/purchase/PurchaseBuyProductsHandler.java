package demo.purchase;

import com.android.billingclient.api.Purchase;

import demo.qmofix.error.FailError;

import java.util.List;

//购买商品接口
public interface PurchaseBuyProductsHandler {
    //购买成功
    void onSuccess(List<Purchase> purchasesList);

    //购买失败
    void onFail(FailError error);

}
