/*
 * Loads one AppLovin native ad, precaches its media, and then shows it in host views that were
 * handed over earlier, reporting each outcome to DraviZa. Control runs from showAd through
 * loadNativeAds and precacheNativeAds to renderNativeAd, switching to the UI thread before
 * touching views. The loaded ad, the bound views and isConfigured are shared state:
 * configureApplovinNativeAd must run before the precache finishes for anything to render, and
 * onDestroyForNativeAd clears that state. The inherited isAdLoaded moves to Completed or Failed
 * and decides whether getNativeAdObject hands out the ad.
 */
package com.draviza.mediation.applovin;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;
import com.applovin.nativeAds.AppLovinNativeAdPrecacheListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.applovin.sdk.AppLovinSdkUtils;
import com.draviza.mediation.AdNetwork;
import com.draviza.mediation.CALogManager;
import com.draviza.mediation.DraviZa;
import com.draviza.mediation.applovin.carouselui.cards.InlineCarouselCardMediaView;
import com.draviza.mediation.applovin.carouselui.cards.InlineCarouselCardState;
import com.draviza.mediation.constants.AdFormat;
import com.draviza.mediation.constants.AdNetworkName;
import com.draviza.mediation.constants.RequestState;

import java.util.List;

public class CAApplovinNativeAdBackup extends AdNetwork {

    /**
     * Maximum icon size in dp, turned into pixels for the current display before the icon is
     * loaded in renderNativeAd.
     */
    private final int ICON_IMAGE_MAX_SCALE_SIZE = 50;

    private LinearLayout adView;
    private Activity _activity;

    private AppLovinNativeAd  nativeAd;

    private ImageView appIcon;
    private ImageView appRating;
    private TextView appTitleTextView;
    private TextView appDescriptionTextView;

    private Button appDownloadButton;
    private FrameLayout mediaViewPlaceholder;

    private InlineCarouselCardMediaView mediaView;

    /**
     * Set by configureApplovinNativeAd and cleared by onDestroyForNativeAd; renderNativeAd does
     * nothing while it is false.
     */
    private Boolean isConfigured = false;

    /**
     * Builds the drawable name from the rating's float text, so 4.5 becomes
     * "applovin_star_sprite_4_5" and 4.0 becomes "applovin_star_sprite_4_0". A rating with no
     * matching drawable gives a zero resource id and no drawable.
     */
    private Drawable getStarRatingDrawable(float starRating, Activity host) {
        String              resourceName        = "applovin_star_sprite_" + Float.toString( starRating ).replace( ".", "_" );
        int resourceId        = host.getApplicationContext().getResources().getIdentifier( resourceName,
                "drawable",
                host.getApplicationContext().getPackageName() );
        if (resourceId == 0)
            return null;

        return host.getApplicationContext().getResources().getDrawable( resourceId );
    }

    private void loadNativeAds(int numAdsToLoad, final Activity activity) {
        // The request is asynchronous, so this method returns at once and the outcome arrives
        // through the listener below.
        CAAppLovin.Instance().getappLovinInstance().getNativeAdService().loadNativeAds(numAdsToLoad, new AppLovinNativeAdLoadListener(){
            @Override
            public void onNativeAdsFailedToLoad(int errorCode) {
                isAdLoaded = RequestState.Failed;

                CALogManager.Instance().Log(CALogManager.LogType.INFO,
                        this.getClass().getSimpleName(),
                        "onNativeAdsFailedToLoad",
                        "AppLovin Native Ad Failed To load with error code ",
                        errorCode+"");
                // The inherited list index tells DraviZa which entry in its ad list failed.
                DraviZa.Instance().onAdLoadFailed(AdNetworkName.APPLOVINNATIVE,
                        AdFormat.NATIVE, adManagerListIndex);
            }

            @Override
            public void onNativeAdsLoaded(final List<AppLovinNativeAd> ads) {
                // Storing the ad and starting the precache are moved onto the UI thread, so they
                // happen in order with rendering and destruction there.
                activity.runOnUiThread(new Runnable() {
                    public void run() {

                        // A null or empty list leaves the state unchanged and reports nothing, so
                        // neither success nor failure is sent to DraviZa.
                        if( ads != null && ads.size() > 0)
                        {
                            // Only the first ad is used; the load asks for numAdsToLoad ads, and
                            // showAd passes 1.
                            nativeAd = ads.get(0);
                            if(nativeAd != null) {
                                precacheNativeAds(activity);
                            }
                        }
                    }
                });

            }
        });
    }


