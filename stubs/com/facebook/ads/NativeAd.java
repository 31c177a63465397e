// Stand-in for the Audience Network SDK's native ad: Facebook's ad servers cannot be reached here,
// so loadAd finds the texts that the run has put in with putAd for its placement id.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeAd extends NativeAdBase {
    private static final Map<String, String[]> ads = new HashMap<>();

    private final String placementId;
    private NativeAdListener listener;
    private String[] texts;
    private List<View> clickableViews;
    private View iconView;
    private View mediaView;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    /** Puts in the ad for a placement id; a null callToAction gives an ad without one. */
    public static void putAd(String placementId, String advertiserName, String body, String socialContext, String callToAction) {
        ads.put(placementId, new String[]{advertiserName, body, socialContext, callToAction});
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * The cache flag is ignored and the listener answers before loadAd returns, unlike the SDK,
     * which loads over the network later.
     */
    public void loadAd(MediaCacheFlag mediaCacheFlag) {
        texts = ads.get(placementId);
        if (texts == null)
            listener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
        else
            listener.onAdLoaded(this);
    }

    public void downloadMedia() {
        listener.onMediaDownloaded(this);
    }

    public String getAdvertiserName() {
        return texts[0];
    }

    public String getAdBodyText() {
        return texts[1];
    }

    public String getAdSocialContext() {
        return texts[2];
    }

    public boolean hasCallToAction() {
        return texts[3] != null;
    }

    public String getAdCallToAction() {
        return texts[3];
    }

    /**
     * Fixed English here, unlike the SDK, which gives the label in the user's language.
     */
    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /**
     * This stub never calls onLoggingImpression, unlike the SDK.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
        this.clickableViews = clickableViews;
        this.iconView = iconView;
        this.mediaView = mediaView;
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(NativeAd.this);
                }
            });
        }
        iconView.setVisibility(View.VISIBLE);
        mediaView.setVisibility(View.VISIBLE);
    }

    public void unregisterView() {
        if (clickableViews == null)
            return;
        for (View clickable : clickableViews)
            clickable.setOnClickListener(null);
        iconView.setVisibility(View.GONE);
        mediaView.setVisibility(View.GONE);
        clickableViews = null;
    }

    public void destroy() {
        unregisterView();
        texts = null;
    }
}
