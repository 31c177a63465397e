/*
 * Adapts the built-in native ad source to the AdNetwork interface and keeps the inherited
 * isAdLoaded in step with each fetch. showAd sets the state to Requested, then to Completed or
 * Failed depending on whether the manager returned an ad, and reports the result to DraviZa with
 * the inherited list index. getNativeAdObject hands out the raw NativeAd only while the state is
 * Completed. onDestroyForNativeAd hides the ad and the container and reports a close, but keeps
 * every reference.
 */
package com.draviza.mediation.draviza;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draviza.mediation.AdNetwork;
import com.draviza.mediation.CALogManager;
import com.draviza.mediation.DraviZa;
import com.draviza.mediation.constants.AdFormat;
import com.draviza.mediation.constants.AdNetworkName;
import com.draviza.mediation.constants.PlaceholderName;
import com.draviza.mediation.constants.RequestState;
import com.draviza.sdk.nativeads.ActionButton;
import com.draviza.sdk.nativeads.AdChoices;
import com.draviza.sdk.nativeads.NativeAd;

/**
 * Native adapter for DraviZa' own ads. The ad is fetched synchronously in showAd, and the UI is
 * filled if views were configured beforehand.
 */
public class CANativeBackup extends AdNetwork {

    public LinearLayout adContainer;
    public AdChoices adChoice;
    public TextView adTitle;
    public TextView adSubTitle;
    public TextView adDescription;
    public ImageView adImage;
    public ActionButton actionButton;

    private NativeAd nativeAd;

    private Activity activity;
    private boolean isConfiguredCalled = false;

    /**
     * Expects every configured view and nativeAd to be non-null; show success is reported only
     * after the text, the AdChoices view, the click target and the image are bound.
     */
    private void updateUI()
    {

        adContainer.setVisibility(View.VISIBLE);
        adTitle.setText(nativeAd.getAdTitle());
        adSubTitle.setText(nativeAd.getAdSubTitle());
        adDescription.setText(nativeAd.getAdDescription());

        nativeAd.setAdChoices(adChoice);

        nativeAd.registerClickToAction(actionButton);
        nativeAd.loadAdImage(adImage);

        DraviZa.Instance().onAdShowSuccess(AdNetworkName.CONSOLIADSNATIVE,
                AdFormat.NATIVE);
    }

    @Override
    public void configureDraviZaNativeAd(int fillerNumber,
                                            LinearLayout adContainer,
                                            Object adChoices,
                                            TextView adTitle,
                                            TextView adSubTitle,
                                            TextView adDescription,
                                            ImageView adImage,
                                            Object actionButton) {

        this.adContainer = adContainer;
        // The AdChoices and action button arrive as Object and are cast here, so passing any other
        // type throws ClassCastException.
        this.adChoice = (AdChoices) adChoices;
        this.adTitle = adTitle;
        this.adSubTitle = adSubTitle;
        this.adDescription = adDescription;
        this.adImage = adImage;
        this.actionButton = (ActionButton) actionButton;

        isConfiguredCalled = true;

    }

    /**
     * Nothing is requested here because the ad is fetched on demand inside showAd.
     */
    @Override
    public void requestAd(PlaceholderName newlyshownForPlaceholder) {
    }
    @Override
    public Object getNativeAdObject() {
        if(isAdLoaded != RequestState.Completed)
            return null;

        return nativeAd;
    }

    @Override
    public boolean initialize(String screenName, String clientKey, boolean testMode, Activity activeActivity) {

        this.activity = activeActivity;


        CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(), "initialize", "called ", adIDs.get("appID"));

        // The manager is initialized only once per adapter instance, while the stored activity is
        // replaced on every call.
        if(!isInitialized) {
            CAManager.Instance().initialize(activity, adIDs.get("appID"),testMode);
            isInitialized = true;
        }
        return true;
    }



    @Override
    public void onDestroyForNativeAd() {
        // References are not cleared, so getNativeAdObject keeps returning this ad while the state
        // stays Completed.
        if(nativeAd != null)
            nativeAd.hideNativeAd();

        if(adContainer != null)
            adContainer.setVisibility(View.GONE);

        DraviZa.Instance().onAdClosed(AdNetworkName.CONSOLIADSNATIVE,
                AdFormat.NATIVE);

    }



    @Override
    public boolean showAd(Activity activeActivity) {

        isAdLoaded = RequestState.Requested;

        // The inherited shownForPlaceholder must be set before showAd; its value is converted to a
        // string to pick the ad, and a null result leads to the Failed branch.
        nativeAd  = CAManager.Instance().getCAInstance().showNative(""+shownForPlaceholder.getValue());

        if(nativeAd != null)
        {
            isAdLoaded = RequestState.Completed;
            DraviZa.Instance().onAdLoadSuccess(AdNetworkName.CONSOLIADSNATIVE,
                    AdFormat.NATIVE, adManagerListIndex);

            // If configuration arrives after this point, the ad is loaded but the views are not
            // filled by this adapter.
            if(isConfiguredCalled) {
                updateUI();
            }

            return true;
        }
        else
        {

            isAdLoaded = RequestState.Failed;
            DraviZa.Instance().onAdLoadFailed(AdNetworkName.CONSOLIADSNATIVE,
                    AdFormat.NATIVE, adManagerListIndex);

            return false;
        }

    }

}
