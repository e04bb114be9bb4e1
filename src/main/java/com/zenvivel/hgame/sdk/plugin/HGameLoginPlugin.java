/*
 * Starts WeChat sign-in for the login action. It answers the page with an error when MCConfig has
 * WeChat login off or WeChat is not installed; otherwise it sends an auth request for the
 * snsapi_userinfo scope and answers sent or not sent.
 */
package com.zenvivel.hgame.sdk.plugin;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenvivel.hgame.MCConfig;
import com.zenvivel.hgame.sdk.plugin.core.HGamePlugin;
import com.zenvivel.hgame.sdk.plugin.core.HGamePluginResult;

import org.json.JSONObject;

public class HGameLoginPlugin extends HGamePlugin {

    @Override
    public boolean execute(String action, JSONObject args) {
        if (!"login".equals(action))
            return false;
        MCConfig config = MCConfig.getInstance(mHGameInterface.getActivity());
        if (!config.isEnableWXLogin()) {
            postResult(action, HGamePluginResult.Status.ERROR, "WeChat login is off");
            return true;
        }
        // Only sendReq's boolean is reported, so OK means the request left the app, not that
        // sign-in finished.
        IWXAPI api = WXAPIFactory.createWXAPI(mHGameInterface.getActivity(), config.getWXLoginID(), true);
        if (!api.isWXAppInstalled()) {
            postResult(action, HGamePluginResult.Status.ERROR, "WeChat is not installed");
            return true;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        if (api.sendReq(req))
            postResult(action, HGamePluginResult.Status.OK, "sent");
        else
            postResult(action, HGamePluginResult.Status.ERROR, "not sent");
        return true;
    }
}
