/*
 * Callbacks that web views and plugins use to reach the host: page results, unhandled messages,
 * reload and close.
 */
package com.zenvivel.hgame.sdk.browser;

import android.app.Activity;

import com.zenvivel.hgame.sdk.plugin.core.HGamePluginResult;

public interface HGameInterface {

    Activity getActivity();

    void onPostResult(String action, HGamePluginResult pluginResult);

    Object onMessage(String id, Object data);

    void onReload();

    void onCloseApp();
}
