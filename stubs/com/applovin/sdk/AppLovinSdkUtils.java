// Stand-in for the AppLovin SDK's view helpers.
package com.applovin.sdk;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public class AppLovinSdkUtils {
    public static void safePopulateImageView(ImageView imageView, Uri uri, int maxSizePx) {
        if (imageView == null || uri == null)
            return;
        imageView.setAdjustViewBounds(true);
        imageView.setMaxWidth(maxSizePx);
        imageView.setMaxHeight(maxSizePx);
        // setImageURI reads only local URIs, so a web image URI shows nothing here, unlike the
        // SDK, which fetches it.
        imageView.setImageURI(uri);
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
