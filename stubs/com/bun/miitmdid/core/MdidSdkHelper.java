// Stand-in for the MSA SDK that gives OAIDs, which is not served: a device without OAID support.
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdkHelper {

    public interface Listener {
        void onSupport(boolean isSupport, String oaid);
    }

    public static void InitSdk(Context context, boolean isLogOn, Listener listener) {
        // Always reports no support with a null OAID, whatever the device, unlike the MSA SDK,
        // which asks the phone.
        listener.onSupport(false, null);
    }
}
