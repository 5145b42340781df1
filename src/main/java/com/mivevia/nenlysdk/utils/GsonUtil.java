package com.mivevia.nenlysdk.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * One shared Gson for the SDK's request bodies and answers.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * A JSON object as a string map, for example {"a":"1"} gives a=1. Not an object gives null.
     */
    public static Map<String, String> fromJsonToMap(String json) {
        try {
            return GSON.fromJson(json, new TypeToken<Map<String, String>>() {
            }.getType());
        } catch (Exception e) {
            NLog.e("GsonUtil", "not a JSON object: " + json);
            return null;
        }
    }
}
