package com.renlara.sdk.common.utils_base.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TTypeUtils {
    /**
     * Returns the first type argument of the first generic interface, or else of the generic
     * superclass; returns null when the superclass has none.
     */
    public static Type getTType(Class<?> realType) {
        Type[] genericInterfaces = realType.getGenericInterfaces();
        if (genericInterfaces.length > 0) {
            //有接口实现，object 只是个host
            return ((ParameterizedType) genericInterfaces[0]).getActualTypeArguments()[0];
        }
        Type genericSuperclass = realType.getGenericSuperclass();
        // A plain Class superclass, for example Object, fails this cast with ClassCastException,
        // not null.
        ParameterizedType parameterizedType = (ParameterizedType) genericSuperclass;
        if (parameterizedType != null && parameterizedType.getActualTypeArguments().length != 0) {
            return parameterizedType.getActualTypeArguments()[0];
        }
        return null;
    }
}
