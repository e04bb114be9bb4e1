/*
 * Plugin for app-level actions: reload and closeApp pass to the host interface, and the menu,
 * search and volume button messages go to the page as OK results carrying the message data.
 */
package com.zenvivel.hgame.sdk.plugin;

import com.zenvivel.hgame.sdk.plugin.core.HGamePlugin;
import com.zenvivel.hgame.sdk.plugin.core.HGamePluginResult;

import org.json.JSONObject;

import java.util.Arrays;

public class HGameAppPlugin extends HGamePlugin {

    @Override
    public boolean execute(String action, JSONObject args) {
        if ("reload".equals(action))
            mHGameInterface.onReload();
        else if ("closeApp".equals(action))
            mHGameInterface.onCloseApp();
        else
            return false;
        return true;
    }

    @Override
    public Object onMessage(String id, Object data) {
        // Returning null lets the manager offer the message to later plugins and then the host.
        if (!Arrays.asList("menuButton", "searchButton", "volumeButton").contains(id))
            return null;
        postResult(id, HGamePluginResult.Status.OK, data);
        return true;
    }
}
