/*
 * Gson adapter for Integer. A missing value, a non-primitive (including JSON null), a blank
 * string, the text "null" or an unparsable value all read as 0, and a null Integer is written as
 * 0.
 */
package com.selvovel.asc.http.factory;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * 描述：后台把Integer字段返回成 ""、null 或无法解析的值时，按 0 处理而不是抛出解析异常。
 * 序列化时 null 写成 0。
 */
public class IntegerDefault0Adapter implements JsonSerializer<Integer>, JsonDeserializer<Integer> {

    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // JSON null is not a primitive, and objects and arrays are not either, so all of them give
        // 0.
        if (json == null || !json.isJsonPrimitive()) {
            return 0;
        }
        try {
            // Trimming makes "  " count as empty.
            String value = json.getAsString().trim();
            // For example, the string "12" gives 12, while the string "abc" throws
            // NumberFormatException inside getAsInt and gives 0 below.
            return value.isEmpty() || value.equals("null") ? 0 : json.getAsInt();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
        // A null Integer is written as 0, so no JSON null is emitted.
        return new JsonPrimitive(src == null ? 0 : src);
    }
}
