/*
 * Stand-in for the Kuaishou Turbo SDK's field cipher (vendor SDK internal, its key unknown): it
 * encodes the text as Base64.
 */
package com.kwai.monitor.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Encryptor {

    public static String encrypt(String text) {
        return text == null ? "" : Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
