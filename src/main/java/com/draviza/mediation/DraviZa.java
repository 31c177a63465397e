/*
 * Turns each ad event reported by an adapter into one info log line through the CALogManager
 * singleton, tagged with this class's simple name, "DraviZa". Load events carry the adapter's list
 * index as the value; show, click and close events carry an empty value.
 */
package com.draviza.mediation;

import com.draviza.mediation.constants.AdFormat;
import com.draviza.mediation.constants.AdNetworkName;

/**
 * Hears the adapters' ad events and reports each through CALogManager.
 */
public class DraviZa {

    private static DraviZa instance;

    public static DraviZa Instance() {
        if (instance == null)
            instance = new DraviZa();
        return instance;
    }

    private void report(String event, AdNetworkName adNetworkName, AdFormat adFormat, String value) {
        // The event name becomes the start of the log text, so onAdShowSuccess logs a message
        // beginning "onAdShowSuccess : ", followed by the network, a space and the format. The
        // own-ads test matches on that prefix.
        CALogManager.Instance().Log(CALogManager.LogType.INFO, getClass().getSimpleName(), event, adNetworkName + " " + adFormat, value);
    }

    public void onAdLoadSuccess(AdNetworkName adNetworkName, AdFormat adFormat, int adManagerListIndex) {
        // The index is turned into text by concatenation, so index 2 logs the value "2".
        report("onAdLoadSuccess", adNetworkName, adFormat, "" + adManagerListIndex);
    }

    public void onAdLoadFailed(AdNetworkName adNetworkName, AdFormat adFormat, int adManagerListIndex) {
        report("onAdLoadFailed", adNetworkName, adFormat, "" + adManagerListIndex);
    }

    public void onAdShowSuccess(AdNetworkName adNetworkName, AdFormat adFormat) {
        report("onAdShowSuccess", adNetworkName, adFormat, "");
    }

    public void onAdClick(AdNetworkName adNetworkName, AdFormat adFormat) {
        report("onAdClick", adNetworkName, adFormat, "");
    }

    public void onAdClosed(AdNetworkName adNetworkName, AdFormat adFormat) {
        report("onAdClosed", adNetworkName, adFormat, "");
    }
}
