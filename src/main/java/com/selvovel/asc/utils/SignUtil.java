package com.selvovel.asc.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signature. Every request carries sign = the lower-case hex MD5 of its parameters as
 * "key=value" pairs sorted by key and joined by "&", leaving out "sign" itself and null values.
 * E.g. {pn=1, ps=8} is signed as MD5("pn=1&ps=8"). The server checks it the same way.
 */
public class SignUtil {

    private SignUtil() {
    }

    public static String getSignMap(Map<String, Object> params) {
        StringBuilder text = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
                if ("sign".equals(entry.getKey()) || entry.getValue() == null) {
                    continue;
                }
                if (text.length() > 0) {
                    text.append('&');
                }
                text.append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        return md5(text.toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
