package com.renlara.sdk.common.utils_base.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signing helpers. Both codes take the params in ascending key order, leave out null values and
 * any "sign" already present; the caller appends the app key and hashes with encryptMD5.
 */
public class CryptogramUtil {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    public static String encryptMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff stops sign extension; %02x keeps the leading zero, so each byte is two
                // characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The channel server's string: key=value pairs joined with '&'.
     */
    public static String genCode(Map<String, Object> params) {
        StringBuilder code = new StringBuilder();
        for (Map.Entry<String, Object> entry : sorted(params).entrySet()) {
            if (code.length() > 0) {
                code.append('&');
            }
            // e.g. {b=2, a=1, sign=x} gives a=1&b=2.
            code.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return code.toString();
    }

    /**
     * The log server's string: the values alone, one after another.
     */
    public static String sortCode(Map<String, Object> params) {
        StringBuilder code = new StringBuilder();
        for (Object value : sorted(params).values()) {
            // e.g. {b=2, a=1} gives 12, with no separator between values.
            code.append(value);
        }
        return code.toString();
    }

    private static TreeMap<String, Object> sorted(Map<String, Object> params) {
        // TreeMap orders by String.compareTo, so upper-case keys sort before lower-case ones.
        TreeMap<String, Object> sorted = new TreeMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // A sign already in the map is left out, so it never hashes into itself.
            if (entry.getValue() != null && !"sign".equals(entry.getKey())) {
                sorted.put(entry.getKey(), entry.getValue());
            }
        }
        return sorted;
    }
}
