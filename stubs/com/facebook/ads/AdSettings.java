// Stand-in for the Audience Network SDK's settings: only the mixed-audience flag.
package com.facebook.ads;

public class AdSettings {
    public static boolean mixedAudience;

    public static void setMixedAudience(boolean mixedAudience) {
        AdSettings.mixedAudience = mixedAudience;
    }
}
