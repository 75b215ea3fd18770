/*
 * Process-wide cache switches and the address pattern of cached domains, which
 * UrlCacheParser.applyGlobalConfig sets.
 */
package unnamed;

import java.util.regex.Pattern;

public class UrlCacheConfig {
    public static boolean unlocked = true;
    public static boolean enabled = true;
    public static boolean logEnabled = false;
    public static boolean statisticsEnabled = false;
    public static String domainRegex = "^http[s]?://(?:[^/\\?#]+\\.)*(?:(?:homevendor|homevendorcloud|getcamlink|camlinkapp)\\.example|camlink\\.example).*";
    /**
     * Reset to null whenever applyGlobalConfig sets domainRegex, so a pattern compiled from the
     * old regex is dropped.
     */
    public static Pattern domainPattern = null;
}