    /**
     * Success is reported only from the video-precached callback. A failed image or video precache
     * reports a load failure.
     */
    private void precacheNativeAds(final Activity activity)
    {
        CAAppLovin.Instance().getappLovinInstance().getNativeAdService().precacheResources( nativeAd, new AppLovinNativeAdPrecacheListener()
        {
            @Override
            public void onNativeAdImagePrecachingFailed(AppLovinNativeAd appLovinNativeAd, int i) {
                isAdLoaded = RequestState.Failed;
                DraviZa.Instance().onAdLoadFailed(AdNetworkName.APPLOVINNATIVE,
                        AdFormat.NATIVE, adManagerListIndex);
            }

            // An image precache alone is not treated as completion; the adapter waits for the
            // video callback.
            @Override
            public void onNativeAdImagesPrecached(AppLovinNativeAd appLovinNativeAd) {

            }

            @Override
            public void onNativeAdVideoPrecachingFailed(AppLovinNativeAd appLovinNativeAd, int i) {
                isAdLoaded = RequestState.Failed;
                DraviZa.Instance().onAdLoadFailed(AdNetworkName.APPLOVINNATIVE,
                        AdFormat.NATIVE, adManagerListIndex);
            }

            @Override
            public void onNativeAdVideoPreceached(AppLovinNativeAd appLovinNativeAd)
            {
                // The ad from the callback replaces the stored one, so rendering uses the
                // precached instance.
                CAApplovinNativeAdBackup.this.nativeAd = appLovinNativeAd;
                isAdLoaded = RequestState.Completed;

                DraviZa.Instance().onAdLoadSuccess(AdNetworkName.APPLOVINNATIVE,
                        AdFormat.NATIVE, adManagerListIndex);

                // DraviZa has already been told of success on the callback's thread; only the view
                // work is posted to the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        renderNativeAd(activity);
                    }
                });
            }
        } );
    }
    private void renderNativeAd(final Activity activity)
    {

        // If views were not configured yet, or were cleared by onDestroyForNativeAd, the ad stays
        // loaded but is not shown here.
        if(nativeAd == null || !isConfigured ){
            return;
        }

        adView.setVisibility(View.VISIBLE);
        appTitleTextView.setText(nativeAd.getTitle());
        appDescriptionTextView.setText(nativeAd.getDescriptionText());
        AppLovinSdkUtils.safePopulateImageView(appIcon, Uri.parse(nativeAd.getIconUrl()), AppLovinSdkUtils.dpToPx(activity.getApplicationContext(), ICON_IMAGE_MAX_SCALE_SIZE));
        appRating.setImageDrawable(getStarRatingDrawable(nativeAd.getStarRating(),activity));
        appDownloadButton.setText(nativeAd.getCtaText());

        // Any earlier media view is destroyed before a new one is built, so repeated renders do
        // not keep old players alive.
        if(mediaView != null)
            mediaView.destroy();
        mediaView = new InlineCarouselCardMediaView(activity);
        mediaView.setAd(nativeAd);

        // The card state, SDK instance and main-thread handler are all set before setUpView, which
        // builds the view from them.
        mediaView.setCardState( new InlineCarouselCardState() );
        mediaView.setSdk( CAAppLovin.Instance().getappLovinInstance());
        mediaView.setUiHandler( new Handler( Looper.getMainLooper() ) );

        mediaView.setUpView();
        mediaView.autoplayVideo();

        // The placeholder is emptied first so it holds only the current media view.
        mediaViewPlaceholder.removeAllViews();
        mediaViewPlaceholder.addView(mediaView);

        // An impression is tracked on every render; postback success and failure are both ignored.
        trackImpression(nativeAd);

    }
    /**
     * Clicks do nothing until an ad is stored, and they open the target with the activity saved in
     * showAd.
     */
    private void setClickListener(View v)
    {
        v.setOnClickListener( new View.OnClickListener()
        {
            public void onClick(View view)
            {
                if(nativeAd != null)
                {
                    DraviZa.Instance().onAdClick(AdNetworkName.APPLOVINNATIVE, AdFormat.NATIVE);
                    nativeAd.launchClickTarget(_activity);
                }
            }
        } );
    }
    private void trackImpression(AppLovinNativeAd nativeAd)
    {
        nativeAd.trackImpression( new AppLovinPostbackListener()
        {
            @Override
            public void onPostbackSuccess(final String url)
            {
            }

            @Override
            public void onPostbackFailure(final String url, final int errorCode)
            {

            }
        } );
    }

    /**
     * Stores the host views for later rendering and wires the icon and button as click targets;
     * the media view is created later inside mediaViewPlaceholder.
     */
    @Override
    public void configureApplovinNativeAd(int fillerNumber, LinearLayout adView, ImageView appIcon, ImageView appRating, TextView appTitleTextView, TextView appDescriptionTextView, Button appDownloadButton, FrameLayout mediaViewPlaceholder) {


        this.adView = adView;
        this.appIcon = appIcon;
        this.appRating = appRating;
        this.appTitleTextView = appTitleTextView;
        this.appDescriptionTextView = appDescriptionTextView;
        this.appDownloadButton = appDownloadButton;
        this.mediaViewPlaceholder = mediaViewPlaceholder;

        isConfigured = true;
        setClickListener(appIcon);
        setClickListener(appDownloadButton);
        CALogManager.Instance().Log(CALogManager.LogType.INFO,
                this.getClass().getSimpleName(),
                "configureNativeAd",
                "AppLovin Native Ad Configured "  ,
                "True");
    }

    @Override
    public Object getNativeAdObject() {

        // Returns null until the video precache has succeeded, even if an ad object has already
        // been received.
        if(isAdLoaded != RequestState.Completed)
            return null;

        // The ad is wrapped together with the SDK instance the caller needs to use it.
        AppLovinNativeAdObject ad = new AppLovinNativeAdObject();
        ad.appLovinNativeAd = nativeAd;
        ad.appLovinSdk= CAAppLovin.Instance().getappLovinInstance();
        return ad;
    }

    @Override
    public boolean initialize(String screenName, String clientKey, boolean testMode, Activity activeActivity) {
        // A blank appID, or one equal to "-1" after trimming, skips SDK setup and leaves
        // isInitialized false; true is returned in both branches.
        if(TextUtils.isEmpty(adIDs.get("appID"))|| adIDs.get("appID").trim().equals("-1")) {

            CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(), "initialize", "Failed to call initialize", adIDs.get("appID"));
            isInitialized = false;
        }
        else {
            CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(), "initialize", "called ", adIDs.get("appID"));
            CAAppLovin.Instance().initialize(activeActivity, adIDs.get("appID"),testMode);
            isInitialized = true;
        }
        return true;
    }


    @Override
    public void onDestroyForNativeAd() {
        // Clearing the flag first makes any later render return early.
        isConfigured = false;
        if(mediaView != null) {
            mediaView.destroy();
            mediaView = null;
        }

        if(adView != null) {
            adView.setVisibility(View.GONE);
            adView = null;
            // The ad is cleared only when views were configured; otherwise the stored ad is kept.
            nativeAd = null;
        }
        DraviZa.Instance().onAdClosed(AdNetworkName.APPLOVINNATIVE,
                AdFormat.NATIVE);
    }


    @Override
    public boolean showAd(Activity activeActivity) {

        _activity = activeActivity;
        // The load result arrives later through DraviZa callbacks, so the true returned here does
        // not mean an ad was found.
        loadNativeAds(1, activeActivity);

        return true;
    }



}
