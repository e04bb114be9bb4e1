/*
 * For getConfig it sends the page one JSON object of MCConfig values; every other action returns
 * false, so the manager answers unknown action.
 */
package com.zenvivel.hgame.sdk.plugin;

import com.zenvivel.hgame.MCConfig;
import com.zenvivel.hgame.sdk.plugin.core.HGamePlugin;
import com.zenvivel.hgame.sdk.plugin.core.HGamePluginResult;

import org.json.JSONException;
import org.json.JSONObject;

public class HGameMCPlugin extends HGamePlugin {

    @Override
    public boolean execute(String action, JSONObject args) throws JSONException {
        if (!"getConfig".equals(action))
            return false;
        MCConfig config = MCConfig.getInstance(mHGameInterface.getActivity());
        // Keys are what the page reads, for example pt holds getMcPtName and extApk holds
        // isMcExtAPK; a getter returning null leaves its key out, since put with null removes the
        // mapping.
        postResult(action, HGamePluginResult.Status.OK, new JSONObject()
                .put("game", config.getMcGame())
                .put("name", config.getMcName())
                .put("version", config.getMcVersion())
                .put("versionCode", config.getMcVersionCode())
                .put("gameId", config.getMcGameId())
                .put("appId", config.getMcAppId())
                .put("indexUrl", config.getMcIndexUrl())
                .put("pt", config.getMcPtName())
                .put("thirdPt", config.getMcThirdPt())
                .put("orientation", config.getMcOrientation())
                .put("flag", config.getMcFlag())
                .put("extApk", config.isMcExtAPK())
                .put("gameCenter", config.isGameCenter()));
        return true;
    }
}
