/*
 * Hashes a string with MD5 over its UTF-8 bytes and returns the digest as 32 lowercase hex
 * characters.
 */
package com.callaren.sdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Turns a fixed name into a file name: the MD5 digest of the name, in hex.
 */
public class Md5Util {
    public static String md5(String name) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(name.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x pads and masks the sign, so byte -1 prints "ff" and byte 10 prints "0a",
                // keeping every byte at two characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected to run; wrapping
            // it unchecked spares callers a try.
            throw new IllegalStateException(e);
        }
    }
}
