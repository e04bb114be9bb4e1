/*
 * Hosts the game's web page in a full-screen activity and passes Android lifecycle, key and intent
 * events to the web view and its plugin manager. onCreate registers the plugin list and sets
 * window flags, but the web view is built lazily by the first loadUrl or postMessage. That first
 * call creates the view, attaches the plugins, builds the layout with a splash image and starts
 * plugin init. loadUrl removes the splash at once; otherwise a handler message removes it after
 * 2500 ms. Events from native code reach the page through appView.postMessage with string ids such
 * as "menuButton" or "volumeButton".
 */
package com.zenvivel.hgame.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.bytedance.applog.AppLog;
import com.zenvivel.hgame.sdk.browser.HGameInterface;
import com.zenvivel.hgame.sdk.browser.base.HGameBaseFactory;
import com.zenvivel.hgame.sdk.browser.base.HGameWebView;
import com.zenvivel.hgame.sdk.browser.x5webview.HGameX5ViewFactory;
import com.zenvivel.hgame.sdk.plugin.core.HGamePluginEntry;
import com.zenvivel.hgame.sdk.plugin.core.HGamePluginResult;
import com.zenvivel.hgame.sdk.util.CommonUtils;

import java.util.ArrayList;

public class HGameBaseActivity extends Activity implements HGameInterface {

    /**
     * Stays null until the first loadUrl or postMessage, which is why most callbacks check it
     * first.
     */
    protected HGameWebView appView;
    /**
     * Filled in onCreate, before any init call can pass it to initPlugins.
     */
    protected ArrayList<HGamePluginEntry> pluginEntries;

