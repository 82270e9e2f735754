/*
 * Process-wide holder for four string maps, created lazily on the first getInstance call. The
 * class exposes only setters, and each one replaces the whole map reference.
 */
package com.ym.sdk;

import java.util.Map;

/**
 * lcpay.xml中的支付信息
 */
public class PayParams {

    private static PayParams instance;

    private Map<String, String> lcCode;
    private Map<String, String> productName;
    private Map<String, String> comandappNameinSDK_LC;
    private Map<String, String> lcAndGameUniCode;

    private PayParams() {
    }

    public static PayParams getInstance() {
        if (instance == null) {
            instance = new PayParams();
        }
        return instance;
    }

    /**
     * Stores the caller's map itself, not a copy, so later changes to that map show here.
     */
    public void setLCCode(Map<String, String> lcCode) {
        this.lcCode = lcCode;
    }

    public void setProductName(Map<String, String> productName) {
        this.productName = productName;
    }

    public void setcomandappNameinSDK_LC(Map<String, String> comandappNameinSDK_LC) {
        this.comandappNameinSDK_LC = comandappNameinSDK_LC;
    }

    public void setLCAndGameUniCode(Map<String, String> lcAndGameUniCode) {
        this.lcAndGameUniCode = lcAndGameUniCode;
    }
}
