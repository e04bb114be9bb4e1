// Stand-in for WeChat's open SDK (unusable here): a phone without WeChat.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Only two methods; the SDK's IWXAPI also has registerApp and handleIntent.
 */
public interface IWXAPI {

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);
}
