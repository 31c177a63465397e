/*
 * Declares the shared contract for ad network adapters. In the tests, a caller fills adIDs, calls
 * initialize, passes its views through the configure method for that adapter's network, calls
 * showAd, and later calls onDestroyForNativeAd. The requestAd hook and the three configure hooks
 * have empty bodies here, so each adapter overrides only the one that fits its network.
 */
package com.draviza.mediation;

import android.app.Activity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draviza.mediation.constants.PlaceholderName;
import com.draviza.mediation.constants.RequestState;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;

import java.util.HashMap;

/**
 * Base of the ad network adapters: the IDs and state the mediation sets and reads on each.
 */
public abstract class AdNetwork {

    /**
     * Keyed IDs that an adapter reads in initialize. The tests use "appID" for AppLovin and own
     * ads and "adUnitID" for Facebook, and a value of -1 leaves the adapter uninitialized.
     */
    public HashMap<String, String> adIDs = new HashMap<>();
    public int adManagerListIndex;
    /**
     * Stays null until an adapter sets it. The tests expect Completed or Failed once showAd has
     * finished.
     */
    public RequestState isAdLoaded;
    public boolean isInitialized;
    /**
     * The slot whose ad is wanted. The own-ads tests set it to Default before initialize.
     */
    public PlaceholderName shownForPlaceholder;

    public abstract boolean initialize(String screenName, String clientKey, boolean testMode, Activity activeActivity);

    public abstract boolean showAd(Activity activeActivity);

    public abstract Object getNativeAdObject();

    public abstract void onDestroyForNativeAd();

    public void requestAd(PlaceholderName placeholderName) {
    }

    /**
     * Like the two configure hooks below, this does nothing unless overridden. The tests call it
     * before showAd so that the adapter has views to fill.
     */
    public void configureApplovinNativeAd(int fillerNumber, LinearLayout adView, ImageView appIcon, ImageView appRating, TextView appTitleTextView, TextView appDescriptionTextView, Button appDownloadButton, FrameLayout mediaViewPlaceholder) {
    }

    public void configureFacebookNativeAd(int backFillAdmanagerIndex, LinearLayout linearAdView, LinearLayout adChoicesContainer, AdIconView nativeAdIcon, TextView nativeAdTitle, MediaView nativeAdMedia, TextView nativeAdSocialContext, TextView nativeAdBody, TextView sponsoredLabel, Button nativeAdCallToAction) {
    }

    public void configureDraviZaNativeAd(int fillerNumber, LinearLayout adContainer, Object adChoices, TextView adTitle, TextView adSubTitle, TextView adDescription, ImageView adImage, Object actionButton) {
    }
}
