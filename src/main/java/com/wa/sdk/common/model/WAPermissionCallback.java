package com.wa.sdk.common.model;

/**
 * Answer of a runtime permission check: whether the permission is granted.
 */
public interface WAPermissionCallback {

    /**
     * Names the permission checked, so one callback can tell several checks apart.
     */
    void onRequestPermissionResult(String permission, boolean granted);
}
