// Stand-in for the AppLovin SDK's postback service: AppLovin's servers cannot be reached here, so a
// dispatched URL is kept in dispatchedUrls and reported as sent.
package com.applovin.sdk;

import java.util.ArrayList;
import java.util.List;

public class AppLovinPostbackService {
    public final List<String> dispatchedUrls = new ArrayList<>();

    /**
     * Succeeds at once, unlike AppLovin.
     */
    public void dispatchPostbackAsync(String url, AppLovinPostbackListener listener) {
        dispatchedUrls.add(url);
        if (listener != null)
            listener.onPostbackSuccess(url);
    }
}
