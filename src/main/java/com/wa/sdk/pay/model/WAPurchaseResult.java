package com.wa.sdk.pay.model;

import com.wa.sdk.common.model.WAResult;

/**
 * Result of a purchase: the product, the order when one was paid, and the extra info given.
 */
public class WAPurchaseResult extends WAResult {

    private final String productId;
    private final String orderId;
    private final String extInfo;

    /**
     * The code and message go to WAResult; the product, order and extra info are fixed once built.
     */
    public WAPurchaseResult(int code, String message, String productId, String orderId, String extInfo) {
        super(code, message);
        this.productId = productId;
        this.orderId = orderId;
        this.extInfo = extInfo;
    }

    public String getProductId() {
        return productId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getExtInfo() {
        return extInfo;
    }

    @Override
    public String toString() {
        // Prints the purchase fields only; unlike WAResult.toString, it leaves out the code and
        // message.
        return "WAPurchaseResult{productId=" + productId + ", orderId=" + orderId + ", extInfo=" + extInfo + "}";
    }
}
