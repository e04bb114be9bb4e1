/*
 * One plugin's service name, class name for reflection, and whether init builds it.
 */
package com.zenvivel.hgame.sdk.plugin.core;

public class HGamePluginEntry {

    final String mService;
    final String mPluginClass;
    final boolean mOnload;

    public HGamePluginEntry(String service, String pluginClass, boolean onload) {
        mService = service;
        mPluginClass = pluginClass;
        mOnload = onload;
    }
}
