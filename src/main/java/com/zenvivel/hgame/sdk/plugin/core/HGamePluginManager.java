/*
 * Routes bridge traffic to plugins. init builds every onload entry by reflection and keys it by
 * service name; exec hands each page call to the matching plugin and answers errors itself;
 * postMessage offers a message to each plugin in turn before falling back to the host; and
 * activity results go to all plugins.
 */
package com.zenvivel.hgame.sdk.plugin.core;

import android.content.Intent;

import com.zenvivel.hgame.sdk.browser.HGameInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class HGamePluginManager {

    private final HGameInterface mHGameInterface;
    private final ArrayList<HGamePluginEntry> mPluginEntries;
    /**
     * Keeps insertion order, so postMessage tries plugins in entry order; a repeated service name
     * keeps the later plugin.
     */
    private final LinkedHashMap<String, HGamePlugin> mPlugins = new LinkedHashMap<>();

    public HGamePluginManager(HGameInterface hGameInterface, ArrayList<HGamePluginEntry> pluginEntries) {
        mHGameInterface = hGameInterface;
        mPluginEntries = pluginEntries;
    }

    public void init() {
        for (HGamePluginEntry entry : mPluginEntries) {
            if (!entry.mOnload)
                continue;
            try {
                // Each class needs an accessible no-argument constructor; a missing class or
                // constructor stops init with an unchecked exception.
                HGamePlugin plugin = (HGamePlugin) Class.forName(entry.mPluginClass).getDeclaredConstructor().newInstance();
                plugin.initialize(mHGameInterface);
                mPlugins.put(entry.mService, plugin);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public void exec(String service, String action, String args) {
        HGamePlugin plugin = mPlugins.get(service);
        String error;
        // Example: service Nope gives unknown service Nope, a plugin refusing the action gives
        // unknown action nope, and args [] fail to parse as an object and send the parser's
        // message; null args become the text null, which also fails.
        try {
            if (plugin == null)
                error = "unknown service " + service;
            else if (plugin.execute(action, new JSONObject(String.valueOf(args))))
                return;
            else
                error = "unknown action " + action;
        } catch (JSONException e) {
            error = e.getMessage();
        }
        mHGameInterface.onPostResult(action, new HGamePluginResult(HGamePluginResult.Status.ERROR, error));
    }

    public Object postMessage(String id, Object data) {
        // The first non-null answer wins, so a plugin signals that a message is not its own by
        // returning null.
        for (HGamePlugin plugin : mPlugins.values()) {
            Object result = plugin.onMessage(id, data);
            if (result != null)
                return result;
        }
        return mHGameInterface.onMessage(id, data);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        for (HGamePlugin plugin : mPlugins.values())
            plugin.onActivityResult(requestCode, resultCode, intent);
    }
}
