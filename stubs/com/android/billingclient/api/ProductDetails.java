/*
 * Stand-in for Play Billing's product details. The stand-in store has no catalogue: a product is
 * named and titled by its id, with no description.
 */
package com.android.billingclient.api;

public class ProductDetails {
    private final String productId;
    private final String productType;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getName() {
        return productId;
    }

    /**
     * Play Billing's title also carries the app name in parentheses; here it is the bare id.
     */
    public String getTitle() {
        return productId;
    }

    public String getDescription() {
        return "";
    }

    @Override
    public String toString() {
        return "ProductDetails{productId='" + productId + "', productType='" + productType + "'}";
    }
}
