/*
 * Runs the AppLovin backup adapter under Robolectric. An ad queued on the native ad service of the
 * SDK that CAAppLovin holds is loaded by showAd, fills the given views, starts its video, opens
 * its click target, and is hidden and emptied by onDestroyForNativeAd. The other cases cover an
 * SDK with nothing queued, a rating with no star drawable, an ad without an image, and a disabled
 * app ID.
 */
package com.draviza.mediation.applovin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.draviza.mediation.applovin.carouselui.cards.InlineCarouselCardMediaView;
import com.draviza.mediation.constants.RequestState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CAApplovinNativeAdBackupTest {

    private Activity activity;
    /**
     * JUnit builds a new test instance for each test, so every case starts with a fresh adapter.
     */
    private CAApplovinNativeAdBackup adapter = new CAApplovinNativeAdBackup();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The key goes under "appID" before initialize, with empty screen and client names and test
     * mode on.
     */
    private void initialize(String appID) {
        adapter.adIDs.put("appID", appID);
        adapter.initialize("", "", true, activity);
    }

    @Test
    public void showFillsTheViewsAndClickOpensTheAd() {
        initialize("applovin-key");
        AppLovinNativeAd ad = new AppLovinNativeAd("Title", "Description", "Install", 4.5f, "https://ads.test/icon.png",
                "https://ads.test/image.png", "https://ads.test/video.mp4", "https://ads.test/click", "https://ads.test/impression", "https://ads.test/video-start");
        // Queues the ad on the same SDK object that CAAppLovin holds for the adapter, so showAd
        // has something to load.
        CAAppLovin.Instance().getappLovinInstance().getNativeAdService().ads.add(ad);
        LinearLayout adView = new LinearLayout(activity);
        ImageView icon = new ImageView(activity);
        ImageView rating = new ImageView(activity);
        TextView title = new TextView(activity);
        Button download = new Button(activity);
        FrameLayout placeholder = new FrameLayout(activity);
        // Starting hidden makes the VISIBLE check below prove that showAd revealed the view.
        adView.setVisibility(View.GONE);
        adapter.configureApplovinNativeAd(0, adView, icon, rating, title, new TextView(activity), download, placeholder);

        adapter.showAd(activity);
        // Runs the tasks queued on the main looper, so that work posted during showAd has finished
        // before the checks. The checks include the video-start postback.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(RequestState.Completed, adapter.isAdLoaded);
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertEquals("Title", title.getText().toString());
        assertEquals("Install", download.getText().toString());
        // A rating of 4.5 is expected to pick the drawable applovin_star_sprite_4_5. getIdentifier
        // gives 0 when no such drawable exists.
        int starId = activity.getResources().getIdentifier("applovin_star_sprite_4_5", "drawable", activity.getPackageName());
        assertEquals(starId, shadowOf(rating.getDrawable()).getCreatedFromResId());
        assertTrue(placeholder.getChildAt(0) instanceof InlineCarouselCardMediaView);
        // The ad has a video URL, so the media view's autoplay has run and dispatched the
        // video-start URL.
        assertTrue(CAAppLovin.Instance().getappLovinInstance().getPostbackService().dispatchedUrls.contains("https://ads.test/video-start"));
        assertSame(ad, ((AppLovinNativeAdObject) adapter.getNativeAdObject()).appLovinNativeAd);

        download.performClick();
        // Clicking the download button starts a view intent for the ad's click URL.
        assertEquals("https://ads.test/click", shadowOf(activity).getNextStartedActivity().getDataString());

        adapter.onDestroyForNativeAd();
        assertEquals(View.GONE, adView.getVisibility());
        // The media view stays as the placeholder's first child, but destroy has removed its image
        // and video.
        assertEquals(0, ((FrameLayout) placeholder.getChildAt(0)).getChildCount());
    }

    @Test
    public void nothingInStockFails() {
        // Nothing was queued for the SDK object fetched with this key, so the load fails without
        // idling the looper and no ad object is handed out.
        initialize("applovin-empty-key");
        adapter.showAd(activity);
        assertEquals(RequestState.Failed, adapter.isAdLoaded);
        assertNull(adapter.getNativeAdObject());
    }

    @Test
    public void ratingWithoutStarDrawableShowsNoStars() {
        initialize("applovin-key");
        // A rating of 4.3, with no video URL and no video-start URL.
        CAAppLovin.Instance().getappLovinInstance().getNativeAdService().ads.add(new AppLovinNativeAd("Title", "Description", "Install", 4.3f,
                "https://ads.test/icon.png", "https://ads.test/image.png", null, "https://ads.test/click", "https://ads.test/impression", null));
        LinearLayout adView = new LinearLayout(activity);
        ImageView rating = new ImageView(activity);
        TextView title = new TextView(activity);
        adapter.configureApplovinNativeAd(0, adView, new ImageView(activity), rating, title, new TextView(activity), new Button(activity), new FrameLayout(activity));

        adapter.showAd(activity);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Title", title.getText().toString());
        // No star drawable matches 4.3, so the rating image stays empty while the text still
        // fills.
        assertNull(rating.getDrawable());
    }

    @Test
    public void failedPrecacheFails() {
        initialize("applovin-key");
        // The image URL is null, and the request is expected to end as Failed once the looper has
        // run.
        CAAppLovin.Instance().getappLovinInstance().getNativeAdService().ads.add(new AppLovinNativeAd("Title", "Description", "Install", 4.5f,
                "https://ads.test/icon.png", null, null, "https://ads.test/click", "https://ads.test/impression", null));
        adapter.showAd(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RequestState.Failed, adapter.isAdLoaded);
    }

    @Test
    public void disabledAppIDSkipsSetUp() {
        // An app ID of -1 padded with spaces is still treated as disabled.
        initialize(" -1 ");
        assertFalse(adapter.isInitialized);
    }
}
