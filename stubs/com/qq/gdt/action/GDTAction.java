// Stand-in for GDT's user action SDK, which is not served: it logs what it is told.
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class GDTAction {

    public static void init(Context context, String appId, String appKey) {
        Log.i("GDTAction", "init " + appId);
    }

    public static void logAction(String event, JSONObject params) {
        // Only logs, unlike GDT's SDK, which reports the action.
        Log.i("GDTAction", "event " + event + " " + params);
    }
}
