package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Key-to-string store with a cache map, an overrides map and a dirty flag; reading, writing and
 * override lookup are native.
 */
public class StringStore
{
    private Map<String, String> cache;
    private Map<String, String> overrides;
    private boolean dirty;

    static
    {
        // Registers this class's native methods with fixHelper.
        fixHelper.fixfunc(new int[]{29949, 29950, 29951, 29952, 29953});
        // SDK_INT is at least 1 on any device, so this branch is not taken at runtime.
        if (Build.VERSION.SDK_INT <= 0)
        {
            Exists0.class.toString();
        }
    }

    public StringStore()
    {
    }

    public String get(String key)
    {
        // An override wins over the stored value.
        String override = getOverride(key);
        if (override != null)
        {
            return override;
        }
        return cache == null ? null : cache.get(key);
    }

    public Map<String, String> getCache()
    {
        // The stored values as they are now; reading them clears the dirty flag.
        if (cache == null)
        {
            cache = new HashMap<>();
        }
        dirty = false;
        return new HashMap<>(cache);
    }

    public void put(String key, String val)
    {
        if (cache == null)
        {
            cache = new HashMap<>();
        }
        cache.put(key, val);
        dirty = true;
    }

    public String getOverride(String sKey)
    {
        return overrides == null ? null : overrides.get(sKey);
    }
}
