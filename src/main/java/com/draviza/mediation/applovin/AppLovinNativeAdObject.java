package com.draviza.mediation.applovin;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.sdk.AppLovinSdk;

/**
 * What getNativeAdObject hands out: the loaded ad with the SDK instance it came from.
 */
public class AppLovinNativeAdObject {
    /**
     * The AppLovin test asserts this is the very ad instance it queued.
     */
    public AppLovinNativeAd appLovinNativeAd;
    public AppLovinSdk appLovinSdk;
}
