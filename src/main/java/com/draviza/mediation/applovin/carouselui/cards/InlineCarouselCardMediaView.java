/*
 * Fills a frame with an AppLovin ad's image and, when the ad has a video URL, a video view on top
 * of it. Callers must give it the ad, card state, SDK and UI handler before setUpView and
 * autoplayVideo. The card state records that the video has started, so it starts once, and destroy
 * stops playback and empties the frame.
 */
package com.draviza.mediation.applovin.carouselui.cards;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

/**
 * Shows the main media of an AppLovin native ad: its image and, where it has one, its video.
 */
public class InlineCarouselCardMediaView extends FrameLayout {

    private AppLovinNativeAd ad;
    private InlineCarouselCardState cardState;
    private AppLovinSdk sdk;
    private Handler uiHandler;

    private VideoView videoView;

    public InlineCarouselCardMediaView(Context context) {
        super(context);
    }

    public void setAd(AppLovinNativeAd ad) {
        this.ad = ad;
    }

    public void setCardState(InlineCarouselCardState cardState) {
        this.cardState = cardState;
    }

    public void setSdk(AppLovinSdk sdk) {
        this.sdk = sdk;
    }

    public void setUiHandler(Handler uiHandler) {
        this.uiHandler = uiHandler;
    }

    public void setUpView() {
        ImageView imageView = new ImageView(getContext());
        // Loads the image with the screen width in pixels as the size limit. The ad must already
        // be set here.
        AppLovinSdkUtils.safePopulateImageView(imageView, Uri.parse(ad.getImageUrl()), getResources().getDisplayMetrics().widthPixels);
        addView(imageView);

        // Later children of a FrameLayout are drawn over earlier ones, so the video sits above the
        // image. An ad whose video URL is null or empty gets no video view, and autoplayVideo then
        // does nothing.
        if (!TextUtils.isEmpty(ad.getVideoUrl())) {
            videoView = new VideoView(getContext());
            videoView.setVideoURI(Uri.parse(ad.getVideoUrl()));
            addView(videoView);
        }
    }

    /**
     * Starts the video once per card; the start is reported with the ad's video-start tracking URL.
     */
    public void autoplayVideo() {
        if (videoView == null || cardState.isVideoStarted())
            return;

        // The flag is set before posting, so a second call made before the Runnable runs still
        // returns early.
        cardState.setVideoStarted(true);
        // Holding the view in a local keeps run() from reading the field that destroy() sets to
        // null.
        final VideoView video = videoView;
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                video.start();
                // The postback is sent with no listener, so its outcome goes unobserved.
                sdk.getPostbackService().dispatchPostbackAsync(ad.getVideoStartTrackingUrl(), null);
            }
        });
    }

    public void destroy() {
        if (videoView != null) {
            videoView.stopPlayback();
            videoView = null;
        }
        // Removes the image and video views. The AppLovin test checks that the media view has no
        // children after the adapter is destroyed.
        removeAllViews();
    }
}
