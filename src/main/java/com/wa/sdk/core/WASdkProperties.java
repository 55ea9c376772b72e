/*
 * Singleton filled by WACoreProxy.initialize through init. Component lookups go to
 * WAComponentFactory, which creates each component on first request and caches it; the login flow
 * type is kept in SharedPreferences under the stored context.
 */
package com.wa.sdk.core;

import android.content.Context;

import com.wa.sdk.WAConstants;
import com.wa.sdk.common.WAConfig;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * SDK-wide state: the application context and the components config (CHANNEL.MODULE to class
 * name, in config order).
 */
public final class WASdkProperties {

    private static final WASdkProperties INSTANCE = new WASdkProperties();

    private Context applicationContext;
    private final Map<String, String> componentClasses = new LinkedHashMap<>();

    private WASdkProperties() {}

    public static WASdkProperties getInstance() {
        return INSTANCE;
    }

    void init(Context context, Map<String, String> components) {
        // Keeps the application context rather than the one passed in, so an Activity given here
        // is not held.
        applicationContext = context.getApplicationContext();
        // Replaces the whole config; keys missing from the new map stop resolving.
        componentClasses.clear();
        componentClasses.putAll(components);
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    String getComponentClassName(String channel, String module) {
        return componentClasses.get(channel + "." + module);
    }

    /**
     * @return the component of that channel and module, or null when it is not configured.
     */
    public WAComponent getComponent(String channel, String module) {
        return WAComponentFactory.createComponent(channel, module);
    }

    /**
     * @return channel to component for every configured component of the module, in config order.
     */
    public Map<String, WAComponent> getComponentsByModule(String module) {
        Map<String, WAComponent> components = new LinkedHashMap<>();
        for (String key : componentClasses.keySet()) {
            // The module is the part after the last dot, so key x.y.PAY gives channel x.y and
            // module PAY.
            int dot = key.lastIndexOf('.');
            if (key.substring(dot + 1).equals(module)) {
                WAComponent component = getComponent(key.substring(0, dot), module);
                // Configured pairs whose class could not be created are left out.
                if (component != null) {
                    components.put(component.getPlaf(), component);
                }
            }
        }
        return components;
    }

    public void setLoginFlowType(int loginFlowType) {
        // init must have run first, since applicationContext is null before it; apply updates
        // memory at once and writes to disk in the background.
        applicationContext.getSharedPreferences(WAConfig.SHARE_PRE_CONFIG, Context.MODE_PRIVATE)
                .edit().putInt(WAConfig.SP_KEY_LOGIN_FLOW, loginFlowType).apply();
    }

    public int getLoginFlowType() {
        // Returns LOGIN_FLOW_TYPE_DEFAULT until a type has been set.
        return applicationContext.getSharedPreferences(WAConfig.SHARE_PRE_CONFIG, Context.MODE_PRIVATE)
                .getInt(WAConfig.SP_KEY_LOGIN_FLOW, WAConstants.LOGIN_FLOW_TYPE_DEFAULT);
    }
}
