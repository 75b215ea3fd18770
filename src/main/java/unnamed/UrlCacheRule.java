/*
 * One cache rule as UrlCacheParser reads it from the "urlcache" JSON: the match type, resource
 * type, version, page flag and a lazily compiled regex.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.util.regex.Pattern;

public class UrlCacheRule {
    //0正则表达式 1前缀匹配
    public int matchType = 1;
    //资源类型
    public String type;
    //版本
    public String version;
    /**
     * Set by UrlCacheParser.matchUrlRule the first time a type 0 rule is checked; stays null while
     * the regex is invalid.
     */
    public Pattern pattern;

    /**
     * 1表示页面匹配，0表示资源匹配
     */
    public int pageRuleFlag;

    static {
        fixHelper.fixfunc(new int[]{4894, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
}
