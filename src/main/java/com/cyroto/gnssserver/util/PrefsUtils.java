/*
 * Stores and reads single values in the private "share_data" SharedPreferences file. The runtime
 * type of the value or default selects the typed accessor. Writes go through EditorCompat, which
 * calls apply when it exists and otherwise commit.
 */
package com.cyroto.gnssserver.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyroto.gnssserver.app.LogWrapper;

import java.lang.reflect.Method;

public class PrefsUtils {

    /**
     * Types other than String, Integer, Boolean, Float and Long are stored as their toString text,
     * which can only be read back with a String default. A null value throws.
     */
    public static void putPreference(Context context, String key, Object value) {
        SharedPreferences preferences = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();

        if (value instanceof String) {
            edit.putString(key, (String) value);
        } else if (value instanceof Integer) {
            edit.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            edit.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            edit.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            edit.putLong(key, (Long) value);
        } else {
            edit.putString(key, value.toString());
        }
        EditorCompat.applyOrCommit(edit);
    }

    /**
     * A null default, or one of an unsupported type, returns null without reading. Reading a key
     * stored under a different type throws ClassCastException.
     */
    public static Object getPreference(Context context, String key, Object defaultObj) {
        SharedPreferences preferences = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        if (defaultObj instanceof String) {
            return  preferences.getString(key, (String) defaultObj);
        } else if (defaultObj instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultObj);
        } else if (defaultObj instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultObj);
        } else if (defaultObj instanceof Float) {
            return preferences.getFloat(key, (Float) defaultObj);
        } else if (defaultObj instanceof Long) {
            return preferences.getLong(key, (Long) defaultObj);
        } else {
            return null;
        }
    }

    private static class EditorCompat {

        /**
         * Resolved once when the class is initialised. It stays null when the Editor lacks apply.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException e) {
                LogWrapper.printException(e);
            }
            return null;
        }

        /**
         * apply writes asynchronously. If it is missing or its invocation fails, commit writes
         * synchronously instead.
         */
        public static void applyOrCommit(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (Exception ex) {
                LogWrapper.printException(ex);
            }
            editor.commit();
        }

    }
}
