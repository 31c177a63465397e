// Stand-in for the Audience Network SDK's NativeAdBase: only its media cache flag.
package com.facebook.ads;

public abstract class NativeAdBase implements Ad {
    public enum MediaCacheFlag {
        NONE,
        ALL
    }
}
