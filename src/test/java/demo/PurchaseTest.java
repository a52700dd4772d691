/*
 * Checks product queries and purchases through the gms bridge calls and PurchaseMgr, with
 * BillingClient's test switch deciding whether a purchase pays. A purchase needs the products to
 * be queried first. Answers go to names suffixed with the request index. Failures carry a JSON
 * object whose code, otherCode and desc the tests read.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;

import demo.purchase.ProductGetInfo;
import demo.purchase.PurchaseGetProductsHandler;
import demo.purchase.PurchaseMgr;
import demo.qmofix.error.FailError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** Product query and purchase. */
public class PurchaseTest extends AppTestSupport {

    /**
     * One inapp product and one subs product, with a leading comma so the helpers can splice them
     * in after the index.
     */
    private static final String TWO = "\"productlist\":[{\"productid\":\"gem1\",\"producttype\":\"inapp\"},"
            + "{\"productid\":\"vip\",\"producttype\":\"subs\"}]";

    /**
     * Builds, for example, {"index":4,"productlist":[...]}; passing "" leaves the list out.
     * Answers arrive on the main looper, hence the idle.
     */
    private static void query(int index, String list) {
        JSBridge.hw_jsbridge_gms_getproducts("{\"index\":" + index + list + "}");
        idle();
    }

    private static void buy(int index, String list) {
        JSBridge.hw_jsbridge_gms_bugproducts("{\"index\":" + index + list + "}");
        idle();
    }

    @Test
    public void queryAnswersWithTheProductsAsked() throws Exception {
        startReady();
        query(4, "," + TWO);
        JSONArray products = new JSONArray(only("hw_jsbridge_gms_getproductssucback_4("));
        assertEquals(2, products.length());
        JSONObject gem = products.getJSONObject(0);
        assertEquals("gem1", gem.getString("productId"));
        assertEquals("inapp", gem.getString("productType"));
        // Each product's JSON carries productId, productType, description, name and title, in the
        // order requested.
        assertTrue(gem.has("description") && gem.has("name") && gem.has("title"));
        assertEquals("subs", products.getJSONObject(1).getString("productType"));
    }

    @Test
    public void emptyOrMissingListIsAParamError() throws Exception {
        startReady();
        // An empty list on query, a missing list on query and a missing list on buy each fail with
        // ERROR_PARAMERROR on their own indexed fail name.
        query(1, ",\"productlist\":[]");
        query(2, "");
        buy(3, "");
        for (String prefix : List.of("hw_jsbridge_gms_getproductsfailback_1(", "hw_jsbridge_gms_getproductsfailback_2(",
                "hw_jsbridge_gms_buyproductfailback_3(")) {
            assertEquals("ERROR_PARAMERROR", new JSONObject(only(prefix)).getString("code"));
        }
    }

    @Test
    public void billingNotReadyIsANetError() {
        start();
        // Init is called a second time by hand here. getProducts is then expected to report
        // DOWNLOADERROR_NETERROR through onFail before it returns, so errors is read without
        // idling.
        PurchaseMgr.getInst().Init();
        List<FailError> errors = new ArrayList<>();
        ProductGetInfo info = new ProductGetInfo();
        info.productId = "gem1";
        info.productType = "inapp";
        PurchaseMgr.getInst().getProducts(List.of(info), new PurchaseGetProductsHandler() {
            public void onSuccess(List<ProductDetails> list) {
            }

            public void onFail(FailError error) {
                errors.add(error);
            }
        });
        assertEquals("DOWNLOADERROR_NETERROR", errors.get(0).getCode().name());
    }

    @Test
    public void unpaidStoreFailsWithItsResponseCode() throws Exception {
        startReady();
        query(0, "," + TWO);
        // With the pay switch off, the purchase ends with ERROR_OTHERERROR and otherCode set to
        // the USER_CANCELED response code, and no success script is sent.
        buy(7, "," + TWO);
        JSONObject error = new JSONObject(only("hw_jsbridge_gms_buyproductfailback_7("));
        assertEquals("ERROR_OTHERERROR", error.getString("code"));
        assertEquals("" + BillingClient.BillingResponseCode.USER_CANCELED, error.getString("otherCode"));
        assertTrue(scripts("hw_jsbridge_gms_buyproductsucback").isEmpty());
    }

    @Test
    public void productNeverQueriedOrAnOpenPurchaseFails() throws Exception {
        startReady();
        // Buying before any query fails with the not-fetched desc.
        buy(1, "," + TWO);
        assertEquals("商品列表未拉取,请先拉取商品列表", new JSONObject(only("hw_jsbridge_gms_buyproductfailback_1(")).getString("desc"));
        query(0, "," + TWO);
        // Two buys are sent with no idle between them. The second is refused with the waiting desc
        // while the first is still open, and the first then ends unpaid with otherCode 1.
        JSBridge.hw_jsbridge_gms_bugproducts("{\"index\":2," + TWO + "}");
        JSBridge.hw_jsbridge_gms_bugproducts("{\"index\":3," + TWO + "}");
        idle();
        assertEquals("等待别的产品购买", new JSONObject(only("hw_jsbridge_gms_buyproductfailback_3(")).getString("desc"));
        assertEquals("1", new JSONObject(only("hw_jsbridge_gms_buyproductfailback_2(")).getString("otherCode"));
    }

    @Test
    public void paidFlowAnswersWithEachPurchase() throws Exception {
        startReady();
        // With paying on, buying both products answers once with an array of two purchases. Each
        // purchase lists its product, has purchaseState 1, quantity 1 and package demo.app,
        // carries a non-empty token, and has an originalJson whose orderId matches.
        BillingClient.setPaysForTest(true);
        query(0, "," + TWO);
        buy(5, "," + TWO);
        JSONArray purchases = new JSONArray(only("hw_jsbridge_gms_buyproductsucback_5("));
        assertEquals(2, purchases.length());
        JSONObject gem = purchases.getJSONObject(0);
        assertEquals("[gem1]", gem.getString("products"));
        assertEquals(1, gem.getInt("purchaseState"));
        assertEquals(1, gem.getInt("quantity"));
        assertEquals("demo.app", gem.getString("packageName"));
        assertFalse(gem.getString("purchaseToken").isEmpty());
        assertEquals(gem.getString("orderId"), new JSONObject(gem.getString("originalJson")).getString("orderId"));
    }
}