    /**
     * Time of the last back press that showed the exit toast; it is used for the double-press
     * exit.
     */
    private long mLastClickTime;
    private PopupWindow mPopupWindow;
    private static final int DISSMISS_SPLASH = 100;
    private ImageView mSplashImageView;
    /**
     * A Handler built without a Looper binds to the creating thread's Looper, here the main
     * thread, so splash removal runs on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == DISSMISS_SPLASH)
                dismissSplashView();
        }
    };
    /**
     * Guards dismissSplashView so a second call, from loadUrl or the delayed message, does
     * nothing.
     */
    private boolean mSplashShowing = false;
    private FrameLayout root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadConfig();
        HGameSDKAndroid.initWithHGameActivity(this);
        // requestFeature must come before setContentView, which runs only later in createViews.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        CommonUtils.getDeviceOaid(this);
    }

    /**
     * Register the plugins available to the web view.
     */
    private void loadConfig() {
        pluginEntries = new ArrayList<>();
        // Plugin classes are named by strings, so nothing at compile time ties these entries to
        // the classes; renaming a plugin class means changing its string here.
        pluginEntries.add(new HGamePluginEntry("App", "com.zenvivel.hgame.sdk.plugin.HGameAppPlugin", true));
        pluginEntries.add(new HGamePluginEntry("Pay", "com.zenvivel.hgame.sdk.plugin.HGamePayPlugin", true));
        pluginEntries.add(new HGamePluginEntry("Login", "com.zenvivel.hgame.sdk.plugin.HGameLoginPlugin", true));
        pluginEntries.add(new HGamePluginEntry("Info", "com.zenvivel.hgame.sdk.plugin.HGameInfoPlugin", true));
        pluginEntries.add(new HGamePluginEntry("ShortCut", "com.zenvivel.hgame.sdk.plugin.HGameShortCutPlugin", true));
        pluginEntries.add(new HGamePluginEntry("Share", "com.zenvivel.hgame.sdk.plugin.HGameSharePlugin", true));
        pluginEntries.add(new HGamePluginEntry("SSOLogin", "com.zenvivel.hgame.sdk.plugin.HGameSSOLoginPlugin", true));
        pluginEntries.add(new HGamePluginEntry("MC", "com.zenvivel.hgame.sdk.plugin.HGameMCPlugin", true));
        pluginEntries.add(new HGamePluginEntry("Report", "com.zenvivel.hgame.sdk.plugin.HGameReportPlugin", true));
    }

    /**
     * Only the first call, or the first after postMessage, uses type and payReuse to build the
     * view; later calls reuse appView. Every call reloads and reposts the report and third-party
     * init messages.
     */
    public void loadUrl(String url, HGameBaseFactory.HGameCoreType type, boolean payReuse) {
        if (appView == null) {
            init(type, payReuse);
        }

        // Removing the splash here leaves the delayed message nothing to do.
        dismissSplashView();

        appView.loadUrl(url);
        appView.postMessage("reportDeviceInfo", null);
        appView.postMessage("reportInstallapp", null);
        initThirdSdk();
    }

    /**
     * If this runs before loadUrl, it builds an X5 view without pay reuse, and a later loadUrl
     * keeps that view instead of using its own arguments.
     */
    public void postMessage(String id, Object data) {
        if (appView == null) {
            init(HGameBaseFactory.HGameCoreType.X5_WEB_VIEW, false);
        }
        appView.postMessage(id, data);
    }

    /**
     * Initialize webview.
     */
    private void init(HGameBaseFactory.HGameCoreType type, boolean payReuse) {
        // Only the X5 core creates a web view; other core types leave it unset
        if (type == HGameBaseFactory.HGameCoreType.X5_WEB_VIEW) {
            appView = new HGameX5ViewFactory(this).createWebView(type, payReuse);
        }


        // Plugins are attached only when the created view has no plugin manager yet.
        if (appView.mPluginManager == null) {
            appView.initPlugins(this, pluginEntries);
        }
        // The views are in place before the plugin manager's init runs.
        createViews();
        if (appView.mPluginManager != null) {
            appView.mPluginManager.init();
        }
    }

    /**
     * Create and initialize web container with default web view objects.
     */
    private void createViews() {
        root = new FrameLayout(this);
        root.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        //添加网页显示view
        LinearLayout mainContentView = appView.getMainContentView();
        mainContentView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // A view can have only one parent, and addView throws IllegalStateException if the content
        // view is still attached elsewhere.
        ViewParent parent = mainContentView.getParent();
        if (parent != null && parent != root) {
            ((ViewGroup) parent).removeView(mainContentView);
        }
        root.addView(mainContentView);

        setContentView(root);
        // The splash is added after the content view, so the FrameLayout draws it on top.
        showSplashView();

        root.setBackgroundColor(Color.BLACK);
        mHandler.sendEmptyMessageDelayed(DISSMISS_SPLASH, 2500);
    }

    /**
     * 显示launch图片
     */
    private void showSplashView() {
        mSplashImageView = new ImageView(this);
        // Looks up the drawable "load_page" by name in the app package; getIdentifier returns 0
        // when no such resource exists.
        mSplashImageView.setImageResource(getResources().getIdentifier("load_page", "drawable", getActivity().getApplication().getPackageName()));
        mSplashImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        root.addView(mSplashImageView, params);
        mSplashShowing = true;
    }

    /**
     * 移除显示的launch图片
     */
    private void dismissSplashView() {
        if (mSplashImageView != null && mSplashShowing) {
            mSplashImageView.setVisibility(View.GONE);
            root.removeView(mSplashImageView);
            mSplashShowing = false;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onPostResult(String action, HGamePluginResult pluginResult) {
        // Results that arrive before the web view exists are dropped.
        if (appView != null)
            appView.onPostResult(action, pluginResult);
    }

    @Override
    public Object onMessage(String id, Object data) {
        return null;
    }

    @Override
    public void onReload() {
        appView.onReload();
    }

    /**
     * Ends the activity and then the whole process, so other components running in this process
     * stop too.
     */
    @Override
    public void onCloseApp() {
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    @Override
    protected void onResume() {
        if (appView != null)
            appView.resume();

        // AppLog is paused and resumed under the same TT_APP_ID condition that initThirdSdk uses
        // to post the tt init message.
        if (!TextUtils.isEmpty(BuildConfig.TT_APP_ID)) {
            AppLog.onResume(this);
        }

        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onPause() {
        if (appView != null) {
            appView.pause();
        }

        if (!TextUtils.isEmpty(BuildConfig.TT_APP_ID)) {
            AppLog.onPause(this);
        }

        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (appView != null)
            appView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A press more than 2000 ms after the last recorded one shows the toast and records the
        // time; a press within 2000 ms closes the app. Example: presses at 0 ms and 1500 ms exit;
        // presses at 0 ms and 2500 ms show the toast twice. Back is always consumed by returning
        // true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - mLastClickTime > 2000) {
                mLastClickTime = System.currentTimeMillis();
                Toast.makeText(this, "再按一次关闭游戏", Toast.LENGTH_SHORT).show();
            } else {
                if (appView != null) {
                    onCloseApp();
                }
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (appView != null)
                appView.postMessage("menuButton", null);
        } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            if (appView != null)
                appView.postMessage("searchButton", null);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (appView != null)
                appView.postMessage("volumeButton", "up");
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (appView != null)
                appView.postMessage("volumeButton", "down");
        }
        // The other keys are forwarded to the page and still reach super.onKeyDown, so default
        // handling runs.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (appView != null)
            appView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        if (uri != null) {
            String url = uri.toString();
            if (!TextUtils.isEmpty(url) && url.startsWith(HGameSDKAndroid.gethGameQQScheme())) {
                url = url.replace(HGameSDKAndroid.gethGameQQScheme() + "://", "https://");
                loadUrl(url, HGameBaseFactory.HGameCoreType.X5_WEB_VIEW, false);
            }
        }
    }

    /**
     * Assumes appView exists, as it does when loadUrl calls this after init; each message is
     * posted only when its sdk BuildConfig ID is non-empty.
     */
    public void initThirdSdk() {
        if (!TextUtils.isEmpty(BuildConfig.TT_APP_ID)) {
            appView.postMessage("postInitToutiao", null);
        }
        if (!TextUtils.isEmpty(BuildConfig.GDT_APP_ID)) {
            appView.postMessage("postInitGDT", null);
        }
    }
}
