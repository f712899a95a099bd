// Part of the stand-in for the app's HTTP backend (see BackendServer): the reference data (industries
// and the skills of each second-level industry), read from reference.json beside this file.
package com.lanratra.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Arrays;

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
        s.on("sdyk-border-service/findTopSkillByIndustryId/v304/findTopSkillByIndustryId.shtml", req -> {
            JsonArray skills = new JsonArray();
            for (JsonElement first : INDUSTRIES) {
                for (JsonElement second : first.getAsJsonObject().getAsJsonArray("industryList")) {
                    // one id, or several joined by "###" (the registration's chosen industries)
                    if (Arrays.asList(req.get("industryId").split("###")).contains(second.getAsJsonObject().get("id").getAsString())) {
                        skills.addAll(second.getAsJsonObject().getAsJsonArray("skills"));
                    }
                }
            }
            return skills;
        });
        s.on("sdyk-border-service/findSkillByKeyWord/v304/findSkillByKeyWord.shtml", req -> {
            String key = req.get("keyWord").trim().toLowerCase();
            JsonArray skills = new JsonArray();
            for (JsonElement first : INDUSTRIES) {
                for (JsonElement second : first.getAsJsonObject().getAsJsonArray("industryList")) {
                    for (JsonElement skill : second.getAsJsonObject().getAsJsonArray("skills")) {
                        JsonObject o = skill.getAsJsonObject();
                        if (!key.isEmpty() && (o.get("skillNameCn").getAsString().toLowerCase().contains(key)
                                || o.get("skillNameEn").getAsString().toLowerCase().contains(key))) {
                            skills.add(o);
                        }
                    }
                }
            }
            return skills;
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
