/*
 * Each call builds a new Cipher from the current algo and keyValue. The setters must therefore run
 * before encrypt or decrypt, and a change affects later calls only. encrypt turns UTF-8 text into
 * hex through HexUtil, and decrypt reverses both steps, so text comes back only with the same key
 * and transformation.
 */
package com.tuya.smart.android.common.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Symmetric cipher on text. {@link #setALGO} names the JCE transformation ("AES" is AES in ECB
 * mode with PKCS#5 padding) and {@link #setKeyValue} the raw key (16, 24 or 32 bytes for AES).
 * {@link #encrypt} takes UTF-8 text and gives the cipher text as hex; {@link #decrypt} takes that
 * hex back.
 */
public class AESUtil {

    private String algo = "AES";
    private byte[] keyValue;

    public AESUtil() {
    }

    public void setALGO(String algo) {
        this.algo = algo;
    }

    public void setKeyValue(byte[] keyValue) {
        this.keyValue = keyValue;
    }

    public String encrypt(String data) throws Exception {
        Cipher cipher = Cipher.getInstance(algo);
        // A null keyValue makes SecretKeySpec throw IllegalArgumentException here, before any data
        // is touched.
        cipher.init(Cipher.ENCRYPT_MODE, key());
        return HexUtil.bytesToHexString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    public String decrypt(String hexData) throws Exception {
        Cipher cipher = Cipher.getInstance(algo);
        cipher.init(Cipher.DECRYPT_MODE, key());
        // Invalid hex makes HexUtil throw IllegalArgumentException; a wrong key usually fails the
        // padding check in doFinal.
        return new String(cipher.doFinal(HexUtil.hexStringToBytes(hexData)), StandardCharsets.UTF_8);
    }

    private SecretKeySpec key() {
        // The key algorithm is the part of the transformation before the first '/'.
        int slash = algo.indexOf('/');
        // Example: "AES/ECB/PKCS5Padding" has its first slash at index 3, so the key algorithm is
        // "AES"; plain "AES" has no slash and is used whole.
        return new SecretKeySpec(keyValue, slash < 0 ? algo : algo.substring(0, slash));
    }
}
