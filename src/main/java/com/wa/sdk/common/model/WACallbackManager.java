package com.wa.sdk.common.model;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands activity results to the component that asked for them: a component registers a handler
 * for its request code before it starts an activity for result.
 */
public final class WACallbackManager {

    public interface CallbackHandler {

        void onActivityResult(int resultCode, Intent data);
    }

    private static final WACallbackManager INSTANCE = new WACallbackManager();

    /**
     * One handler per request code; registering the same code again replaces the earlier handler.
     */
    private final Map<Integer, CallbackHandler> handlers = new HashMap<>();

    private WACallbackManager() {}

    public static WACallbackManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerCallbackHandler(int requestCode, CallbackHandler handler) {
        handlers.put(requestCode, handler);
    }

    /**
     * @return true when a handler was registered for the request code and got the result.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        CallbackHandler handler;
        synchronized (this) {
            // Only the lookup is locked; the handler runs outside the lock, so registering threads
            // aren't held up while it works.
            handler = handlers.get(requestCode);
        }
        if (handler == null) {
            return false;
        }
        // The handler stays registered, so a later result with the same code reaches it again.
        handler.onActivityResult(resultCode, data);
        return true;
    }
}
