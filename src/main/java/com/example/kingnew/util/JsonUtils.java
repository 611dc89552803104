/*
 * Parses JSON into a given class with one shared Gson. Gson's parse errors are rethrown as
 * JSONException, so callers catch a single checked type.
 */
package com.example.kingnew.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONException;

public class JsonUtils {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> type) throws JSONException {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        }
    }
}
