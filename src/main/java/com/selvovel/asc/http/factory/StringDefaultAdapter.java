/*
 * Gson adapter for String fields. Reading takes the string value of a JSON primitive, and writing
 * maps null or the literal text "null" to an empty string.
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
 * 描述：如果目的是String类型，后台返回了别的类型，就报错
 * 相关：<p>
 * 1.反序列化时直接取出基本类型的字符串值。<p>
 * <p>
 * 2.序列化时，null或"null"都转换为空字符串
 */
public class StringDefaultAdapter implements JsonSerializer<String>, JsonDeserializer<String> {

    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A number becomes its text, so 12 gives "12". An object or array makes getAsJsonPrimitive
        // throw, so parsing fails.
        return json.getAsJsonPrimitive().getAsString();
    }

    @Override
    public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
        // For example, null and "null" both serialize to "", and any other string is written
        // unchanged.
        return src == null || src.equals("null") ? new JsonPrimitive("") : new JsonPrimitive(src);
    }
}
