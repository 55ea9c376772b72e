/*
 * Reads the components config asset into an ordered map and hands it, with the context, to
 * WASdkProperties. Run this before any component lookup, because every lookup reads that map.
 */
package com.wa.sdk.core;

import android.content.Context;

import com.wa.sdk.WAConstants;
import com.wa.sdk.common.utils.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Core entry point: keeps the application context and loads the components config.
 */
public final class WACoreProxy {

    /**
     * Asset that lists the components, one "CHANNEL.MODULE=fully.qualified.ClassName" a line.
     */
    static final String COMPONENTS_CONFIG = "wa_sdk_components.properties";

    private WACoreProxy() {}

    public static void initialize(Context context) {
        Map<String, String> components = new LinkedHashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(COMPONENTS_CONFIG), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are trimmed first, so blank lines, # lines and lines without = are all
                // skipped.
                line = line.trim();
                int eq = line.indexOf('=');
                if (line.startsWith("#") || eq < 0) {
                    continue;
                }
                // Splits at the first =, so " A.PAY = p.Pay " gives key A.PAY and value p.Pay. A
                // repeated key keeps its first position but takes the later class.
                components.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        } catch (IOException e) {
            // A missing asset or a read error still reaches init with whatever lines were read,
            // possibly none.
            LogUtil.e(WAConstants.TAG, "Load components config failed: " + LogUtil.getStackTrace(e));
        }
        WASdkProperties.getInstance().init(context, components);
    }
}
