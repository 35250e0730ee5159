/*
 * Keeps the app's values in one private SharedPreferences file, always opened through the
 * application context. put and get pick a typed call from the runtime class of the value or the
 * default, and get returns Object, so callers cast the result to the type of their default. Writes
 * use apply, so a later get in the same process already sees them.
 */
package com.selvovel.asc.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and session values, in the SharedPreferences file "config".
 */
public class SPUtil {

    private static final String FILE_NAME = "config";

    private SPUtil() {
    }

    /**
     * Going through the application context means any Activity or Service passed in opens the same
     * file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Stores a String, Boolean, Integer, Long or Float; anything else as its text. */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // A null value deletes the key, so a later get returns the caller's default.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types are stored as their text. For example, put(key, 1.5d) stores "1.5", and
            // get with a Double default then falls through to getAll and returns the String "1.5".
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * The stored value, read with the type of defaultValue; defaultValue when the key is absent
     * or holds another type.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        // An absent key gives the default at once, even when the default is null.
        if (!sp.contains(key)) {
            return defaultValue;
        }
        try {
            if (defaultValue instanceof String) {
                return sp.getString(key, (String) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Integer) {
                return sp.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Long) {
                return sp.getLong(key, (Long) defaultValue);
            } else if (defaultValue instanceof Float) {
                return sp.getFloat(key, (Float) defaultValue);
            }
            // Reached when defaultValue is null or of an unlisted type; the stored value comes
            // back with whatever type it was saved as.
            Object value = sp.getAll().get(key);
            return value != null ? value : defaultValue;
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static boolean contains(Context context, String key) {
        return prefs(context).contains(key);
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}
