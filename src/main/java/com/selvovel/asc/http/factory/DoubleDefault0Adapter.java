/*
 * Gson adapter for Double. A missing value, a non-primitive (including JSON null), a blank string,
 * the text "null" or an unparsable value all read as 0, and a null Double is written as 0.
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
 * 描述：后台把Double字段返回成 ""、null 或无法解析的值时，按 0 处理而不是抛出解析异常。
 * 序列化时 null 写成 0。
 */
public class DoubleDefault0Adapter implements JsonSerializer<Double>, JsonDeserializer<Double> {

    @Override
    public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // JSON null is not a primitive, and objects and arrays are not either, so all of them give
        // 0.
        if (json == null || !json.isJsonPrimitive()) {
            return 0D;
        }
        try {
            // Trimming makes "  " count as empty.
            String value = json.getAsString().trim();
            // For example, "12.5" gives 12.5, while "abc" throws NumberFormatException inside
            // getAsDouble and gives 0 below.
            return value.isEmpty() || value.equals("null") ? 0D : json.getAsDouble();
        } catch (NumberFormatException e) {
            return 0D;
        }
    }

    @Override
    public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
        // A null Double is written as 0, so no JSON null is emitted.
        return new JsonPrimitive(src == null ? 0D : src);
    }
}
