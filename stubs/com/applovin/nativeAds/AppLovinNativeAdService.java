// Stand-in for the AppLovin SDK's native ad service: AppLovin's ad servers cannot be reached here,
// so it serves the ads that the run has added to ads, and precaching fails for an ad without an image.
package com.applovin.nativeAds;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AppLovinNativeAdService {
    public static final int NO_FILL = 204;
    public static final int NO_IMAGE = -1;

    public final List<AppLovinNativeAd> ads = new ArrayList<>();

    public void loadNativeAds(int numberOfAdsToLoad, AppLovinNativeAdLoadListener listener) {
        if (ads.isEmpty()) {
            listener.onNativeAdsFailedToLoad(NO_FILL);
            return;
        }
        List<AppLovinNativeAd> loaded = new ArrayList<>(ads.subList(0, Math.min(numberOfAdsToLoad, ads.size())));
        ads.removeAll(loaded);
        listener.onNativeAdsLoaded(loaded);
    }

    public void precacheResources(AppLovinNativeAd ad, AppLovinNativeAdPrecacheListener listener) {
        if (TextUtils.isEmpty(ad.getImageUrl())) {
            listener.onNativeAdImagePrecachingFailed(ad, NO_IMAGE);
            return;
        }
        listener.onNativeAdImagesPrecached(ad);
        listener.onNativeAdVideoPreceached(ad);
    }
}
