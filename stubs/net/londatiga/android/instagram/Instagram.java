// Stand-in for the Instagram sign-in library (net.londatiga.android.instagram.Instagram), which no
// package registry serves. Its listener hands the signed-in account back as the app's
// unnamed.InstagramUser.
package net.londatiga.android.instagram;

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
}
