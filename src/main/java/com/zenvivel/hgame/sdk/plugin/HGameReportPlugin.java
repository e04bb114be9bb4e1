/*
 * Connects the page to the AppLog and GDTAction libraries. The messages postInitToutiao and
 * postInitGDT initialise them with IDs from BuildConfig, and the report action logs one event to
 * each library whose app ID is non-empty, then answers OK with the event name.
 */
package com.zenvivel.hgame.sdk.plugin;

import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.qq.gdt.action.GDTAction;
import com.zenvivel.hgame.sdk.BuildConfig;
import com.zenvivel.hgame.sdk.plugin.core.HGamePlugin;
import com.zenvivel.hgame.sdk.plugin.core.HGamePluginResult;

import org.json.JSONException;
import org.json.JSONObject;

public class HGameReportPlugin extends HGamePlugin {

    @Override
    public Object onMessage(String id, Object data) {
        if ("postInitToutiao".equals(id))
            AppLog.init(mHGameInterface.getActivity(), BuildConfig.TT_APP_ID, BuildConfig.TT_APP_CHANNEL, BuildConfig.TT_APP_NAME);
        else if ("postInitGDT".equals(id))
            GDTAction.init(mHGameInterface.getActivity(), BuildConfig.GDT_APP_ID, BuildConfig.GDT_APP_KEY);
        else
            return null;
        return true;
    }

    @Override
    public boolean execute(String action, JSONObject args) throws JSONException {
        if (!"report".equals(action))
            return false;
        // event is required, so {} throws and becomes an error result; params may be absent and is
        // then passed on as null.
        String event = args.getString("event");
        JSONObject params = args.optJSONObject("params");
        if (!TextUtils.isEmpty(BuildConfig.TT_APP_ID))
            AppLog.onEventV3(event, params);
        if (!TextUtils.isEmpty(BuildConfig.GDT_APP_ID))
            GDTAction.logAction(event, params);
        postResult(action, HGamePluginResult.Status.OK, event);
        return true;
    }
}
