/*
 * Decides whether a URL is a page or a resource for the web cache. A matching cache rule from the
 * registered URLCacheInterface decides first. Without one, the decision rests on the file
 * extension of the path.
 */
package unnamed;

import com.syteno.stencil.component.webview.cache.URLCacheInterface;

import java.util.Map;

/**
 * Tells pages (HTML documents) from the resources they load, for the web cache: a page is served
 * from the cache at once and refreshed in the background, a resource only while it is fresh.
 */
public class PageTypeChecker {

    private PageTypeChecker() {
    }

    /**
     * A cache rule that covers url decides (its page flag); without one, a path ending in .html or
     * .htm is a page.
     */
    public static boolean isPageUrl(String url) {
        if (url == null) {
            return false;
        }
        URLCacheInterface cache = UrlCacheRegistry.getUrlCache();
        if (cache != null) {
            Map<String, UrlCacheRule> rules = cache.getUrlRules();
            UrlCacheRule rule = UrlCacheParser.matchUrlRule(url, rules);
            if (rule != null) {
                // A matching rule overrides the extension: a flag of 1 means page, and any other
                // value means resource, even for a .html path.
                return rule.pageRuleFlag == 1;
            }
        }
        String path = url;
        // The query is cut off before the fragment. For example, "/shop/Index.HTML?v=2#top"
        // becomes "/shop/Index.HTML", and then "/shop/index.html" after lowercasing, so it counts
        // as a page.
        int end = path.indexOf('?');
        if (end != -1) {
            path = path.substring(0, end);
        }
        end = path.indexOf('#');
        if (end != -1) {
            path = path.substring(0, end);
        }
        path = path.toLowerCase();
        return path.endsWith(".html") || path.endsWith(".htm");
    }
}
