// Stand-in for WeChat's open SDK (unusable here): a phone without WeChat.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class SendAuth {

    public static class Req extends BaseReq {
        /**
         * Only scope here; the SDK's Req also has state.
         */
        public String scope;
    }
}
