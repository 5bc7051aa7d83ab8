/*
 * Gathers device, app, locale, display and network details into a static string map and renders it
 * as text. collectInfo must run before getInfoString returns anything but its fallback text, and
 * each call refreshes the same keys in place. The network type and attribution helpers swallow
 * their failures and return -1 or null, so one missing source does not stop collection.
 */
package com.dralelix.device;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.LocaleList;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.dralelix.util.ACache;
import com.dralelix.util.AppUtil;
import com.dralelix.util.DisplayUtil;
import com.dralelix.util.MacAddressUtil;
import com.dralelix.util.NetUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class DeviceInfo {

    /**
     * Created lazily by collectInfo; null means nothing has been collected yet.
     */
    private static Map<String, String> infoMap;
    private static final String installTimeKey = "install_time";
    private static final String fbIdKey = "fb_id";

    public static void collectInfo(Context context) {
        if (infoMap == null) {
            infoMap = new HashMap<String, String>(100);
        }

        Resources resources = context.getResources();
        resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        Locale locale = getLocale(configuration);
        int screenLayout = configuration.screenLayout;

        // May store null, which HashMap accepts and getInfoString prints as "null".
        infoMap.put(fbIdKey, DeviceInfo.getFacebookAttributionId(context));
        infoMap.put(installTimeKey, DeviceInfo.getInstallTime(context) + "");
        infoMap.put("package_name", AppUtil.getAppPackName(context));
        infoMap.put("app_version", AppUtil.getAppVersion(context));
        infoMap.put("device_name", android.os.Build.MODEL);
        infoMap.put("device_manufacturer", android.os.Build.MANUFACTURER);
        infoMap.put("os_version", android.os.Build.VERSION.RELEASE);
        infoMap.put("api_level", android.os.Build.VERSION.SDK_INT + "");
        // With no locale, a single locale key replaces language and country, so the key set
        // differs between the two cases.
        if (locale != null) {
            infoMap.put("language", locale.getLanguage());
            infoMap.put("country", locale.getCountry());
        } else {
            infoMap.put("locale", "NULL");
        }
        // The raw screenLayout bit field as a decimal string, not decoded into size classes.
        infoMap.put("screenSize", screenLayout + "");
        Point point = DisplayUtil.getScreenMetrics(context);
        // A point of (1080, 1920) is stored as "1080 X 1920".
        infoMap.put("display", point.x + " X " + point.y);
        infoMap.put("hardware", android.os.Build.HARDWARE);
        infoMap.put("net_type", getNetworkType2(context) + "");
        infoMap.put("connect_type", NetUtil.getNetState(context) + "");
        infoMap.put("mac_address", MacAddressUtil.getMacAddress(context));
        infoMap.put("android_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /**
     * Returns -1 when the call throws; a null service also lands there through the
     * NullPointerException.
     */
    public static int getNetworkType2(Context context) {
        int networkType = -1;
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);
            networkType = mTelephonyManager.getNetworkType();
        } catch (Exception e) {

        }
        return networkType;
    }

    /**
     * Returns null when the provider query gives no cursor, the cursor has no row, or anything
     * throws. The cursor is closed on both paths that get one.
     */
    private static String getFacebookAttributionId(Context context) {
        String attributionId = null;
        try {
            Cursor c = context.getContentResolver().query(Uri.parse("content://com.facebook.katana.provider.AttributionIdProvider"), new String[]{"aid"}, null, null, null);
            if (c == null) {
                attributionId = null;
            } else if (!c.moveToFirst()) {
                c.close();
                attributionId = null;
            } else {
                // A missing column gives index -1, and getString then throws, which the catch
                // turns into null.
                attributionId = c.getString(c.getColumnIndex("aid"));
                c.close();
            }
        } catch (Exception e) {
            attributionId = null;
        }
        return attributionId;
    }

    /**
     * Records the time of the first call, persisted through ACache. A stored 0 counts as unset and
     * is replaced with the current time.
     */
    private static long getInstallTime(Context context) {
        long installTime = ACache.get(context).getAsLong(installTimeKey);
        if (installTime == 0) {
            installTime = System.currentTimeMillis();
            ACache.get(context).put(installTimeKey, installTime);
        }
        return installTime;
    }

    /**
     * On API 24 and up, returns the first entry of the locale list, or null if the list is empty.
     * Below 24, returns Configuration.locale.
     */
    private static Locale getLocale(Configuration config) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = config.getLocales();
            if (localeList != null && !localeList.isEmpty()) {
                return localeList.get(0);
            }
        }
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? config.locale : null;
    }


    /**
     * Renders one key:value line per entry in HashMap order, which is unspecified. Returns the
     * fallback text before any collectInfo call.
     */
    public static String getInfoString() {


        if (infoMap == null) {
            return "Info is empty";
        }

        StringBuilder sb = new StringBuilder();
        sb.append("info:\n");

        Set<Map.Entry<String, String>> entries = infoMap.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key).append(":").append(value).append("\n");
        }
        return sb.toString();

    }

}
