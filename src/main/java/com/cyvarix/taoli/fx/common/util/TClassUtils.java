package com.cyvarix.taoli.fx.common.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TClassUtils {
    /**
     * Returns the index-th type argument of the nearest parameterized superclass, or null if there is
     * none or index is out of range. For example, A extends Base<String, Integer> gives Integer for index
     * = 1.
     */
    public static <T> Class<T> getCls(Class<?> cls, int index) {
        ParameterizedType parameterizedType;
        if (cls == null || (parameterizedType = getParameterizedType(cls)) == null) {
            return null;
        }
        Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
        if (actualTypeArguments.length > index) {
            return (Class) actualTypeArguments[index];
        }
        return null;
    }

    /**
     * Recursion ends at Object, whose superclass is null.
     */
    private static ParameterizedType getParameterizedType(Class<?> cls) {
        if (cls == null) {
            return null;
        }
        Type genericSuperclass = cls.getGenericSuperclass();
        if (genericSuperclass instanceof ParameterizedType) {
            return (ParameterizedType) genericSuperclass;
        }
        return getParameterizedType(cls.getSuperclass());
    }
}
