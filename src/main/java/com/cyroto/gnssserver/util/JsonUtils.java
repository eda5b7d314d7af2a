/*
 * Converts objects to and from JSON with Gson, returning an empty string or null instead of
 * throwing on the failures it catches.
 */
package com.cyroto.gnssserver.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

public class JsonUtils {

    @NonNull
    public static String toJson(@NonNull Object obj) {
        try {
            // Without serializeSpecialFloatingPointValues, Gson throws on NaN or Infinity; with it
            // they are written as-is. Any failure gives "".
            return new GsonBuilder()
                    .serializeSpecialFloatingPointValues()
                    .create().toJson(obj);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    @Nullable
    public static <T> T fromJson(@Nullable String json, @NonNull Class<T> classOfT) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        // Null or empty input and malformed JSON all give null. Other runtime exceptions
        // propagate.
        try {
            return new Gson().fromJson(json, classOfT);
        } catch (JsonParseException ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
