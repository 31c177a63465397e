/*
 * Creates the own-ads SDK object from an app ID and a test flag, and keeps it for the adapters.
 * getCAInstance returns null before initialize, and each initialize replaces it with a new object.
 */
package com.draviza.mediation.draviza;

import android.app.Activity;

import com.draviza.sdk.DraviZaSdk;

/**
 * Holds the own-ads SDK object that the DraviZa adapters share.
 */
public class CAManager {

    private static CAManager instance;

    private DraviZaSdk caInstance;

    public static CAManager Instance() {
        if (instance == null)
            instance = new CAManager();
        return instance;
    }

    public void initialize(Activity activity, String appID, boolean testMode) {
        caInstance = new DraviZaSdk(appID, testMode);
    }

    public DraviZaSdk getCAInstance() {
        return caInstance;
    }
}
