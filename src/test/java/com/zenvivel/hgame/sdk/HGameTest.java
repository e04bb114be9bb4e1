/*
 * Robolectric tests that launch MainActivity and drive it as the page and the user would: calling
 * the HGameNative bridge, firing page-finished, pressing keys, and delivering intents and activity
 * results. Scripts sent to the page are read back from the shadow WebView after the main looper
 * idles, and each test checks plugin answers, lifecycle, pay reuse or MCConfig values.
 */
package com.zenvivel.hgame.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.zenvivel.hgame.MCConfig;
import com.zenvivel.hgame.MainActivity;
import com.zenvivel.hgame.sdk.browser.base.HGameBaseFactory;
import com.zenvivel.hgame.sdk.browser.x5webview.HGameX5WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HGameTest {

    private ActivityController<MainActivity> mController;
    private MainActivity mActivity;
    private WebView mPage;

    @Before
    public void launch() {
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        mActivity = mController.get();
        // The X5 wrapper is the main content view's first child, and its getView gives the
        // android.webkit.WebView that Robolectric shadows.
        mPage = (WebView) ((com.tencent.smtt.sdk.WebView) mActivity.appView.getMainContentView().getChildAt(0)).getView();
    }

    /**
     * Fires the client's page-finished callback, which flushes queued results; later calls find no
     * queue and send nothing.
     */
    private void loaded() {
        shadowOf(mPage).getWebViewClient().onPageFinished(mPage, shadowOf(mPage).getLastLoadedUrl());
    }

    /**
     * exec posts plugin work to the main looper, so the looper must idle before the last evaluated
     * script is read.
     */
    private String sent() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(mPage).getLastEvaluatedJavascript();
    }

    /**
     * Marks the page loaded first so the answer is evaluated at once instead of queued.
     */
    private String exec(String service, String action, String args) {
        loaded();
        ((HGameX5WebView) shadowOf(mPage).getJavascriptInterface("HGameNative")).exec(service, action, args);
        return sent();
    }

    private void key(int keyCode) {
        mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    private static void assertHas(String script, String... parts) {
        for (String part : parts)
            assertTrue(script, script.contains(part));
    }

    /**
     * checkExit throws, so a System.exit reached in run surfaces as SecurityException instead of
     * ending the test JVM; every other permission check passes, and the manager is removed
     * afterwards.
     */
    private static void assertExitTrapped(ThrowingRunnable run) {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertThrows(SecurityException.class, run);
        } finally {
            System.setSecurityManager(null);
        }
    }

    @Test
    public void startLoadsTheIndexAndReportsOnceThePageHasLoaded() {
        assertNotEquals(0, mActivity.getResources().getIdentifier("load_page", "drawable", mActivity.getPackageName()));
        assertEquals(com.zenvivel.hgame.BuildConfig.INDEX_URL, shadowOf(mPage).getLastLoadedUrl());
        // Nothing is evaluated before page-finished; afterwards both reports arrive in one script
        // joined by a semicolon, reportDeviceInfo first.
        assertNull(sent());
        loaded();
        assertTrue(sent(), sent().matches("HGame.onPostResult\\(\"reportDeviceInfo\",\\{\"status\":\"OK\".*\"versionName\":\"2.0.0\".*;"
                + "HGame.onPostResult\\(\"reportInstallapp\",.*\"packageName\":\"com.zenvivel.hgame.gjcs\".*"));
    }

    @Test
    public void bridgeReachesPluginsAndAnswersErrors() {
        // Covers the four exec outcomes: an OK answer, an unknown service, an action the plugin
        // refuses, and args that are not a JSON object.
        assertHas(exec("MC", "getConfig", "{}"), "(\"getConfig\",{\"status\":\"OK\"", "\"pt\":\"pt43067\"", "\"extApk\":true");
        assertFalse(sent().contains("YOUR_WX"));
        assertHas(exec("Nope", "getConfig", "{}"), "{\"status\":\"ERROR\",\"message\":\"unknown service Nope\"}");
        assertHas(exec("MC", "nope", "{}"), "(\"nope\",{\"status\":\"ERROR\"");
        assertHas(exec("MC", "getConfig", "[]"), "(\"getConfig\",{\"status\":\"ERROR\"");
    }

    @Test
    public void backTwiceWithinTwoSecondsClosesTheGame() {
        // The first back press only shows the toast; the second reaches System.exit, and the
        // activity is finishing by then, so finish runs before the exit.
        key(KeyEvent.KEYCODE_BACK);
        assertEquals("再按一次关闭游戏", ShadowToast.getTextOfLatestToast());
        assertExitTrapped(() -> key(KeyEvent.KEYCODE_BACK));
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void menuAndVolumeKeysGoOnToThePage() {
        // With the page loaded, the button results go straight to it; volume down carries down as
        // its message.
        loaded();
        key(KeyEvent.KEYCODE_MENU);
        assertHas(sent(), "(\"menuButton\",{\"status\":\"OK\"");
        key(KeyEvent.KEYCODE_VOLUME_DOWN);
        assertHas(sent(), "(\"volumeButton\",{\"status\":\"OK\",\"message\":\"down\"})");
    }

    @Test
    public void signInReturnsThroughTheQQSchemeToItsPage() {
        // An intent with the hdggjcs scheme must resolve to MainActivity, which then loads the
        // same host and path over https.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("hdggjcs://gc.hgame.com/login?code=1"));
        assertEquals(MainActivity.class.getName(), mActivity.getPackageManager().resolveActivity(back, 0).activityInfo.name);
        mController.newIntent(back);
        assertEquals("https://gc.hgame.com/login?code=1", shadowOf(mPage).getLastLoadedUrl());
    }

    @Test
    public void lifecycleReachesTheWebViewAndAppLog() {
        // Pause and destroy must reach the WebView; the AppLog tag, after its first entry, shows
        // onResume then onPause.
        mController.pause().destroy();
        assertTrue(shadowOf(mPage).wasOnResumeCalled() && shadowOf(mPage).wasOnPauseCalled() && shadowOf(mPage).wasDestroyCalled());
        assertEquals("[onResume, onPause]", ShadowLog.getLogsForTag("AppLog").stream().skip(1).map(log -> log.msg).toList().toString());
    }

    @Test
    public void payReuseHandsBackTheWebViewWithItsPage() {
        // A second activity asking for pay reuse gets the same HGameWebView, moved under its own
        // content view, and its URL loads in the same WebView.
        HGameBaseActivity second = Robolectric.buildActivity(HGameBaseActivity.class).setup().get();
        second.loadUrl("https://gc.hgame.com/pay", HGameBaseFactory.HGameCoreType.X5_WEB_VIEW, true);
        assertSame(mActivity.appView, second.appView);
        assertSame(second.findViewById(android.R.id.content), second.appView.getMainContentView().getParent().getParent());
        assertEquals("https://gc.hgame.com/pay", shadowOf(mPage).getLastLoadedUrl());
    }

    @Test
    public void mcConfigReadsThePluginsAndVersion() {
        // The QQ scheme checked here is the one the sign-in intent test resolves.
        MCConfig config = MCConfig.getInstance(mActivity);
        assertEquals("YOUR_WX_APP_ID", config.getWXLoginID());
        assertFalse(config.isEnableWXPay() || config.isEnableQQShare() || config.isEnableUmengAnalysis() || config.isGameCenter());
        assertEquals("hdggjcs", config.getQQLoginScheme());
        assertEquals("2.0.0 1", config.getMcVersion() + " " + config.getMcVersionCode());
    }

    @Test
    public void appPluginReloadsAndClosesTheGame() {
        // reload reaches WebView.reload exactly once, and closeApp ends in a trapped System.exit.
        exec("App", "reload", "{}");
        assertEquals(1, shadowOf(mPage).getReloadInvocations());
        assertExitTrapped(() -> exec("App", "closeApp", "{}"));
    }

    @Test
    public void reportPluginPassesEventsOnToAppLog() {
        // The AppLog tag shows init then the event with its params, with the on-lifecycle entries
        // filtered out; a report without event answers an error.
        assertHas(exec("Report", "report", "{\"event\":\"levelUp\",\"params\":{\"level\":2}}"), "(\"report\",{\"status\":\"OK\"");
        assertEquals("[init YOUR_TT_APP_ID test guajichuanshi, event levelUp {\"level\":2}]",
                ShadowLog.getLogsForTag("AppLog").stream().map(log -> log.msg).filter(msg -> !msg.startsWith("on")).toList().toString());
        assertHas(exec("Report", "report", "{}"), "(\"report\",{\"status\":\"ERROR\"");
    }

    @Test
    public void shortCutPluginPinsTheGameUnlessTheLauncherCannot() {
        // The first request pins a shortcut labelled with the game name; once the shadow reports
        // pinning unsupported, the plugin answers an error.
        ShortcutManager shortcutManager = mActivity.getSystemService(ShortcutManager.class);
        assertHas(exec("ShortCut", "create", "{}"), "(\"create\",{\"status\":\"OK\"");
        assertEquals("挂机传世", shortcutManager.getPinnedShortcuts().get(0).getShortLabel());
        shadowOf(shortcutManager).setIsRequestPinShortcutSupported(false);
        assertHas(exec("ShortCut", "create", "{}"), "(\"create\",{\"status\":\"ERROR\"");
    }

    @Test
    public void sharePluginOpensTheShareSheetAndTellsTheResult() {
        // A title alone leaves no text and errors; with a url the chooser starts for a result, and
        // returning RESULT_OK sends shared as OK.
        assertHas(exec("Share", "share", "{\"title\":\"t\"}"), "(\"share\",{\"status\":\"ERROR\"");
        exec("Share", "share", "{\"title\":\"t\",\"url\":\"https://gc.hgame.com\"}");
        ShadowActivity.IntentForResult started = shadowOf(mActivity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        shadowOf(mActivity).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertHas(sent(), "(\"share\",{\"status\":\"OK\"");
    }

    @Test
    public void ssoLoginOpensTheSignInPageOutsideTheGame() {
        // A url opens ACTION_VIEW on that url; without a url, getString throws and the manager
        // answers an error.
        exec("SSOLogin", "login", "{\"url\":\"https://gc.hgame.com/sso\"}");
        Intent started = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://gc.hgame.com/sso", started.getAction() + " " + started.getDataString());
        assertHas(exec("SSOLogin", "login", "{}"), "(\"login\",{\"status\":\"ERROR\"");
    }

    @Test
    public void weChatLoginAndPayAnswerErrorsWithoutWeChat() {
        // Login gets past its enabled check and stops at the install check; pay stops earlier
        // because pay is off, so its empty args are never read.
        assertHas(exec("Login", "login", "{}"), "(\"login\",{\"status\":\"ERROR\",\"message\":\"WeChat is not installed\"})");
        assertHas(exec("Pay", "pay", "{}"), "(\"pay\",{\"status\":\"ERROR\",\"message\":\"WeChat pay is off\"})");
    }
}
