/*
 * Stores a Twitter access token and its secret in SharedPrefs under two fixed keys, both read from
 * the given token.
 */
package unnamed;

import twitter4j.auth.AccessToken;

public class TwitterTokenStore {
    public static void saveTokens(AccessToken accessToken) {
        SharedPrefs.putString("twitter_oauth_token", accessToken.getToken());
        SharedPrefs.putString("twitter_oauth_token_secret", accessToken.getTokenSecret());
    }
}
