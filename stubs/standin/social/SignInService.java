// Stand-in for the third-party sign-in services (WeChat, QQ, Weibo, Facebook, Instagram,
// Twitter), which this project can't reach: the phone's user is signed in to each service as
// the user named here, a sign-in hands back a token for that user, and the cloud stand-in asks
// which user a token belongs to. The services' SDK stand-ins in stubs/ call it.
package standin.social;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class SignInService {

    private static final Map<String, String> signedIn = new HashMap<>();
    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, Boolean> declines = new HashMap<>();

    private SignInService() {
    }

    /**
     * Signs the phone's user in to {@code platform} as {@code user}.
     */
    public static synchronized void signIn(String platform, String user) {
        signedIn.put(platform, user);
    }

    /**
     * The next authorization on {@code platform} is declined by the user (a cancel).
     */
    public static synchronized void declineNext(String platform) {
        declines.put(platform, Boolean.TRUE);
    }

    /**
     * The user the phone is signed in to {@code platform} as ("platform user" when none was set).
     */
    public static synchronized String userOn(String platform) {
        String user = signedIn.get(platform);
        return user != null ? user : platform + " user";
    }

    /**
     * Authorizes the app on {@code platform}: a new token for the signed-in user, or null when
     * the user declines.
     */
    public static synchronized String authorize(String platform) {
        if (declines.remove(platform) != null) {
            return null;
        }
        String token = platform + "-" + UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, platform + "\n" + userOn(platform));
        return token;
    }

    /**
     * The user a token of {@code platform} was given for, or null for an unknown token.
     */
    public static synchronized String userOf(String platform, String token) {
        String owner = token == null ? null : tokens.get(token);
        if (owner == null || !owner.startsWith(platform + "\n")) {
            return null;
        }
        return owner.substring(platform.length() + 1);
    }
}
