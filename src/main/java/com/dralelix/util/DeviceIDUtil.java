package com.dralelix.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.dralelix.AppConstant;

import java.util.UUID;

/**
 * 生成并缓存设备ID
 */
public class DeviceIDUtil {
	private static final String SKIP_ANDROID_ID = "9774d56d682e549c";

	public static String getDeviceID(Context context) {
		String deviceId = ACache.get(context).getAsString(AppConstant.FLAG_DEVICE_ID);
		return (!TextUtils.isEmpty(deviceId)) ? deviceId : createDeviceID(context);
	}

	private static String createDeviceID(Context context) {
		try {
			String android_id = Settings.Secure.getString(
					context.getContentResolver(), Settings.Secure.ANDROID_ID);
			UUID uuid;
			if (TextUtils.isEmpty(android_id)
					|| SKIP_ANDROID_ID.equals(android_id)) {
                uuid = UUID.randomUUID();
            } else {
                uuid = UUID.nameUUIDFromBytes(android_id.getBytes("utf8"));
            }
			String deviceId = (uuid != null) ? uuid.toString() : null;
			if (!TextUtils.isEmpty(deviceId)) {
				ACache.get(context).put(AppConstant.FLAG_DEVICE_ID, deviceId);
				return deviceId;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
