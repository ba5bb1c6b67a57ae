/*
 * Wraps one shared Gson instance with default settings for turning objects into JSON and back;
 * RequestManager parses with the same instance through getGson.
 */
package com.selvenor.http.gson;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Description : JSON 与对象互转
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T getObject(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    /**
     * A JSON array as a list (an ArrayList) of cls.
     */
    public static <T> List<T> gsonToList(String json, Class<T> cls) {
        // TypeToken carries the element type, which a plain List class would lose to erasure.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }
}
