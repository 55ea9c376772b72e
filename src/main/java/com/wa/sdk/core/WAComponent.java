package com.wa.sdk.core;

/**
 * Base class of every component that WAComponentFactory creates; it knows the channel (plaf) and
 * the module it was created for.
 */
public abstract class WAComponent {

    private String plaf;
    private String module;

    /**
     * Package-private, so only the core package sets the key; both getters answer null until then.
     */
    void setKey(String plaf, String module) {
        this.plaf = plaf;
        this.module = module;
    }

    public String getPlaf() {
        return plaf;
    }

    public String getModule() {
        return module;
    }
}
