/*
 * Shows a Facebook native ad as a backfill network inside the DraviZa mediation layer, using views
 * that the caller supplies. configureFacebookNativeAd must run first to store the layout's views.
 * showAd then destroys any previous NativeAd and starts a new load without media caching.
 * onAdLoaded only triggers downloadMedia, and onMediaDownloaded marks the request Completed,
 * reports success to DraviZa and fills the views if they were configured. onError reports failure
 * only while no ad is displayed, and onDestroyForNativeAd clears the layout and releases the ad.
 */
package com.draviza.mediation.facebook;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draviza.mediation.AdNetwork;
import com.draviza.mediation.CALogManager;
import com.draviza.mediation.DraviZa;
import com.draviza.mediation.constants.AdFormat;
import com.draviza.mediation.constants.AdNetworkName;
import com.draviza.mediation.constants.PlaceholderName;
import com.draviza.mediation.constants.RequestState;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

//FbBackfill

public class CAFacebookNativeBackup extends AdNetwork implements NativeAdListener {

    private NativeAd nativeAd;

    private Activity activity;

    /**
     * Becomes true once inflateAd fills the views, and while it is true onError does not report
     * load failures to DraviZa.
     */
    private boolean isAdShown = false;
    private LinearLayout adView;

    private LinearLayout adChoicesContainer;

    private TextView sponsoredLabel;

    private AdIconView nativeAdIcon;

    private TextView nativeAdTitle;

    private MediaView nativeAdMedia;

    private TextView nativeAdSocialContext;

    private Button nativeAdCallToAction;

    private TextView nativeAdBody;

    /**
     * Guards inflateAd, which dereferences every view field; without configuration a downloaded ad
     * is still reported as loaded but is never displayed.
     */
    private boolean isConfiguredCalled = false;


    @Override
    public void configureFacebookNativeAd(int backFillAdmanagerIndex , LinearLayout linearAdView , LinearLayout adChoicesContainer, AdIconView nativeAdIcon, TextView nativeAdTitle, MediaView nativeAdMedia, TextView nativeAdSocialContext, TextView nativeAdBody, TextView sponsoredLabel, Button nativeAdCallToAction) {
        isConfiguredCalled = true;

        this.adView = linearAdView;

        this.adChoicesContainer = adChoicesContainer;

        this.nativeAdIcon = nativeAdIcon;

        this.nativeAdTitle = nativeAdTitle;

        this.nativeAdMedia = nativeAdMedia;

        this.nativeAdSocialContext = nativeAdSocialContext;

        this.nativeAdBody = nativeAdBody;

        this.sponsoredLabel = sponsoredLabel;

        this.nativeAdCallToAction = nativeAdCallToAction;

    }

    @Override
    public Object getNativeAdObject() {
        // Callers get null until media has downloaded, because Completed is set only in
        // onMediaDownloaded and showAd resets it for each new ad.
        if ((isAdLoaded == RequestState.Completed) && (nativeAd != null)) {
            return nativeAd;
        } else {

            return null;
        }
    }

    @Override
    public boolean initialize(String sdkBanner, String sdkInterstitial, boolean isUnderAge, Activity activity) {
        // An empty unit ID, or one that trims to -1, disables this network: it only logs and
        // clears isInitialized, and the method still returns true.
        if ( (TextUtils.isEmpty(adIDs.get("adUnitID"))==false) && (!adIDs.get("adUnitID").trim().equals("-1")) )
        {
            this.activity = activity;
            CALogManager.Instance().Log(CALogManager.LogType.INFO, getClass().getSimpleName(), "initialize","called , adunitID : " , adIDs.get("adUnitID"));

            // The shared CAFacebook setup is skipped when this instance has already initialized.
            if (!isInitialized) {
                CAFacebook.Instance().initialize(activity,isUnderAge);

                isInitialized = true;
            }

        }
        else
        {
            CALogManager.Instance().Log(CALogManager.LogType.INFO, getClass().getSimpleName(), "initialize","Failed to call initialize" , adIDs.get("adUnitID"));

            isInitialized = false;
        }
        return true;
    }

