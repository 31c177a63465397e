/*
 * Builds one AppLovin SDK object from a key and a test-ads flag, and keeps it for the adapters.
 * getappLovinInstance returns null before the first initialize, and each later initialize replaces
 * the held SDK object with the one fetched for the new key.
 */
package com.draviza.mediation.applovin;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;

/**
 * Holds the AppLovin SDK instance that the AppLovin adapters share.
 */
public class CAAppLovin {

    private static CAAppLovin instance;

    private AppLovinSdk appLovinSdk;

    public static CAAppLovin Instance() {
        if (instance == null)
            instance = new CAAppLovin();
        return instance;
    }

    public void initialize(Activity activity, String sdkKey, boolean testMode) {
        AppLovinSdkSettings settings = new AppLovinSdkSettings();
        settings.setTestAdsEnabled(testMode);
        appLovinSdk = AppLovinSdk.getInstance(sdkKey, settings, activity);
    }

    public AppLovinSdk getappLovinInstance() {
        return appLovinSdk;
    }
}
