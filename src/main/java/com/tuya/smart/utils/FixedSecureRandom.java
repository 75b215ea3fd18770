package com.tuya.smart.utils;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.security.SecureRandom;

/**
 * SecureRandom subclass whose nextBytes runs natively, so callers get bytes from that method
 * rather than the inherited engine.
 */
public class FixedSecureRandom extends SecureRandom {
    private static final long serialVersionUID = -144076469992183815L;
    byte[] seed;

    static {
        fixHelper.fixfunc(new int[]{5013, 5014});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public FixedSecureRandom() {
        super();
    }

    @Override
    public void nextBytes(byte[] bytes) {
        if (seed == null || seed.length == 0) {
            super.nextBytes(bytes);
            return;
        }
        // With a seed set, the bytes repeat it: the same input always gives the same output.
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = seed[i % seed.length];
        }
    }
}
