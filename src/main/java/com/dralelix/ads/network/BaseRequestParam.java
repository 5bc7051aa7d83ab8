/*
 * Builds the JSON body of an ad-service request and signs it. The constructor puts an id, version
 * and encryption tag in the root object. It then gathers host-app and device details into their
 * own objects. Subclasses and callers add root, host and data fields through the add methods.
 * buildRequestParam nests host and sys under client, attaches client and data to the root, and
 * computes the sign from the data fields, the caller and the subclass key, so data must be
 * complete before it is called.
 */
package com.dralelix.ads.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;

import com.dralelix.Core;
import com.dralelix.util.AppUtil;
import com.dralelix.util.DeviceIDUtil;
import com.dralelix.util.DisplayUtil;
import com.dralelix.util.GaidUtil;
import com.dralelix.util.MD5Util;
import com.dralelix.util.NetUtil;
import com.dralelix.util.SysPropertiesUtil;

import java.util.Iterator;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求参数
 *
 */
public abstract class BaseRequestParam {

    /**
     * 根字段: 请求参数版本号
     */
    public static final String KEY_VER = "ver";
    /**
     * 根字段: 请求参数唯一id
     */
    public static final String KEY_ID = "id";
    /**
     * 根字段: 请求参数加密方式
     */
    public static final String KEY_ENCRYPT = "encrypt";
    /**
     * 根字段: 请求签名
     */
    public static final String KEY_SIGN = "sign";
    /**
     * 根字段:请求role
     */
    public static final String KEY_CALLER = "caller";
    /**
     * 根字段: 客户端信息
     */
    public static final String KEY_CLIENT = "client";

    /**
     * 客户端字段: 宿主app信息
     */
    public static final String KEY_CLIENT_HOST = "host";

    /**
     * 客户端字段: 操作系统信息
     */
    public static final String KEY_CLIENT_SYS = "sys";

    /**
     * 根字段: http请求业务数据
     */
    public static final String KEY_DATA = "data";

    /**
     * ---- 手机系统信息 start ----
     */
    public static final String KEY_SYS_BRAND = "brand";
    public static final String KEY_SYS_MODEL = "model";
    public static final String KEY_SYS_HARDWARE = "hardware";
    public static final String KEY_SYS_APILEV = "api_level";
    public static final String KEY_SYS_CPUABI = "cpu_abi";
    public static final String KEY_SYS_FINGERPRINT = "fingerprint";
    public static final String KEY_SYS_KERNEL = "kernel";
    public static final String KEY_SYS_SECPATCH = "sec_patch";
    public static final String KEY_SYS_SCRSIZE = "scr_size";
    public static final String KEY_SYS_MODID = "mob_id";
    public static final String KEY_SYS_COUNTRY = "country";
    public static final String KEY_SYS_NET = "network";
    public static final String KEY_SYS_GAID = "gaid";
    /**
     * ---- 手机系统信息 end ----
     */


    /**
     * ---- 宿主app信息 start ----
     */
    public static final String KEY_HOST_KEY = "app_key";
    public static final String KEY_HOST_SECRET = "app_secret";
    public static final String KEY_HOST_SDKVER = "sdk_ver_code";
    public static final String KEY_HOST_SDKNAME = "sdk_ver_name";
    public static final String KEY_HOST_PKG = "pkg_name";
    public static final String KEY_HOST_APP = "app_name";
    public static final String KEY_HOST_VERCODE = "ver_code";
    public static final String KEY_HOST_VERNAME = "ver_name";
    public static final String KEY_HOST_CHNL = "channel";
    /**
     * ---- 宿主app信息 end ----
     */

    private JSONObject mRootJson;
    private JSONObject mClientJson;
    private JSONObject mHostJson;
    private JSONObject mSysJson;
    private JSONObject mDataJson;

