/*
 * Computes MD5 with a fresh MessageDigest for each call, so calls share no digest state. The
 * 16-byte digest goes through HexUtil as 32 lower-case hex digits. Text is hashed as UTF-8 bytes,
 * and files are streamed. Both overloads return null for a missing input rather than throwing.
 */
package com.tuya.smart.android.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lower-case hex digits (the request signing cuts the text at 8, 16 and 24).
 */
public class MD5Util {

    /**
     * Digest of the UTF-8 bytes of the text; null gives null.
     */
    public static String md5AsBase64(String text) {
        if (text == null) {
            return null;
        }
        MessageDigest digest = newDigest();
        return HexUtil.bytesToHexString(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Digest of the file's content; null when there is no such file.
     */
    public static String md5AsBase64(File file) throws IOException {
        if (file == null || !file.isFile()) {
            return null;
        }
        MessageDigest digest = newDigest();
        // try-with-resources closes the stream even when read throws, and the IOException still
        // reaches the caller.
        try (InputStream in = new FileInputStream(file)) {
            // An 8192-byte buffer bounds memory whatever the file size; an empty file still yields
            // the digest of zero bytes.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        }
        return HexUtil.bytesToHexString(digest.digest());
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // every Java platform has MD5
            throw new IllegalStateException(e);
        }
    }
}
