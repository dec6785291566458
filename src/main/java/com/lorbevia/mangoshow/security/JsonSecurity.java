/*
 * Helpers for JSON text: wrapping a string under a "data" key, expanding a "data" string through
 * SecurityUtil.ad into nested JSON, checking a body for a known ApiResponse code, and building a
 * sorted key=value& string. All methods synchronize on the class, and each catches its own parsing
 * errors, returning an empty string or false instead of throwing.
 */
package com.lorbevia.mangoshow.security;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.lorbevia.mangoshow.MangoShowApplication;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.data.result.ResultCode;
import com.lorbevia.mangoshow.sc.SecurityUtil;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonSecurity {
    /**
     * Example: "abc" becomes {"data":"abc"}.
     */
    public synchronized static String wrapData(String data) {
        JSONObject object = new JSONObject();
        try {
            object.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return object.toString();
    }

    /**
     * Returns the input unchanged when "data" is absent, null or empty; otherwise the
     * SecurityUtil.ad result must start with { or [ and replaces "data" as a parsed object or
     * array, so {"code":0,"data":"…"} with result {"a":1} becomes {"code":0,"data":{"a":1}}. Any
     * other result or malformed JSON yields "", and JSON errors go to Crashlytics.
     */
    public synchronized static String unwrapData(String wrapped) {
        try {
            JSONObject object = new JSONObject(wrapped);
            if (!object.isNull("data")) {
                String w = object.optString("data");
                if (!TextUtils.isEmpty(w)) {
                    String str = SecurityUtil.ad(MangoShowApplication.getInstance(), w);
                    if (str.startsWith("{")) {
                        JSONObject data = new JSONObject(str);
                        object.remove("data");
                        object.put("data", data);
                        return object.toString();
                    } else if (str.startsWith("[")) {
                        JSONArray data = new JSONArray(str);
                        object.remove("data");
                        object.put("data", data);
                        return object.toString();
                    } else {
                        return "";
                    }
                } else {
                    return wrapped;
                }
            } else {
                return wrapped;
            }
        } catch (JSONException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return "";
    }

    /**
     * True only when Gson yields an ApiResponse whose code is not ResultCode.F_UNKNOWN; a parse
     * failure, or the null Gson returns for empty input, ends in the catch and gives false.
     */
    public synchronized static boolean isKnownResponse(String data) {
        boolean result = false;
        try {
            Gson gson = new Gson();
            ApiResponse response = gson.fromJson(data, ApiResponse.class);
            if (response.getCode() != ResultCode.F_UNKNOWN) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Top-level keys other than "params" go into a TreeMap, so they come out in ascending string
     * order. Example: {"b":2,"a":"x","params":{}} gives a=x&b=2&, trailing & included; nested
     * values appear as their JSON text.
     */
    public synchronized static String buildSignString(String content) {
        try {
            SortedMap<String, Object> paramsMap = new TreeMap<>();
            StringBuilder stringBuffer = new StringBuilder();
            JSONObject object = new JSONObject(content);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!key.equals("params")) {
                    paramsMap.put(key, object.get(key));
                }
            }
            for (String key : paramsMap.keySet()) {
                stringBuffer.append(key)
                        .append("=")
                        .append(paramsMap.get(key))
                        .append("&");
            }
            return stringBuffer.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
