/*
 * Builds a jackson Version by passing the version string and the group and artifact ids unchanged
 * to VersionUtil.parseVersion.
 */
package unnamed;

import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.core.util.VersionUtil;

/**
 * Turns "2.2.3" and a Maven group and artifact into a jackson Version.
 */
public class VersionHelper {

    public static Version parseVersion(String version, String groupId, String artifactId) {
        return VersionUtil.parseVersion(version, groupId, artifactId);
    }
}
