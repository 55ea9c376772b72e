package com.wa.sdk.common;

/**
 * In-app activity promotion page that a channel's common module answers.
 */
public class WAActivityAdPage {
}
