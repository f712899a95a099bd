// Part of the stand-in for the app's HTTP backend (see BackendServer): the reference data (industries
// and the skills of each second-level industry), read from reference.json beside this file.
package com.lanratra.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public final class ReferencePaths {
    /** [{id, industryNameCn, industryList:[{id, industryNameCn, skills:[{id, skillNameCn, skillNameEn}]}]}] */
    public static final JsonArray INDUSTRIES = load();

    private ReferencePaths() {
    }

    static void install(BackendServer s) {
        s.on("sdyk-border-service/findIndustry/v304/findIndustry.shtml", req -> {
            JsonArray tree = INDUSTRIES.deepCopy();
            for (JsonElement first : tree) {
                for (JsonElement second : first.getAsJsonObject().getAsJsonArray("industryList")) {
                    second.getAsJsonObject().remove("skills");
                }
            }
            return tree;
        });
    }

    /** From the class path, else from stubs/ under the working directory (the project root). */
    private static JsonArray load() {
        try {
            InputStream in = ReferencePaths.class.getResourceAsStream("reference.json");
            if (in == null) {
                in = new FileInputStream(new File("stubs/com/lanratra/backend/reference.json"));
            }
            try (Reader r = new InputStreamReader(in, "UTF-8")) {
                return new JsonParser().parse(r).getAsJsonArray();
            }
        } catch (IOException e) {
            throw new IllegalStateException("reference.json not found", e);
        }
    }
}
