/*
 * Parses runs of decimal digits from a char array without building strings. It offers a range
 * check against the long limits, unrolled int and long accumulation, and a double parse.
 */
package unnamed;

public final class NumberParser {

    /**
     * These are the digits of Long.MIN_VALUE without its sign, whose value is one more than
     * Long.MAX_VALUE.
     */
    static final String LONG_MIN_ABS = String.valueOf(Long.MIN_VALUE).substring(1);
    static final String LONG_MAX = String.valueOf(Long.MAX_VALUE);

    public static boolean isLongInRange(char[] data, final int offset, final int len, boolean negative) {
        final String cmp = negative ? LONG_MIN_ABS: LONG_MAX;
        final int cmpLen = cmp.length();
        // Fewer digits always fit and more never do. Equal lengths compare digit by digit, which
        // matches numeric order. For example, 9223372036854775808 with negative false differs in
        // its last digit, 8 against 7, and gives false.
        if (len < cmpLen) return true;
        if (len > cmpLen) return false;
        for (int i = 0; i < cmpLen; ++i) {
            int diff = (data[offset + i] - cmp.charAt(i));
            if (diff != 0) {
                return diff < 0;
            }
        }
        return true;
    }

    public static int parseIntDigits(char[] ch, int off, int len) {
        // Reads 1 to 9 digits, stopping at off + len; digits past the ninth are not read.
        // Characters are assumed to be '0' to '9', and 48 is '0'.
        int v = ch[off] - 48;
        final int end = off + len;
        if (++off < end) {
            v = (v * 10) + (ch[off] - 48);
            if (++off < end) {
                v = (v * 10) + (ch[off] - 48);
                if (++off < end) {
                    v = (v * 10) + (ch[off] - 48);
                    if (++off < end) {
                        v = (v * 10) + (ch[off] - 48);
                        if (++off < end) {
                            v = (v * 10) + (ch[off] - 48);
                            if (++off < end) {
                                v = (v * 10) + (ch[off] - 48);
                                if (++off < end) {
                                    v = (v * 10) + (ch[off] - 48);
                                    if (++off < end) {
                                        v = (v * 10) + (ch[off] - 48);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return v;
    }

    public static long parseLongDigits(char[] ch, int off, int len) {
        // Splits the digits into a head of len - 9 digits and a 9-digit tail, so "12345678901"
        // gives 12 * 1000000000 + 345678901. The head must have 1 to 9 digits, so len must be 10
        // to 18.
        int len1 = len-9;
        return ((long)parseIntDigits(ch, off, len1))*1000000000L +
                (long)parseIntDigits(ch, off+len1, 9);
    }

    public static double parseDoubleSafe(String str) throws NumberFormatException {
        if ("2.2250738585072012e-308".equals(str)) {
            return Double.MIN_VALUE;
        }
        return Double.parseDouble(str);
    }
}
