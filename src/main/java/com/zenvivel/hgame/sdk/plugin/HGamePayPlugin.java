/*
 * Turns the page's pay action into a WeChat PayReq. When MCConfig has WeChat pay off it answers an
 * error at once; otherwise it copies five signed fields from the arguments, takes appId from
 * MCConfig's pay ID, and answers sent or unpaid from sendReq's result.
 */
package com.zenvivel.hgame.sdk.plugin;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenvivel.hgame.MCConfig;
import com.zenvivel.hgame.sdk.plugin.core.HGamePlugin;
import com.zenvivel.hgame.sdk.plugin.core.HGamePluginResult;

import org.json.JSONException;
import org.json.JSONObject;

public class HGamePayPlugin extends HGamePlugin {

    @Override
    public boolean execute(String action, JSONObject args) throws JSONException {
        if (!"pay".equals(action))
            return false;
        MCConfig config = MCConfig.getInstance(mHGameInterface.getActivity());
        if (!config.isEnableWXPay()) {
            postResult(action, HGamePluginResult.Status.ERROR, "WeChat pay is off");
            return true;
        }
        PayReq req = new PayReq();
        req.appId = config.getWXPayID();
        // getString throws JSONException for a missing field, which the manager reports as an
        // error before any request goes out; with pay off the arguments are never read.
        req.partnerId = args.getString("partnerId");
        req.prepayId = args.getString("prepayId");
        req.nonceStr = args.getString("nonceStr");
        req.timeStamp = args.getString("timeStamp");
        req.sign = args.getString("sign");
        req.packageValue = "Sign=WXPay";
        if (WXAPIFactory.createWXAPI(mHGameInterface.getActivity(), req.appId, true).sendReq(req))
            postResult(action, HGamePluginResult.Status.OK, "sent");
        else
            postResult(action, HGamePluginResult.Status.ERROR, "unpaid");
        return true;
    }
}
