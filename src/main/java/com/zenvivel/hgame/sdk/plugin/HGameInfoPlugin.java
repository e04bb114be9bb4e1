/*
 * Answers two messages by sending the page a JSON object: reportDeviceInfo with build, OAID and
 * MCConfig version fields, and reportInstallapp with this package's name and its install and
 * update times. Other ids return null so the manager keeps looking.
 */
package com.zenvivel.hgame.sdk.plugin;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zenvivel.hgame.MCConfig;
import com.zenvivel.hgame.sdk.plugin.core.HGamePlugin;
import com.zenvivel.hgame.sdk.plugin.core.HGamePluginResult;
import com.zenvivel.hgame.sdk.util.CommonUtils;

import org.json.JSONObject;

import java.util.Map;

public class HGameInfoPlugin extends HGamePlugin {

    @Override
    public Object onMessage(String id, Object data) {
        Activity activity = mHGameInterface.getActivity();
        Map<String, Object> info;
        if ("reportDeviceInfo".equals(id)) {
            MCConfig config = MCConfig.getInstance(activity);
            // Map.of throws on a null value, so each field must be non-null; getOaid gives an
            // empty string, not null, until its callback has run.
            info = Map.of("brand", Build.BRAND, "model", Build.MODEL, "androidVersion", Build.VERSION.RELEASE,
                    "oaid", CommonUtils.getOaid(), "versionName", config.getMcVersion(), "versionCode", config.getMcVersionCode());
        } else if ("reportInstallapp".equals(id)) {
            PackageInfo packageInfo;
            try {
                packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                // Only the app's own package is queried; a NameNotFoundException is rethrown
                // unchecked instead of being answered to the page.
                throw new IllegalStateException(e);
            }
            info = Map.of("packageName", packageInfo.packageName, "firstInstallTime", packageInfo.firstInstallTime,
                    "lastUpdateTime", packageInfo.lastUpdateTime);
        } else {
            return null;
        }
        postResult(id, HGamePluginResult.Status.OK, new JSONObject(info));
        return true;
    }
}
