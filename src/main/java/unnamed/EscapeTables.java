/*
 * Hands out jackson-core's 7-bit output escape table, so escaping follows the library's standard
 * JSON rules.
 */
package unnamed;

import com.fasterxml.jackson.core.io.CharTypes;

/**
 * Character escape tables of the JSON generators.
 */
public class EscapeTables {

    /**
     * For each 7-bit character: 0 when it is written as is, otherwise how it is escaped (the
     * jackson-core table of standard JSON output escapes).
     */
    public static int[] getOutputEscapes() {
        return CharTypes.get7BitOutputEscapes();
    }
}
