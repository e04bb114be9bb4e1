/*
 * Base for bridge plugins: by default execute refuses every action, onMessage declines every
 * message and activity results are ignored, so a subclass overrides only what it handles.
 */
package com.zenvivel.hgame.sdk.plugin.core;

import android.content.Intent;

import com.zenvivel.hgame.sdk.browser.HGameInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class HGamePlugin {

    protected HGameInterface mHGameInterface;

    public void initialize(HGameInterface hGameInterface) {
        mHGameInterface = hGameInterface;
    }

    /**
     * @return false when the plugin does not take the action; a missing argument throws
     */
    public boolean execute(String action, JSONObject args) throws JSONException {
        return false;
    }

    public Object onMessage(String id, Object data) {
        return null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    /**
     * initialize must have run first, since results go out through the stored interface.
     */
    protected void postResult(String action, HGamePluginResult.Status status, Object message) {
        mHGameInterface.onPostResult(action, new HGamePluginResult(status, message));
    }
}
