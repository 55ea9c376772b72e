package com.wa.sdk.core;

import com.wa.sdk.WAConstants;
import com.wa.sdk.common.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates the one component for a channel and module pair from the class that the components
 * config names, and keeps it for later calls.
 */
public final class WAComponentFactory {

    private static final Map<String, WAComponent> COMPONENTS = new HashMap<>();

    private WAComponentFactory() {}

    /**
     * @return the component, or null when the pair is not configured or its class can't be made.
     */
    public static synchronized WAComponent createComponent(String channel, String module) {
        // The config is checked before the cache, so a pair absent from the config answers null
        // even if it was created earlier.
        String className = WASdkProperties.getInstance().getComponentClassName(channel, module);
        if (className == null) {
            return null;
        }
        String key = channel + "." + module;
        WAComponent component = COMPONENTS.get(key);
        if (component != null) {
            return component;
        }
        try {
            // Needs an accessible no-argument constructor; a class that isn't a WAComponent ends
            // in the ClassCastException branch.
            component = (WAComponent) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            LogUtil.e(WAConstants.TAG, "Create component " + key + " failed: " + LogUtil.getStackTrace(e));
            // Failures aren't cached, so each later call tries again and logs again.
            return null;
        }
        // The key is set before caching, so every cached component knows its channel and module.
        component.setKey(channel, module);
        COMPONENTS.put(key, component);
        return component;
    }
}
