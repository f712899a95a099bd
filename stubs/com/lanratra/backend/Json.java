// Part of the stand-in for the app's HTTP backend (see BackendServer): a small JSON helper over Gson.
package com.lanratra.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

public final class Json {
    /** Writes null fields too, so every field a bean reads is present. */
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }

    /** An object from key, value pairs; values go through Gson (beans, lists, maps, numbers). */
    public static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.add((String) keyValues[i], GSON.toJsonTree(keyValues[i + 1]));
        }
        return o;
    }
}
