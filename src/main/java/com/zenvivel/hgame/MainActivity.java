/*
 * Entry activity: after the base activity's setup it loads MCConfig's index URL with the X5 core
 * type and pay reuse off.
 */
package com.zenvivel.hgame;

import android.os.Bundle;

import com.zenvivel.hgame.sdk.HGameBaseActivity;
import com.zenvivel.hgame.sdk.browser.base.HGameBaseFactory;

public class MainActivity extends HGameBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadUrl(MCConfig.getInstance(this).getMcIndexUrl(), HGameBaseFactory.HGameCoreType.X5_WEB_VIEW, false);
    }
}
