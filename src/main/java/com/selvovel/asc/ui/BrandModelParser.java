/*
 * Parses a fixed JSON sample of recognized document fields, steps into words_result and its first
 * entry, and prints that entry's words value.
 */
package com.selvovel.asc.ui;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class BrandModelParser {
    public static void main(String[] args) {
        JsonObject brandModel = new JsonParser()
                .parse("{\"log_id\": 6678147280955539120, \"words_result_num\": 10, \"words_result\": {\"品牌型号\": {\"words\": \"奥迪牌FV7181FADBG\"}, \"发证日期\": {\"words\": \"\"}, \"使用性质\": {\"words\": \"非营运\"}, \"发动机号码\": {\"words\": \"A0000\"}, \"号牌号码\": {\"words\": \"京A12345\"}, \"所有人\": {\"words\": \"李四\"}, \"住址\": {\"words\": \"某省某县某路1号\"}, \"注册日期\": {\"words\": \"\"}, \"车辆识别代号\": {\"words\": \"LFV00000000000000\"}, \"车辆类型\": {\"words\": \"小型轿车\"}}}")
                .getAsJsonObject().get("words_result").getAsJsonObject().get("品牌型号")
                .getAsJsonObject();
        // toString on the element prints its JSON form, so the string value comes out wrapped in
        // double quotes.
        System.out.println(brandModel.get("words").toString());
    }
}
