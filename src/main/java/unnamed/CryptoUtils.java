/*
 * Wraps AESUtil to encrypt and decrypt strings, using a key made from the string's bytes in the
 * platform default charset. Both methods return an empty string when the key is null or empty.
 * They also return it when the cipher throws, after only printing the exception.
 */
package unnamed;

import android.text.TextUtils;

import com.tuya.smart.android.common.utils.AESUtil;

public class CryptoUtils {
    public static String encrypt(String originString, String key) {
        String ret = "";
        if (TextUtils.isEmpty(key)) {
            return ret;
        }
        AESUtil instance = new AESUtil();
        instance.setALGO("AES");
        // A new AESUtil is configured on each call, so no cipher state is shared between calls.
        instance.setKeyValue(key.getBytes());
        try {
            ret = instance.encrypt(originString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static String decrypt(String encryptString, String key) {
        String ret = "";
        if (TextUtils.isEmpty(key)) {
            return ret;
        }
        AESUtil instance = new AESUtil();
        instance.setALGO("AES");
        instance.setKeyValue(key.getBytes());
        try {
            ret = instance.decrypt(encryptString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
