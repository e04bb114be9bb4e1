/*
 * Gathers the build-time game settings from BuildConfig and the installed package's version into
 * one object, and sorts the PLUGINS JSON into one entry per login, pay, push, analysis, share and
 * report use. Construction runs initConfigs, which copies the constants, asks PackageManager for
 * the version, and then calls parseWithPlugins, so every getter returns state fixed at
 * construction. getInstance keeps the first instance together with the Context it was given. Each
 * isEnable check gates its ID and key getters, which return an empty string rather than null when
 * a plugin is absent or incomplete.
 */
package com.zenvivel.hgame;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class MCConfig {
    private Context mContext;
    /**
     * Each plugin field holds the last PLUGINS entry whose type and name matched, and stays null
     * when nothing matched.
     */
    private MCPluginItem mcWXLoginPlugin;
    private MCPluginItem mcWXPayPlugin;
    private MCPluginItem mcUmengAnalPlugin;
    private MCPluginItem mcUmengPushPlugin;
    private MCPluginItem mcQQSharePlugin;
    private MCPluginItem mcQQLoginPlugin;
    private MCPluginItem mTTReportItem;
    private MCPluginItem mGDTReportItem;

    private String mcGame;//游戏唯一标识
    private String mcName;
    /**
     * Unlike the other fields, the version name and code come from the installed package, not from
     * BuildConfig.
     */
    private String mcVersion;
    private String mcVersionCode;
    private String mcGameId;
    private String mcAppId;
    private String mcIndexUrl;
    private String mcPtName;
    private String mcThirdPt;//扩展参数
    private String mcOrientation;//游戏屏幕方向
    private String mcFlag;//游戏类型 多游戏flag:game_center，单游戏flag:single_game
    private boolean mcExtAPK;//是否母包

    /**
     * Only getInstance sets this; an instance built by calling the constructor directly does not
     * replace it.
     */
    private static MCConfig mInstance;

    /**
     * Names and types are compared with case-sensitive equals against the JSON "name" and "type"
     * values.
     */
    private static final String PLUGIN_WX = "wx";
    private static final String PLUGIN_UMENG = "umeng";
    private static final String PLUGIN_QQ = "qq";
    private static final String PLUGIN_TT = "tt";
    private static final String PLUGIN_GDT = "gdt";

    private static final String PLUGIN_TYPE_LOGIN = "login";
    private static final String PLUGIN_TYPE_PAY = "pay";
    private static final String PLUGIN_TYPE_ANALYSIS = "analysis";
    private static final String PLUGIN_TYPE_PUSH = "push";
    private static final String PLUGIN_TYPE_SHARE = "share";
    private static final String PLUGIN_TYPE_REPORT = "report";

    /**
     * isGameCenter checks only this value, so any other flag, including single_game, counts as a
     * single game.
     */
    private static final String MC_FLAG_GAME_CENTER = "game_center";
    private static final String MC_FLAG_SINGLE_GAME = "single_game";

    /**
     * Gson fills these fields from the JSON object keys; JSON keys without a matching field, such
     * as "channel", are dropped.
     */
    public static class MCPluginItem {
        @SerializedName("name")
        private String name;
        @SerializedName("type")
        private String type;
        @SerializedName("id")
        private String id;
        @SerializedName("key")
        private String key;

        public MCPluginItem(String name, String type, String id, String key) {
            this.name = name;
            this.type = type;
            this.id = id;
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

    }

    /**
     * The first call creates the instance and fixes its Context; later calls return it unchanged,
     * whatever Context they pass.
     */
    public static MCConfig getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MCConfig(context);
        }
        return mInstance;
    }

    /**
     * mContext must be assigned before initConfigs, because the version lookups read it.
     */
    public MCConfig(Context context) {
        mContext = context;
        initConfigs();
    }

    private void initConfigs() {
        mcGame = BuildConfig.GAME;//配置游戏管理类唯一标识
        mcName = BuildConfig.GAME_NAME;//游戏名称
        // Falls back to an empty string when the package lookup fails.
        mcVersion = getVersionOfMC();//游戏版本信息
        // A failed lookup yields 0, which is stored here as the string "0".
        mcVersionCode = String.valueOf(getVersionCodeOfMC());//游戏版本号
        mcGameId = BuildConfig.GAME_ID;//配置游戏ID
        mcAppId = BuildConfig.APP_ID;//配置应用ID
        mcIndexUrl = BuildConfig.INDEX_URL;//配置首页地址
        mcPtName = BuildConfig.PT;//配置PtName
        mcThirdPt = BuildConfig.THIRD_PT;//配置扩展参数
        mcOrientation = BuildConfig.ORIENTATION;//配置游戏屏幕方向
        mcFlag = BuildConfig.FLAG;//配置多/单游戏标识
        mcExtAPK = BuildConfig.EXT_APK;//是否母包

        // Plugin parsing runs last, after all the constant fields are set.
        parseWithPlugins();
    }

    private void parseWithPlugins() {
        String mcPlugin = BuildConfig.PLUGINS;//第三方sdk配置
        // With no plugin text, every plugin field stays null, so every isEnable check returns
        // false.
        if (TextUtils.isEmpty(mcPlugin))
            return;
        Gson gson = new Gson();
        // The JSON must be an array of objects; Gson throws JsonSyntaxException on malformed text,
        // and that exception leaves the constructor.
        MCPluginItem[] pluginItem = gson.fromJson(mcPlugin, MCPluginItem[].class);
        // An empty array "[]" returns here with all plugin fields left null.
        if (pluginItem == null || pluginItem.length <= 0)
            return;

        // Entries with an unknown type or name are skipped, and a later entry with the same type
        // and name overwrites an earlier one. For example, [{"type":"login","name":"qq","id":"x"}]
        // sets only mcQQLoginPlugin, and getQQLoginScheme then returns "x".
        for (MCPluginItem item : pluginItem) {
            if (item.getType().equals(PLUGIN_TYPE_LOGIN)) {//微信登录或qq登录，需要用到插件
                if (item.getName().equals(PLUGIN_WX)) {
                    mcWXLoginPlugin = item;
                } else if (item.getName().equals(PLUGIN_QQ)) {
                    mcQQLoginPlugin = item;
                }
            } else if (item.getType().equals(PLUGIN_TYPE_ANALYSIS)) {//需要用到友盟统计，插件
                if (item.getName().equals(PLUGIN_UMENG))
                    mcUmengAnalPlugin = item;
            } else if (item.getType().equals(PLUGIN_TYPE_PAY)) {//需要支付插件
                if (item.getName().equals(PLUGIN_WX))
                    mcWXPayPlugin = item;
            } else if (item.getType().equals(PLUGIN_TYPE_PUSH)) {//需要用到友盟推送插件
                if (item.getName().equals(PLUGIN_UMENG))
                    mcUmengPushPlugin = item;
            } else if (item.getType().equals(PLUGIN_TYPE_SHARE)) {//需要分享插件
                if (item.getName().equals(PLUGIN_QQ))
                    mcQQSharePlugin = item;
            } else if (item.getType().equals(PLUGIN_TYPE_REPORT)) {//需要埋点
                // The tt and gdt checks are separate ifs, not else-if, so either name is matched
                // within the report type.
                if (item.getName().equals(PLUGIN_TT))
                    mTTReportItem = item;
                if (item.getName().equals(PLUGIN_GDT))
                    mGDTReportItem = item;
            }
        }
    }

    private String getVersionOfMC() {
        String mcVersion = "";
        try {
            mcVersion = mContext.getPackageManager().
                    getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return mcVersion;
    }

    private int getVersionCodeOfMC() {
        int mcCode = 0;
        try {
            mcCode = mContext.getPackageManager().
                    getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return mcCode;
    }

    /**
     * WX login needs both key and id to be non-empty; the two getters below return values only
     * when this holds.
     */
    public boolean isEnableWXLogin() {
        return mcWXLoginPlugin != null && !TextUtils.isEmpty(mcWXLoginPlugin.getKey()) && !TextUtils.isEmpty(mcWXLoginPlugin.getId());
    }

    public String getWXLoginID() {
        if (isEnableWXLogin())
            return mcWXLoginPlugin.getId();
        else
            return "";
    }

    public String getWXLoginKey() {
        if (isEnableWXLogin())
            return mcWXLoginPlugin.getKey();
        else
            return "";
    }

    /**
     * WX pay likewise needs both its id and its key to be non-empty.
     */
    public boolean isEnableWXPay() {
        return mcWXPayPlugin != null && !TextUtils.isEmpty(mcWXPayPlugin.getId()) && !TextUtils.isEmpty(mcWXPayPlugin.getKey());
    }

    public String getWXPayID() {
        if (isEnableWXPay())
            return mcWXPayPlugin.getId();
        else
            return "";
    }

    public String getWXPayKey() {
        if (isEnableWXPay())
            return mcWXPayPlugin.getKey();
        else
            return "";
    }

    public boolean isEnableUmengPush() {
        return mcUmengPushPlugin != null && !TextUtils.isEmpty(mcUmengPushPlugin.getId()) && !TextUtils.isEmpty(mcUmengPushPlugin.getKey());
    }

    public String getUmengPushID() {
        if (isEnableUmengPush())
            return mcUmengPushPlugin.getId();
        else
            return "";
    }

    public String getUmengPushKey() {
        if (isEnableUmengPush())
            return mcUmengPushPlugin.getKey();
        else
            return "";
    }

    public boolean isEnableUmengAnalysis() {
        return mcUmengAnalPlugin != null && !TextUtils.isEmpty(mcUmengAnalPlugin.getId()) && !TextUtils.isEmpty(mcUmengAnalPlugin.getKey());
    }

    public String getUmengAnalysisID() {
        if (isEnableUmengAnalysis())
            return mcUmengAnalPlugin.getId();
        else
            return "";
    }

    public String getUmengAnalysisKey() {
        if (isEnableUmengAnalysis())
            return mcUmengAnalPlugin.getKey();
        else
            return "";
    }

    /**
     * QQ share needs only a non-empty id; its key is never read.
     */
    public boolean isEnableQQShare() {
        return mcQQSharePlugin != null && !TextUtils.isEmpty(mcQQSharePlugin.getId());
    }

    public String getQQShareID() {
        if (isEnableQQShare())
            return mcQQSharePlugin.getId();
        else
            return "";
    }

    public String getMcGame() {
        return mcGame;
    }

    public String getMcName() {
        return mcName;
    }

    public String getMcVersion() {
        return mcVersion;
    }

    public String getMcVersionCode() {
        return mcVersionCode;
    }

    public String getMcGameId() {
        return mcGameId;
    }

    public String getMcAppId() {
        return mcAppId;
    }

    public String getMcIndexUrl() {
        return mcIndexUrl;
    }

    public String getMcPtName() {
        return mcPtName;
    }

    public String getMcThirdPt() {
        return mcThirdPt;
    }

    public String getMcOrientation() {
        return mcOrientation;
    }

    public String getMcFlag() {
        return mcFlag;
    }

    public boolean isMcExtAPK() {
        return mcExtAPK;
    }

    /**
     * Skips any emptiness check and returns the raw id, which is null if the qq login entry had no
     * "id" key.
     */
    public String getQQLoginScheme() {
        if (mcQQLoginPlugin == null)
            return "";
        else
            return mcQQLoginPlugin.id;
    }

    /**
     * A null flag returns false instead of throwing.
     */
    public boolean isGameCenter() {
        return mcFlag != null && mcFlag.equals(MC_FLAG_GAME_CENTER);
    }

}
