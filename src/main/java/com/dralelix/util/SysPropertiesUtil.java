package com.dralelix.util;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * 读取Android系统属性（android.os.SystemProperties为隐藏类，通过反射调用）
 */
public class SysPropertiesUtil {

    /**
     * @return 属性值，不存在或读取失败时返回""
     */
    public static String getString(Context context, String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            // A key that is not set yields "" from SystemProperties.get; a refused reflective call
            // also ends as "".
            Object value = get.invoke(null, key);
            return value != null ? value.toString() : "";
        } catch (Throwable e) {
            return "";
        }
    }
}
