/*
 * Opens the system share chooser with the page's title, text and url, and reports the outcome once
 * the chooser returns through onActivityResult.
 */
package com.zenvivel.hgame.sdk.plugin;

import android.app.Activity;
import android.content.Intent;

import com.zenvivel.hgame.sdk.plugin.core.HGamePlugin;
import com.zenvivel.hgame.sdk.plugin.core.HGamePluginResult;

import org.json.JSONObject;

public class HGameSharePlugin extends HGamePlugin {

    /**
     * Request code that marks this plugin's chooser; the manager passes every result to every
     * plugin, so other codes are ignored.
     */
    private static final int REQUEST_SHARE = 0x5348;

    @Override
    public boolean execute(String action, JSONObject args) {
        if (!"share".equals(action))
            return false;
        String title = args.optString("title");
        String text = (args.optString("text") + " " + args.optString("url")).trim();
        if (text.isEmpty()) {
            postResult(action, HGamePluginResult.Status.ERROR, "nothing to share");
            return true;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text);
        mHGameInterface.getActivity().startActivityForResult(Intent.createChooser(intent, title), REQUEST_SHARE);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_SHARE)
            return;
        if (resultCode == Activity.RESULT_OK)
            postResult("share", HGamePluginResult.Status.OK, "shared");
        else
            postResult("share", HGamePluginResult.Status.ERROR, "cancelled");
    }
}
