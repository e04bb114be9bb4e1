/*
 * For login it opens the given url in whatever activity handles ACTION_VIEW, outside the game, and
 * answers OK with the url; a missing url throws and becomes an error result.
 */
package com.zenvivel.hgame.sdk.plugin;

import android.content.Intent;
import android.net.Uri;

import com.zenvivel.hgame.sdk.plugin.core.HGamePlugin;
import com.zenvivel.hgame.sdk.plugin.core.HGamePluginResult;

import org.json.JSONException;
import org.json.JSONObject;

public class HGameSSOLoginPlugin extends HGamePlugin {

    @Override
    public boolean execute(String action, JSONObject args) throws JSONException {
        if (!"login".equals(action))
            return false;
        String url = args.getString("url");
        mHGameInterface.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        postResult(action, HGamePluginResult.Status.OK, url);
        return true;
    }
}
