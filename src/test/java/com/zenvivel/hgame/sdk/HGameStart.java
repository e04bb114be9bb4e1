/*
 * Robolectric run that starts the app from its launch intent, finds the platform WebView behind
 * the X5 view, fires page-finished and prints the loaded URL and the last script sent to the page.
 */
package com.zenvivel.hgame.sdk;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.robolectric.Shadows.shadowOf;

/** The README's start command: launches the app as the launcher would and lets the page load. */
@RunWith(RobolectricTestRunner.class)
public class HGameStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch activity is looked up by class name and must extend HGameBaseActivity.
        HGameBaseActivity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(HGameBaseActivity.class), launch).setup().get();
        WebView view = (WebView) ((com.tencent.smtt.sdk.WebView) activity.appView.getMainContentView().getChildAt(0)).getView();
        ShadowWebView page = shadowOf(view);
        // The shadow WebView only records loads, so onPageFinished is called by hand to flush
        // queued results.
        page.getWebViewClient().onPageFinished(view, page.getLastLoadedUrl());
        System.out.println("Loaded: " + page.getLastLoadedUrl());
        System.out.println("Sent to the page: " + page.getLastEvaluatedJavascript());
    }
}
