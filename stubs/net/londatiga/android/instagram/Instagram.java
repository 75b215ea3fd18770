// Stand-in for the Instagram sign-in library (net.londatiga.android.instagram.Instagram), which no
// package registry serves. Its listener hands the signed-in account back as the app's
// unnamed.InstagramUser. It plays Instagram on this phone: a sign-in is answered at once (on the
// main thread) by standin.social.SignInService - the signed-in user allows it, or declines.
package net.londatiga.android.instagram;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import standin.social.SignInService;
import unnamed.InstagramUser;

public class Instagram {

    /**
     * Outcome of a sign-in: cancelled, signed in as a user, or failed with a message.
     */
    public interface InstagramAuthListener {

        void a();

        void a(InstagramUser user);

        void a(String error);
    }

    private final String clientId;

    /**
     * Only clientId is kept, and context, clientSecret and redirectUri are ignored; the library
     * uses them to show its sign-in page and fetch the token.
     */
    public Instagram(Context context, String clientId, String clientSecret, String redirectUri) {
        this.clientId = clientId;
    }

    public void authorize(final InstagramAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String token = SignInService.authorize("ins");
                if (token == null) {
                    listener.a();
                    return;
                }
                InstagramUser user = new InstagramUser();
                user.setId(SignInService.userOn("ins"));
                user.setUsername(SignInService.userOn("ins"));
                user.setAccessToken(token);
                listener.a(user);
            }
        });
    }
}
