package demo.purchase;

import com.android.billingclient.api.ProductDetails;

import demo.qmofix.error.FailError;

import java.util.List;

//获取商品列表接口
public interface PurchaseGetProductsHandler {
    //获取商品列表成功
    void onSuccess(List<ProductDetails> productDetailsList);

    //获取商品列表失败
    void onFail(FailError error);

}
