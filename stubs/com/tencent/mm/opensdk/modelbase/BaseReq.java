// Stand-in for WeChat's open SDK (unusable here): a phone without WeChat.
package com.tencent.mm.opensdk.modelbase;

/**
 * Empty, unlike the SDK's BaseReq, which declares getType and checkArgs.
 */
public abstract class BaseReq {
}
