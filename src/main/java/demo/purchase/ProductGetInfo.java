/*
 * Holds one product ID and type for PurchaseMgr's billing queries.
 */
package demo.purchase;

public class ProductGetInfo {
    public String productId;
    public String productType;
}
