/*
 * Returns a class's simple name for use as a log tag.
 */
package com.weldatra.advodroid.util;

public class LogUtils {
    public static String getTag(Class clazz) {
        return clazz.getSimpleName();
    }
}
