package com.wa.sdk;

/**
 * WA SDK 接口版本。
 */

public class WASdkInterfaceVersion {

    /**
     * Private constructor; this class only holds constants.
     */
    private WASdkInterfaceVersion (){}

    /**
     * 接口版本号。
     */
    public final static String BUILD = "3.9.1";
}
