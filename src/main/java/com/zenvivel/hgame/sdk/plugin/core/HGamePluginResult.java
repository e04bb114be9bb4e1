/*
 * Status and message of one plugin answer, serialised as one JSON object for HGame.onPostResult.
 */
package com.zenvivel.hgame.sdk.plugin.core;

import org.json.JSONException;
import org.json.JSONObject;

public class HGamePluginResult {

    public enum Status {
        OK, ERROR
    }

    private final Status mStatus;
    private final Object mMessage;

    public HGamePluginResult(Status status, Object message) {
        mStatus = status;
        mMessage = message;
    }

    public String toJSON() {
        try {
            // The status is written as its name, such as "OK"; wrap converts maps, collections and
            // arrays to JSON, and a null message becomes JSON null.
            return new JSONObject().put("status", mStatus).put("message", JSONObject.wrap(mMessage)).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
