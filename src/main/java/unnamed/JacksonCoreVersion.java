/*
 * Reports one fixed jackson-core version, parsed once into a static constant and returned by each
 * version() call.
 */
package unnamed;

import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.core.Versioned;

public final class JacksonCoreVersion implements Versioned
{
    public final static Version VERSION = VersionHelper.parseVersion(
        "2.2.3",
        "com.fasterxml.jackson.core", "jackson-core"
    );

    @Override
    public Version version()
    {
        return VERSION;
    }
}
