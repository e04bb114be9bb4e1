// Stand-in for WeChat's open SDK (unusable here): a phone without WeChat.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    /**
     * No extData field, unlike the SDK's PayReq.
     */
    public String appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign;
}
