package com.wa.sdk;

/**
 * In-app activity analytics object that a channel's common module answers.
 */
public class WAActivityAnalytics {
}
