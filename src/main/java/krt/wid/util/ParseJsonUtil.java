package krt.wid.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson helpers.
 */
public class ParseJsonUtil {
    private static final Gson GSON = new Gson();

    /** null for null or blank text. */
    public static <T> T getBean(String json, Class<T> cls) {
        if (json == null || json.trim().isEmpty()) return null;
        return GSON.fromJson(json, cls);
    }

    /** An empty list for null or blank text. */
    public static <T> List<T> getBeanList(String json, Class<T> cls) {
        if (json == null || json.trim().isEmpty()) return new ArrayList<>();
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }

    /**
     * The value of a top-level key as text: strings and numbers as written ("code":0 gives "0"),
     * objects and arrays as JSON. null when the text is no JSON object or the key is absent or null.
     */
    public static String getStringByKey(String json, String key) {
        if (json == null) return null;
        JsonElement root;
        try {
            root = JsonParser.parseString(json);
        } catch (RuntimeException e) {
            return null;
        }
        if (!root.isJsonObject()) return null;
        JsonElement value = ((JsonObject) root).get(key);
        if (value == null || value.isJsonNull()) return null;
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** "null" for null. */
    public static String toJson(Object o) {
        return GSON.toJson(o);
    }
}
