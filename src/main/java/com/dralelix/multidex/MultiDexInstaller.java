package com.dralelix.multidex;

import android.content.Context;

import java.lang.reflect.Array;
import java.lang.reflect.Field;

import dalvik.system.DexClassLoader;

/**
 * 把DexClassLoader加载的dex插入到App类加载器的dexElements最前面，
 * 使其中的类可以通过App类加载器（Class.forName）找到
 */
public class MultiDexInstaller {

    /**
     * 合并dexElements：dexLoader的元素在前，App原有的元素在后
     */
    public static void install(Context context, DexClassLoader dexLoader) throws Exception {
        ClassLoader appLoader = context.getClassLoader();

        // Both loaders keep their dex list in a field named pathList; if it is absent,
        // NoSuchFieldException reaches the caller.
        Object appPathList = findField(appLoader, "pathList").get(appLoader);
        Object dexPathList = findField(dexLoader, "pathList").get(dexLoader);

        Field appElementsField = findField(appPathList, "dexElements");
        Object appElements = appElementsField.get(appPathList);
        Object dexElements = findField(dexPathList, "dexElements").get(dexPathList);

        // Elements are searched in array order, so a class present in both places resolves from
        // the dex first. The field gets a new array; the old one is not modified.
        appElementsField.set(appPathList, combineArray(dexElements, appElements));
    }

    /**
     * 在类及其父类中查找字段
     */
    private static Field findField(Object instance, String name) throws NoSuchFieldException {
        // pathList is declared in a superclass of the loader, not in the loader class itself, so
        // the search walks up to Object.
        for (Class<?> clazz = instance.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Field field = clazz.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // 继续在父类中查找
            }
        }
        throw new NoSuchFieldException("Field " + name + " not found in " + instance.getClass());
    }

    /**
     * 拼接两个同类型数组，first在前
     */
    private static Object combineArray(Object first, Object second) {
        int firstLength = Array.getLength(first);
        int secondLength = Array.getLength(second);
        // The array needs the element type of dexElements, not Object, or the field set fails.
        // Example: 1 dex element plus 2 app elements gives 3, with the dex element at index 0.
        Object result = Array.newInstance(second.getClass().getComponentType(), firstLength + secondLength);
        System.arraycopy(first, 0, result, 0, firstLength);
        System.arraycopy(second, 0, result, firstLength, secondLength);
        return result;
    }
}
