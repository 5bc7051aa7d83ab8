package com.dralelix.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * 反射工具
 */
public class Reflect {

    /**
     * 通过构造方法创建对象
     *
     * @param paramTypes 构造方法的参数类型，为null时使用无参构造方法
     * @param args       构造参数，与paramTypes对应
     */
    public static Object newInstance(String className, Class<?>[] paramTypes, Object[] args) throws Exception {
        // Class.forName resolves through the loader of Reflect, so classes added to the app loader
        // by MultiDexInstaller are found; it also runs the class's static initialisers.
        Class<?> clazz = Class.forName(className);
        Constructor<?> constructor = paramTypes == null
                ? clazz.getDeclaredConstructor()
                : clazz.getDeclaredConstructor(paramTypes);
        constructor.setAccessible(true);
        // An exception thrown by the constructor arrives wrapped in InvocationTargetException.
        return paramTypes == null ? constructor.newInstance() : constructor.newInstance(args);
    }

    /**
     * 读取静态字段的值，类或字段不存在、读取失败时返回null，不抛异常
     */
    public static Object getStaticFieldObject(String className, String fieldName) {
        try {
            Class<?> clazz = Class.forName(className);
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            // An instance field fails here with null as the object, and the result is null.
            return field.get(null);
        } catch (Throwable e) {
            return null;
        }
    }
}
