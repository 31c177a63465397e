/*
 * Runs the Facebook backup adapter under Robolectric. Each case configures the views first, then
 * show sets the unit ID, initializes with test mode off and calls showAd. Ads are registered per
 * unit with NativeAd.putAd. The cases cover a full show and destroy, a unit with no ad, a failed
 * second show, an ad without a call to action, and the disabled unit -1.
 */
package com.draviza.mediation.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draviza.mediation.constants.RequestState;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CAFacebookNativeBackupTest {

    private Activity activity;
    private CAFacebookNativeBackup adapter = new CAFacebookNativeBackup();
    private LinearLayout adView;
    private LinearLayout adChoicesContainer;
    private TextView title;
    private Button callToAction;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adView = new LinearLayout(activity);
        adChoicesContainer = new LinearLayout(activity);
        // The container starts with one child, so the checks show that showAd puts an
        // AdChoicesView first and that destroy then removes every child.
        adChoicesContainer.addView(new TextView(activity));
        title = new TextView(activity);
        callToAction = new Button(activity);
        // The views are configured once in setUp, before any show.
        adapter.configureFacebookNativeAd(0, adView, adChoicesContainer, new AdIconView(activity), title, new MediaView(activity),
                new TextView(activity), new TextView(activity), new TextView(activity), callToAction);
    }

    private void show(String adUnitID) {
        adapter.adIDs.put("adUnitID", adUnitID);
        // Test mode is off for every case here.
        adapter.initialize("", "", false, activity);
        adapter.showAd(activity);
    }

    @Test
    public void showFillsTheViewsAndDestroyEmptiesThem() {
        // Registers an ad under the unit ID so that loading it succeeds. The arguments fill the
        // title, body, social text and call to action.
        NativeAd.putAd("fb-unit", "Advertiser", "Body", "Social", "Install");
        show("fb-unit");

        assertEquals(RequestState.Completed, adapter.isAdLoaded);
        assertEquals(View.VISIBLE, adView.getVisibility());
        // Child 0 was a TextView before the show, and an AdChoicesView after it.
        assertTrue(adChoicesContainer.getChildAt(0) instanceof AdChoicesView);
        assertEquals("Advertiser", title.getText().toString());
        assertEquals(View.VISIBLE, callToAction.getVisibility());
        assertNotNull(adapter.getNativeAdObject());

        adapter.onDestroyForNativeAd();
        // Destroy leaves no child, including the TextView that setUp added.
        assertEquals(0, adChoicesContainer.getChildCount());
        assertEquals(View.GONE, adView.getVisibility());
        assertNull(adapter.getNativeAdObject());
    }

    @Test
    public void unitWithoutAdFails() {
        show("fb-empty-unit");
        assertEquals(RequestState.Failed, adapter.isAdLoaded);
    }

    @Test
    public void failedReloadAfterShowFails() {
        NativeAd.putAd("fb-unit", "Advertiser", "Body", "Social", "Install");
        show("fb-unit");
        // A second showAd on a unit with no ad must replace the earlier Completed with Failed.
        adapter.adIDs.put("adUnitID", "fb-empty-unit");
        adapter.showAd(activity);
        assertEquals(RequestState.Failed, adapter.isAdLoaded);
    }

    @Test
    public void adWithoutCallToActionHidesTheButton() {
        NativeAd.putAd("fb-no-cta-unit", "Advertiser", "Body", "Social", null);
        show("fb-no-cta-unit");
        // With a null call to action, the button is made INVISIBLE rather than GONE, so it keeps
        // its space.
        assertEquals(View.INVISIBLE, callToAction.getVisibility());
    }

    @Test
    public void disabledUnitLoadsNothing() {
        show("-1");
        assertFalse(adapter.isInitialized);
        // A unit of -1 stops initialize, so isAdLoaded is never set and stays null.
        assertNull(adapter.isAdLoaded);
    }
}
