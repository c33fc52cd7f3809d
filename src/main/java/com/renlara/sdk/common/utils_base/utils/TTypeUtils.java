/*
 * Finds the first generic type argument a class declares. It checks the interfaces the class
 * implements before its superclass, and returns null when neither supplies one.
 */
package com.renlara.sdk.common.utils_base.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TTypeUtils {
    public static Type getTType(Class<?> realType) {
        // The first parameterized interface wins, and its first type argument is returned. For
        // example, a class implementing Callback<String> gives String, even if its superclass is
        // also generic.
        for (Type genericInterface : realType.getGenericInterfaces()) {
            if (genericInterface instanceof ParameterizedType) {
                //有接口实现，object 只是个host
                return ((ParameterizedType) genericInterface).getActualTypeArguments()[0];
            }
        }
        Type genericSuperclass = realType.getGenericSuperclass();
        // A plain Class superclass, for example Object, has no type argument and gives null.
        ParameterizedType parameterizedType = genericSuperclass instanceof ParameterizedType
                ? (ParameterizedType) genericSuperclass : null;
        if (parameterizedType != null && parameterizedType.getActualTypeArguments().length != 0) {
            // For a class extending Base<User>, this returns User.
            return parameterizedType.getActualTypeArguments()[0];
        }
        return null;
    }
}
