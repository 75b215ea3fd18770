/*
 * Wraps AESUtil in a fixed framing. encrypt turns the text into bytes, converts them with
 * HexUtil.bytesToHexString, appends one zero byte and encrypts the result. decrypt converts the
 * input bytes the same way, decrypts them and drops the last byte of what comes back. Each call
 * sets up a fresh AESUtil with algorithm "AES" and the given key.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.tuya.smart.android.common.utils.AESUtil;
import com.tuya.smart.android.common.utils.HexUtil;

public class AesHexCipher {

    /**
     * The bytes become a String in the platform's default charset before the text overload below
     * runs.
     */
    public static String encrypt(byte[] data, byte[] aseKey) {
        String aseString = new String(data);
        return encrypt(aseString, aseKey);
    }

    public static String encrypt(String data, byte[] aseKey) {
        AESUtil aes = new AESUtil();
        aes.setALGO("AES");
        aes.setKeyValue(aseKey);
        Log.d("test", "bleAesEncrypt:" + data);

        byte[] aseBytes = StringCodec.toBytes(data);
        String aseTransString = HexUtil.bytesToHexString(aseBytes);
        // The array is one byte longer than the converted text, so its final slot holds a zero
        // terminator. For a 6-character string it is 7 bytes long, with byte 6 set to 0.
        byte[] aseStringByte = new byte[aseTransString.getBytes().length + 1];
        System.arraycopy(aseTransString.getBytes(), 0, aseStringByte, 0, aseTransString.getBytes().length);
        aseStringByte[aseStringByte.length - 1] = 0;
        String toEncrypt = new String(aseStringByte);
        Log.d("test", "encrypt: " + toEncrypt);
        Log.d("test", "encrypt raw : " + BytesFormatter.toHexString(toEncrypt.getBytes()));
        // If aes.encrypt throws, this empty string is what the caller receives.
        String encrypted = "";
        try {
            encrypted = aes.encrypt(toEncrypt);
        } catch (Exception e) {
        }
        Log.d("test", "encryptOver: " + encrypted);
        return encrypted;
    }


    public static String decrypt(byte[] toDecrypt, byte[] aseKey) {
        AESUtil aes = new AESUtil();
        aes.setALGO("AES");
        aes.setKeyValue(aseKey);
        String decrypt = HexUtil.bytesToHexString(toDecrypt);
        Log.d("test", "decrypt:" + decrypt);
        String decryption = null;

        try {
            decryption = aes.decrypt(decrypt);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String fromDecrypt = "";
        if (!TextUtils.isEmpty(decryption)) {
            Log.d("test", "dec : " + BytesFormatter.toHexString(decryption.getBytes()));
            // The copy is one byte shorter than the decrypted text, which removes the trailing
            // byte that encrypt appends. TextUtils.isEmpty above ensures the length is at least 1.
            byte[] ot = new byte[decryption.getBytes().length - 1];
            System.arraycopy(decryption.getBytes(), 0, ot, 0, decryption.getBytes().length - 1);
            fromDecrypt = new String(ot);
            Log.d("test", "src raw " + BytesFormatter.toHexString(fromDecrypt.getBytes()));
        }

        return fromDecrypt;
    }
}
