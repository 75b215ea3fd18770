/*
 * Turns the server's cache-rule JSON into a map from address pattern to UrlCacheRule, and finds
 * the rule that covers an address. parseUrlCacheRules first applies the global switches to
 * UrlCacheConfig, then reads each entry under "urlcache". matchUrlRule returns the first rule
 * whose regular expression matches the whole url (type 0) or whose key is a prefix of it (type 1),
 * and keeps each regex compiled after its first use.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlCacheParser {
    public static UrlCacheRule matchUrlRule(String url, Map<String, UrlCacheRule> urlcache) {
        if(url == null || urlcache == null) {
            return null;
        }
        Set<Map.Entry<String, UrlCacheRule>> rules = urlcache.entrySet();
        String patStr;

        // With the HashMap that parseUrlCacheRules builds, when two rules fit the same url the one
        // returned depends on hash order, not on the order in the JSON.
        for(Map.Entry<String, UrlCacheRule> entry : rules) {
            UrlCacheRule value = entry.getValue();
            if(value == null) {
                continue;
            }
            patStr = entry.getKey();
            if(value.matchType == 0) {
                //正则
                if(value.pattern == null) {
                    try {
                        // The compiled pattern is stored on the rule, so each regex compiles only
                        // once. An invalid regex is logged and tried again on every later call.
                        value.pattern = Pattern.compile(patStr);
                    } catch (PatternSyntaxException ignored) {
                        LogUtil.error("CacheRuleParser", "PatternSyntaxException, pattern:" + patStr);
                    }
                }
                if(value.pattern != null) {
                    Matcher matcher = value.pattern.matcher(url);
                    if (matcher.matches()) {
                        return value;
                    }
                }
            } else if(value.matchType == 1) {
                if (url.startsWith(patStr)) {
                    return value;
                }
            }
        }
        return null;
    }


    /**
     * 解析JSON规则
     */
    public static Map<String, UrlCacheRule> parseUrlCacheRules(String content) {
        Map<String, UrlCacheRule> urlcache = new HashMap<String, UrlCacheRule>();
        // The global switches are written even when no urlcache section follows.
        applyGlobalConfig(content);
        try{
            JSONObject jsObj = null;
            final ApiResponse response = new ApiResponse();
            if(response.setPath(content).success) {
                jsObj = response.body;
            }
            if (jsObj != null && jsObj.has("urlcache")) {
                JSONObject res = jsObj.getJSONObject("urlcache");
                Iterator<?> it = res.keys();
                while (it.hasNext()) {
                    String key = (String)it.next();
                    // A missing "cp" throws JSONException, which is caught below, so the rules
                    // read before it are kept and the later ones are dropped.
                    JSONObject value = (JSONObject)res.get(key);
                    UrlCacheRule resdata = new UrlCacheRule();
                    resdata.matchType = value.getInt("cp");
                    resdata.type = value.optString("tp");
                    resdata.version = value.optString("v");
                    resdata.pageRuleFlag = value.optInt("ispagerule");
                    urlcache.put(key, resdata);
                }
            }
        } catch (JSONException ignored) {
            ignored.printStackTrace();
        }
        return urlcache;
    }

    public static boolean applyGlobalConfig(String content) {
        JSONObject jsObj = null;
        final ApiResponse response = new ApiResponse();
        if(response.setPath(content).success) {
            jsObj = response.body;
        }
        if (jsObj != null) {
            // A "lock" of 0, or no "lock" at all, unlocks; "log" and "statistics" turn on only for
            // the value 1.
            UrlCacheConfig.unlocked = jsObj.optInt("lock", 0) == 0;
            UrlCacheConfig.logEnabled = jsObj.optInt("log") == 1;
            UrlCacheConfig.statisticsEnabled = (jsObj.optInt("statistics") == 1);
            // When "alidomain" is missing, the current regex is kept.
            UrlCacheConfig.domainRegex = jsObj.optString("alidomain", UrlCacheConfig.domainRegex);
            UrlCacheConfig.domainPattern = null;
        }
        // Returns false whether or not any settings were applied.
        return false;
    }

}
