// Stand-in for Toutiao's AppLog SDK, which is not served: it logs what it is told.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class AppLog {

    public static void init(Context context, String appId, String channel, String appName) {
        Log.i("AppLog", "init " + appId + " " + channel + " " + appName);
    }

    public static void onEventV3(String event, JSONObject params) {
        // Only logs the event, unlike AppLog, which reports it to its servers.
        Log.i("AppLog", "event " + event + " " + params);
    }

    public static void onResume(Context context) {
        Log.i("AppLog", "onResume");
    }

    public static void onPause(Context context) {
        Log.i("AppLog", "onPause");
    }
}
