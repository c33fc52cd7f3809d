package com.renlara.sdk.common.utils_base.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers: Gson for beans (null fields are left out), org.json for maps, whose numbers stay
 * long where Gson would make them double.
 */
public class JsonUtils {

    /**
     * Gson is thread-safe, so one instance serves every call.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Type type) {
        // null or empty input gives null; malformed JSON throws JsonSyntaxException.
        return GSON.fromJson(json, type);
    }

    public static Map<String, Object> getMapForJson(String json) {
        return string2Map(json);
    }

    public static Map<String, Object> string2Map(String entityData) {
        Map<String, Object> maps = new HashMap<>();
        // Malformed or null input gives an empty map, or the keys read before the failure, not an
        // exception.
        try {
            JSONObject json = new JSONObject(entityData);
            Iterator<String> iterator = json.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Nested objects and arrays stay JSONObject and JSONArray, and JSON null stays
                // JSONObject.NULL, not Java null.
                Object value = json.get(key);
                maps.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return maps;
    }

    /**
     * Indented JSON for the log; text that is not JSON comes back as it is.
     */
    public static String format(String json) {
        if (json == null) {
            return null;
        }
        // The check runs on trimmed text so leading whitespace cannot hide the bracket; the
        // untrimmed input is what comes back.
        String text = json.trim();
        try {
            if (text.startsWith("{")) {
                // 4-space indent; text that looks like JSON but fails to parse is logged and
                // returned unchanged.
                return new JSONObject(text).toString(4);
            }
            if (text.startsWith("[")) {
                return new JSONArray(text).toString(4);
            }
        } catch (JSONException e) {
            LogUtils.e(e.getMessage());
        }
        return json;
    }
}
