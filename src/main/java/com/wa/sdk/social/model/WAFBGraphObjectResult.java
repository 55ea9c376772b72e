/*
 * Result pairing the graph path that was queried with the objects found under it, as strings.
 */
package com.wa.sdk.social.model;

import com.wa.sdk.common.model.WAResult;

import java.util.List;

/**
 * Objects found under a graph path.
 */
public class WAFBGraphObjectResult extends WAResult {

    private final String path;
    private final List<String> objects;

    public WAFBGraphObjectResult(int code, String message, String path, List<String> objects) {
        super(code, message);
        this.path = path;
        // The list is kept as passed, so later changes made by the caller show in getObjects.
        this.objects = objects;
    }

    public String getPath() {
        return path;
    }

    public List<String> getObjects() {
        return objects;
    }
}
