/*
 * Base for the game's web views: it owns the plugin manager and turns plugin results into
 * HGame.onPostResult calls run in the page. Results that arrive before the page has finished
 * loading are queued and sent as one script from onPageFinished, and after that each is evaluated
 * at once. initPlugins must run before postMessage or onActivityResult, since both go through the
 * manager it creates.
 */
package com.zenvivel.hgame.sdk.browser.base;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.zenvivel.hgame.sdk.browser.HGameInterface;
import com.zenvivel.hgame.sdk.plugin.core.HGamePluginEntry;
import com.zenvivel.hgame.sdk.plugin.core.HGamePluginManager;
import com.zenvivel.hgame.sdk.plugin.core.HGamePluginResult;

import org.json.JSONObject;

import java.util.ArrayList;

public abstract class HGameWebView {

    public HGamePluginManager mPluginManager;
    // Scripts for the page while it loads; null once it has finished loading
    private ArrayList<String> mWaitingScripts = new ArrayList<>();

    public void initPlugins(HGameInterface hGameInterface, ArrayList<HGamePluginEntry> pluginEntries) {
        mPluginManager = new HGamePluginManager(hGameInterface, pluginEntries);
    }

    public void postMessage(String id, Object data) {
        mPluginManager.postMessage(id, data);
    }

    public void onPostResult(String action, HGamePluginResult pluginResult) {
        // Example: getConfig with an OK result gives
        // HGame.onPostResult("getConfig",{"status":"OK",...}), and quote escapes the action as a
        // JavaScript string.
        String script = "HGame.onPostResult(" + JSONObject.quote(action) + "," + pluginResult.toJSON() + ")";
        if (mWaitingScripts != null)
            mWaitingScripts.add(script);
        else
            evaluateJavascript(script);
    }

    protected void onPageFinished() {
        // Queued scripts are joined with semicolons so one evaluation runs them in arrival order;
        // nulling the list afterwards sends later results directly, and a reload never queues
        // again.
        if (mWaitingScripts != null && !mWaitingScripts.isEmpty())
            evaluateJavascript(TextUtils.join(";", mWaitingScripts));
        mWaitingScripts = null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        mPluginManager.onActivityResult(requestCode, resultCode, intent);
    }

    protected abstract void evaluateJavascript(String script);

    public abstract LinearLayout getMainContentView();

    public abstract void loadUrl(String url);

    public abstract void onReload();

    public abstract void resume();

    public abstract void pause();

    public abstract void destroy();
}