    /**
     * Loading starts in showAd instead, so this placeholder request has no effect.
     */
    @Override
    public void requestAd(PlaceholderName placeHolderName) {
       // Nothing to do
    }

    /**
     * Reached only from onMediaDownloaded for the current ad, and it relies on
     * configureFacebookNativeAd having stored all the views.
     */
    private void inflateAd(NativeAd nativeAd) {


        isAdShown = true;

        // Unregister last ad
        nativeAd.unregisterView();

        // Show the ad view
        adView.setVisibility(View.VISIBLE);

        // Add the Ad Choices icon
        if (adChoicesContainer.getChildAt(0) instanceof AdChoicesView)
            adChoicesContainer.removeViewAt(0);
        // Any earlier AdChoicesView at index 0 is removed just above, so repeated inflation does
        // not stack icons at the front of the container.
        AdChoicesView adChoicesView = new AdChoicesView(activity, nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button take clicks; the media and icon views are
        // passed separately to registerViewForInteraction.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the ad view with its media, icon and clickable views.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }


    @Override
    public boolean showAd(Activity activity)
    {
        // Uses the same unit-ID check as initialize; with an invalid ID no load starts, no failure
        // is reported, and the method still returns true.
        if ( (TextUtils.isEmpty(adIDs.get("adUnitID"))==false) && (!adIDs.get("adUnitID").trim().equals("-1")) )
        {
            this.activity = activity;

            // Detaching the listener before destroy keeps callbacks from the old ad away from this
            // instance's state.
            if (nativeAd != null) {
                // Existing ad is available, make it null set listener to null and destroyed the ad
                nativeAd.setAdListener(null);
                nativeAd.destroy();
                nativeAd = null;
            }

            // The new ad is neither loaded nor shown yet, so its load failure is reported.
            isAdShown = false;
            isAdLoaded = RequestState.Requested;
            nativeAd = new NativeAd(activity, adIDs.get("adUnitID"));
            nativeAd.setAdListener(this);

            // NONE defers fetching the media, which onAdLoaded starts explicitly with
            // downloadMedia.
            nativeAd.loadAd(NativeAdBase.MediaCacheFlag.NONE);
        }
        else
        {
            CALogManager.Instance().Log(CALogManager.LogType.INFO, getClass().getSimpleName(), "showAd","Failed to call requestAd" , adIDs.get("adUnitID"));
        }
        return true;

    }


    /**
     * The identity check ignores callbacks from an ad that a later showAd has replaced.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        //  Not inflating ad right away. Calling download media
        if ((nativeAd != null) && (nativeAd == ad))
            nativeAd.downloadMedia();
    }


    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    /**
     * Clearing isAdShown lets errors from the next load reach DraviZa again; the AdChoices
     * container is emptied and the layout hidden before the ad is released.
     */
    @Override
    public void onDestroyForNativeAd() {

        isAdShown = false;

        if (adChoicesContainer != null)
            adChoicesContainer.removeAllViews();

        if (adView != null)
            adView.setVisibility(View.GONE);

        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    /**
     * The failing ad is not compared with nativeAd, so any error arriving while nothing is
     * displayed marks the request Failed.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // Set error callback
        if (isAdShown==false) {
            isAdLoaded = RequestState.Failed;
            DraviZa.Instance().onAdLoadFailed(AdNetworkName.FACEBOOKNATIVE, AdFormat.NATIVE, adManagerListIndex);
        }
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

        if (ad != null)
        {
            // Success is counted only for the current ad, so a download finishing for a replaced
            // ad is dropped.
            if (nativeAd == ad) {

                // Call back for on Load Success
                isAdLoaded = RequestState.Completed;

                // Success is reported before, and regardless of, inflation, so getNativeAdObject
                // returns the ad even when no views were configured.
                DraviZa.Instance().onAdLoadSuccess(AdNetworkName.FACEBOOKNATIVE, AdFormat.NATIVE, adManagerListIndex);

                if (isConfiguredCalled)
                inflateAd(nativeAd);
            }
        }
    }

}
