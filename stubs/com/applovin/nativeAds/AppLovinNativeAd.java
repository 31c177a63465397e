// Stand-in for the AppLovin SDK's native ad: its texts, URLs and rating are the run's.
package com.applovin.nativeAds;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.applovin.sdk.AppLovinPostbackListener;

public class AppLovinNativeAd {
    private final String title;
    private final String descriptionText;
    private final String ctaText;
    private final float starRating;
    private final String iconUrl;
    private final String imageUrl;
    private final String videoUrl;
    private final String clickUrl;
    private final String impressionTrackingUrl;
    private final String videoStartTrackingUrl;

    public AppLovinNativeAd(String title, String descriptionText, String ctaText, float starRating, String iconUrl, String imageUrl,
                            String videoUrl, String clickUrl, String impressionTrackingUrl, String videoStartTrackingUrl) {
        this.title = title;
        this.descriptionText = descriptionText;
        this.ctaText = ctaText;
        this.starRating = starRating;
        this.iconUrl = iconUrl;
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
        this.clickUrl = clickUrl;
        this.impressionTrackingUrl = impressionTrackingUrl;
        this.videoStartTrackingUrl = videoStartTrackingUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public String getCtaText() {
        return ctaText;
    }

    public float getStarRating() {
        return starRating;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoStartTrackingUrl() {
        return videoStartTrackingUrl;
    }

    public void launchClickTarget(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl)));
    }

    /**
     * Calls the listener's success at once with the impression URL and sends no request, whereas
     * the AppLovin SDK sends the impression postback before reporting back.
     */
    public void trackImpression(AppLovinPostbackListener listener) {
        listener.onPostbackSuccess(impressionTrackingUrl);
    }
}
