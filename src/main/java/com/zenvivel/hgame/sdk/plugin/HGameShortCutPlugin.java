/*
 * Asks the launcher to pin a home-screen shortcut that opens this activity, named after MCConfig's
 * game name. When pinning is unsupported it answers an error; otherwise it answers OK with the
 * name.
 */
package com.zenvivel.hgame.sdk.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;

import com.zenvivel.hgame.MCConfig;
import com.zenvivel.hgame.sdk.plugin.core.HGamePlugin;
import com.zenvivel.hgame.sdk.plugin.core.HGamePluginResult;

import org.json.JSONObject;

public class HGameShortCutPlugin extends HGamePlugin {

    @Override
    public boolean execute(String action, JSONObject args) {
        if (!"create".equals(action))
            return false;
        Activity activity = mHGameInterface.getActivity();
        ShortcutManager shortcutManager = activity.getSystemService(ShortcutManager.class);
        if (!shortcutManager.isRequestPinShortcutSupported()) {
            postResult(action, HGamePluginResult.Status.ERROR, "the launcher cannot pin shortcuts");
            return true;
        }
        String name = MCConfig.getInstance(activity).getMcName();
        // The name is both shortcut ID and label, so repeat requests share one ID; OK means only
        // that the request was made, since no callback intent is given.
        shortcutManager.requestPinShortcut(new ShortcutInfo.Builder(activity, name)
                .setShortLabel(name)
                .setIcon(Icon.createWithResource(activity, activity.getApplicationInfo().icon))
                .setIntent(new Intent(activity, activity.getClass()).setAction(Intent.ACTION_MAIN))
                .build(), null);
        postResult(action, HGamePluginResult.Status.OK, name);
        return true;
    }
}
