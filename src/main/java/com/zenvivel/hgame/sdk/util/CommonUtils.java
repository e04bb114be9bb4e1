/*
 * Caches the OAID from MdidSdkHelper's callback; getOaid returns an empty string until then, or
 * when the device is unsupported.
 */
package com.zenvivel.hgame.sdk.util;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;

public class CommonUtils {

    private static String mOaid = "";

    public static void getDeviceOaid(Context context) {
        MdidSdkHelper.InitSdk(context, false, (isSupport, oaid) -> mOaid = isSupport && oaid != null ? oaid : "");
    }

    public static String getOaid() {
        return mOaid;
    }
}
