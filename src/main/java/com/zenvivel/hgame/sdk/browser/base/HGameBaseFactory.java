/*
 * Abstract maker of an HGameWebView for a core type and pay-reuse flag.
 */
package com.zenvivel.hgame.sdk.browser.base;

public abstract class HGameBaseFactory {

    public enum HGameCoreType {
        X5_WEB_VIEW
    }

    public abstract HGameWebView createWebView(HGameCoreType type, boolean payReuse);
}
