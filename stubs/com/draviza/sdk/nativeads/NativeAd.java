// Stand-in for the own-ads SDK's native ad: its texts, image and target are the run's.
package com.draviza.sdk.nativeads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

public class NativeAd {
    private final String adTitle;
    private final String adSubTitle;
    private final String adDescription;
    private final String imageUrl;
    private final String targetUrl;

    private AdChoices adChoices;
    private ActionButton actionButton;

    public NativeAd(String adTitle, String adSubTitle, String adDescription, String imageUrl, String targetUrl) {
        this.adTitle = adTitle;
        this.adSubTitle = adSubTitle;
        this.adDescription = adDescription;
        this.imageUrl = imageUrl;
        this.targetUrl = targetUrl;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getAdSubTitle() {
        return adSubTitle;
    }

    public String getAdDescription() {
        return adDescription;
    }

    public void setAdChoices(AdChoices adChoices) {
        this.adChoices = adChoices;
        adChoices.setVisibility(View.VISIBLE);
    }

    public void registerClickToAction(ActionButton actionButton) {
        this.actionButton = actionButton;
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl)));
            }
        });
    }

    public void loadAdImage(ImageView imageView) {
        imageView.setImageURI(Uri.parse(imageUrl));
    }

    public void hideNativeAd() {
        if (adChoices != null)
            adChoices.setVisibility(View.GONE);
        if (actionButton != null)
            actionButton.setVisibility(View.GONE);
    }
}
