/*
 * Holds the QQ login scheme from MCConfig in a static field, which stays empty until
 * initWithHGameActivity runs.
 */
package com.zenvivel.hgame.sdk;

import com.zenvivel.hgame.MCConfig;

public class HGameSDKAndroid {

    private static String mQQScheme = "";

    public static void initWithHGameActivity(HGameBaseActivity activity) {
        mQQScheme = MCConfig.getInstance(activity).getQQLoginScheme();
    }

    public static String gethGameQQScheme() {
        return mQQScheme;
    }
}
