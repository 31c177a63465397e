// Stand-in for the own-ads SDK: its ads come from the maker's ad server, which cannot be reached here,
// so showNative gives the ad that the run has put in nativeAds for the placeholder id.
package com.draviza.sdk;

import com.draviza.sdk.nativeads.NativeAd;

import java.util.HashMap;
import java.util.Map;

public class DraviZaSdk {
    public final String appID;
    public final boolean testMode;
    public final Map<String, NativeAd> nativeAds = new HashMap<>();

    public DraviZaSdk(String appID, boolean testMode) {
        this.appID = appID;
        this.testMode = testMode;
    }

    public NativeAd showNative(String placeholderId) {
        return nativeAds.get(placeholderId);
    }
}
