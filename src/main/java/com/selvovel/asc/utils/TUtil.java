package com.selvovel.asc.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates instances of a class's generic type arguments.
 */
public class TUtil {

    private TUtil() {
    }

    /**
     * A new instance (no-arg constructor) of the i-th type argument of o's generic superclass,
     * e.g. the presenter (0) or model (1) of a BaseMvpActivity subclass. Null if that is not
     * possible.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o, int i) {
        Type superclass = o.getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            return null;
        }
        Type[] arguments = ((ParameterizedType) superclass).getActualTypeArguments();
        if (i < 0 || i >= arguments.length || !(arguments[i] instanceof Class)) {
            return null;
        }
        try {
            return ((Class<T>) arguments[i]).newInstance();
        } catch (InstantiationException | IllegalAccessException | ClassCastException e) {
            LogUtils.e("TUtil: cannot create " + arguments[i] + ": " + e);
            return null;
        }
    }
}
