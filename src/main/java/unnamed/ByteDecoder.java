/*
 * Although it is named decode, this method encodes: for example, the bytes {1, 2, 3} become the
 * ASCII bytes of "AQID".
 */
package unnamed;

import android.util.Base64;

/**
 * Byte conversion for the H5 panel's "toBase64" action: the raw bytes of a dp value become their
 * Base64 text (standard alphabet, no line breaks), returned as ASCII bytes.
 */
public class ByteDecoder {

    public static byte[] decode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
