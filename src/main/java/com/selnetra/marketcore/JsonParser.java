package com.selnetra.marketcore;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;

/**
 * Fills a bean from a JSON text by field name: a key goes to the field of the same name, or to
 * the field whose @JsonFieldAlias names it (for keys such as "new" or "class"). Nested objects
 * and lists follow the fields' declared types; a key that is missing leaves its field as the
 * bean has it. A null or empty text gives null.
 */
public class JsonParser {
    private static final FieldNamingStrategy ALIAS_OR_NAME = new FieldNamingStrategy() {
        @Override
        public String translateName(Field f) {
            JsonFieldAlias alias = f.getAnnotation(JsonFieldAlias.class);
            return alias != null ? alias.name() : f.getName();
        }
    };

    private static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(ALIAS_OR_NAME).create();

    public <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (com.google.gson.JsonParseException e) {
            throw new JsonParseException(e.getMessage(), e);
        }
    }

    public <T> T parse(String json, Class<T> type) {
        return fromJson(json, type);
    }
}
