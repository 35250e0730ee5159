/*
 * Deserializes list-typed JSON leniently for Gson. A JSON array is read element by element through
 * the context using the declared element type. Anything else, including a string or null, yields
 * an empty list.
 */
package com.selvovel.asc.http.factory;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 用来解决当实体类是个List<？>，后台返回的数据是""，
 * 客户端解析异常的问题
 * java.lang.ClassCastException: java.lang.String cannot be cast to java.util.List
 *
 */
public class ListTypeAdapter implements JsonDeserializer<List<?>> {
    @Override
    public List<?> deserialize(JsonElement json, Type typeOfT,
                               JsonDeserializationContext context) throws JsonParseException {
        //如果不是合法list类型的json,return空集合
        if (json != null) {
            if (json.isJsonArray()) {
                JsonArray jsonArray = json.getAsJsonArray();
                // A raw List field has no element type: its elements are read as Gson reads Object.
                Type type = typeOfT instanceof ParameterizedType ? ((ParameterizedType) typeOfT)
                        .getActualTypeArguments()[0] : Object.class;
                // Each element goes through context.deserialize, so the adapters registered on the
                // same Gson instance apply. For example, [1,2] with element type Integer is read
                // by the Integer adapter twice.
                List list = new ArrayList();
                for (int i = 0; i < jsonArray.size(); i++) {
                    Object item = context.deserialize(jsonArray.get(i),
                            type);
                    list.add(item);
                }
                return list;
            }
        }

        // Non-array input gets the shared immutable empty list, so adding to it throws
        // UnsupportedOperationException; array input gets a mutable ArrayList.
        return Collections.EMPTY_LIST;
    }
}
