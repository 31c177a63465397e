/*
 * Starts the Audience Network SDK for the given activity and sets its mixed-audience flag from
 * isUnderAge. Keeps no state besides the singleton itself.
 */
package com.draviza.mediation.facebook;

import android.app.Activity;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;

/**
 * Sets up the Audience Network SDK that the Facebook adapters share.
 */
public class CAFacebook {

    private static CAFacebook instance;

    public static CAFacebook Instance() {
        if (instance == null)
            instance = new CAFacebook();
        return instance;
    }

    public void initialize(Activity activity, boolean isUnderAge) {
        AudienceNetworkAds.initialize(activity);
        // A true value marks the app's audience as including children under the SDK's
        // mixed-audience setting.
        AdSettings.setMixedAudience(isUnderAge);
    }
}