    /**
     * Core.getContext() must already return a context, because both fetch methods read it here.
     * Subclass constructors run after this one, so their fields go into objects that already hold
     * host and system info.
     */
    public BaseRequestParam() {
        mRootJson = new JSONObject();
        mClientJson = new JSONObject();
        mHostJson = new JSONObject();
        mSysJson = new JSONObject();
        mDataJson = new JSONObject();

        try {
            // The id is the creation time in milliseconds, so two params built in the same
            // millisecond share an id.
            mRootJson.put(KEY_ID, System.currentTimeMillis());
            mRootJson.put(KEY_VER, 1);
            mRootJson.put(KEY_ENCRYPT, "md5");

            fetchHost();
            fetchSysInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * SDK version, SDK name and channel are written every time. Package name, label and version
     * fields are added only when AppUtil returns package info, so a null result leaves host with
     * just those three plus whatever addHostParam adds.
     */
    private void fetchHost() {
        try {
            Context context = Core.getContext();
            mHostJson.put(KEY_HOST_SDKVER, Core.BASE_VERSION);
            mHostJson.put(KEY_HOST_SDKNAME, Core.BASE_VERSIONNAME);
            mHostJson.put(KEY_HOST_CHNL, AppUtil.getAppChannel(context));

            PackageInfo packageInfo = AppUtil.getAppPkgInfo(context);
            if (packageInfo != null) {
                mHostJson.put(KEY_HOST_PKG, packageInfo.packageName);
                // The app label is resolved through the package manager and stored as plain text.
                mHostJson.put(KEY_HOST_APP, packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString());
                mHostJson.put(KEY_HOST_VERCODE, packageInfo.versionCode);
                mHostJson.put(KEY_HOST_VERNAME, packageInfo.versionName);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Device fields come from Build constants and helper utilities and are written once per
     * instance, not refreshed later.
     */
    private void fetchSysInfo() {
        try {
            Context context = Core.getContext();

            mSysJson.put(KEY_SYS_BRAND, Build.BRAND);
            mSysJson.put(KEY_SYS_MODEL, Build.MODEL);
            mSysJson.put(KEY_SYS_HARDWARE, Build.HARDWARE);
            mSysJson.put(KEY_SYS_APILEV, Build.VERSION.SDK_INT);
            mSysJson.put(KEY_SYS_CPUABI, Build.CPU_ABI);
            mSysJson.put(KEY_SYS_FINGERPRINT, Build.FINGERPRINT);

            mSysJson.put(KEY_SYS_KERNEL, AppUtil.getLinuxKernalInfoEx());
            // The security patch level is read as a system property by its key.
            mSysJson.put(KEY_SYS_SECPATCH, SysPropertiesUtil.getString(context, "ro.build.version.security_patch"));

            Point point = DisplayUtil.getScreenMetrics(context);
            // Width and height are joined by "x", so a 1080 by 1920 point gives "1080x1920".
            mSysJson.put(KEY_SYS_SCRSIZE, point.x + "x" + point.y);

            mSysJson.put(KEY_SYS_MODID, DeviceIDUtil.getDeviceID(context));
            mSysJson.put(KEY_SYS_COUNTRY, AppUtil.getCurrentLanguage());
            mSysJson.put(KEY_SYS_NET, NetUtil.getNetState(context));
            mSysJson.put(KEY_SYS_GAID, GaidUtil.getGaid(context));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * http请求参数信息
     */
    protected JSONObject buildRequestParam() {
        try {
            mClientJson.put(KEY_CLIENT_HOST, mHostJson);
            mClientJson.put(KEY_CLIENT_SYS, mSysJson);
            mRootJson.put(KEY_CLIENT, mClientJson);
            mRootJson.put(KEY_DATA, mDataJson);

            // The sign is put last so it reflects the caller and data present at this moment.
            mRootJson.put(KEY_SIGN, generateSign());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return mRootJson;
    }

    /**
     * An existing key is overwritten. With Android's org.json, a null String value removes the key
     * instead.
     */
    public void addHostParam(String key, String value) {
        try {
            mHostJson.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addHostParam(String key, int value) {
        try {
            mHostJson.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * JSONObject and JSONArray values are stored in data but skipped by generateSign, so only
     * String and int data values are covered by the sign.
     */
    public void addDataParam(String key, JSONObject value) {
        try {
            mDataJson.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addDataParam(String key, String value) {
        try {
            mDataJson.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addDataParam(String key, int value) {
        try {
            mDataJson.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addDataParam(String key, JSONArray value) {
        try {
            mDataJson.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Of the root fields, only caller feeds the sign. Client, data and sign set here are replaced
     * by buildRequestParam.
     */
    public void addRootParam(String key, String value){
        try {
            mRootJson.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 签名用的key,由子类提供。
     */
    protected abstract String getSignKey();

    /**
     * Example: data {"b":2,"a":"x","perf":[...]} sorts to a, b, perf. perf is skipped as an array,
     * giving "a=xb=2". The hashed text is caller + "a=xb=2" + getSignKey().
     */
    private String generateSign() {
        String keyMd5 = "";

        Iterator<String> it = mDataJson.keys(); //获得keys的迭代
        // TreeMap orders keys by natural String order, so the sign does not depend on the
        // JSONObject's iteration order.
        SortedMap<String, String> sorted = new TreeMap<>();
        while (it.hasNext()) {                  //遍历jsonObject数据，添加到Map对象
            String key = it.next();
            sorted.put(key, mDataJson.optString(key));
        }

        try {
            Set<String> keys = sorted.keySet();
            for (String key : keys) {

                // The value is re-read from the data object because the map holds optString text,
                // which loses the type check below.
                Object val = mDataJson.get(key);
                // 数组和对象类型的字段不参与签名
                if (!(val instanceof JSONArray) && !(val instanceof JSONObject)) {
                    // Pairs are concatenated with no separator between them.
                    keyMd5 += (key + "=" + val);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A missing caller contributes an empty string through optString.
        String finger = mRootJson.optString(KEY_CALLER) + keyMd5 + getSignKey();

        return MD5Util.md5(finger);

    }

}
