/*
 * Reads a signed big-endian byte array as an int, keeping its low 32 bits.
 */
package unnamed;

import java.math.BigInteger;

public class ByteUtils {

    public static int bytesToInt(byte[] source) {
        BigInteger bigInteger = new BigInteger(source);
        return bigInteger.intValue();
    }
}
