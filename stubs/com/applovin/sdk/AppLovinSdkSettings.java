// Stand-in for the AppLovin SDK's settings: only the test-ads flag.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    public boolean testAdsEnabled;

    public void setTestAdsEnabled(boolean testAdsEnabled) {
        this.testAdsEnabled = testAdsEnabled;
    }
}
