/*
 * Exposes one public, mutable static string naming this SDK build.
 */
package com.wa.sdk.wa;

/**
 * Class <code>SdkInfo</code>
 */
public class SdkInfo {

    public static String version = "WINGA3.9.1";
}
