/*
 * Builds X5-backed web views and keeps the last one in a static field, so a later call with
 * payReuse true gets that same instance, even through another factory.
 */
package com.zenvivel.hgame.sdk.browser.x5webview;

import com.zenvivel.hgame.sdk.browser.HGameInterface;
import com.zenvivel.hgame.sdk.browser.base.HGameBaseFactory;
import com.zenvivel.hgame.sdk.browser.base.HGameWebView;

public class HGameX5ViewFactory extends HGameBaseFactory {

    private static HGameWebView mLastWebView;
    private final HGameInterface mHGameInterface;

    public HGameX5ViewFactory(HGameInterface hGameInterface) {
        mHGameInterface = hGameInterface;
    }

    @Override
    public HGameWebView createWebView(HGameCoreType type, boolean payReuse) {
        // Any call with payReuse false replaces the kept view.
        if (!payReuse || mLastWebView == null)
            mLastWebView = new HGameX5WebView(mHGameInterface.getActivity());
        return mLastWebView;
    }
}
