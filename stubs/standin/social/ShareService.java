// Stand-in for the third-party share services (WeChat, QQ, Weibo), which this project can't reach:
// the phone's user shares what the app hands over, or declines the next share on a platform. The
// services' SDK stand-ins in stubs/ call it; a run or test reads what was shared.
package standin.social;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ShareService {

    /** One share as the platform got it. */
    public static final class Shared {
        public final String platform;
        public final String title;
        public final String text;
        public final String url;
        public final String imageUrl;

        Shared(String platform, String title, String text, String url, String imageUrl) {
            this.platform = platform;
            this.title = title;
            this.text = text;
            this.url = url;
            this.imageUrl = imageUrl;
        }

        @Override
        public String toString() {
            return platform + ": " + title + " / " + text + " / " + url;
        }
    }

    private static final List<Shared> shared = new ArrayList<>();
    private static final Set<String> declines = new HashSet<>();

    private ShareService() {
    }

    /**
     * The user shares on {@code platform}; false when the user declines (declineNext) or there is
     * nothing to share.
     */
    public static synchronized boolean share(String platform, String title, String text, String url, String imageUrl) {
        if (declines.remove(platform)) {
            return false;
        }
        if (isEmpty(title) && isEmpty(text) && isEmpty(url) && isEmpty(imageUrl)) {
            return false;
        }
        shared.add(new Shared(platform, title, text, url, imageUrl));
        return true;
    }

    /** The user declines the next share on {@code platform}. */
    public static synchronized void declineNext(String platform) {
        declines.add(platform);
    }

    /** What was shared so far, oldest first. */
    public static synchronized List<Shared> shared() {
        return new ArrayList<>(shared);
    }

    public static synchronized void clear() {
        shared.clear();
        declines.clear();
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
