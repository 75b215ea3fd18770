// Stand-in for Alibaba JAQ's request signer (com.alibaba.wireless.security.jaq.SecuritySignature),
// a native security library that no package registry serves. Here the signature is the
// HMAC-SHA256 of the text keyed by the given secret, in lower-case hex.
package com.alibaba.wireless.security.jaq;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SecuritySignature {

    /**
     * Error code for a missing text or secret.
     */
    public static final int ERROR_NO_INPUT = 1;
    /**
     * Error code for a failure of the platform's HMAC.
     */
    public static final int ERROR_SIGN = 2;

    public SecuritySignature(Context context) {
    }

    public String sign(String text, String secret) throws JAQException {
        if (text == null || secret == null || secret.isEmpty()) {
            throw new JAQException(ERROR_NO_INPUT);
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16));
                hex.append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new JAQException(ERROR_SIGN);
        }
    }
}
