/*
 * Runs the own-ads backup adapter under Robolectric. Every case starts from an adapter initialized
 * with app ID "own-app" for the Default slot. An ad stored under "0", the text of Default's
 * number, is shown in the given views, logged as a show, opened by its action button and hidden on
 * destroy. With nothing stored there, showAd returns false.
 */
package com.draviza.mediation.draviza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draviza.mediation.constants.PlaceholderName;
import com.draviza.mediation.constants.RequestState;
import com.draviza.sdk.nativeads.ActionButton;
import com.draviza.sdk.nativeads.AdChoices;
import com.draviza.sdk.nativeads.NativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CANativeBackupTest {

    private Activity activity;
    private CANativeBackup adapter = new CANativeBackup();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter.adIDs.put("appID", "own-app");
        // The slot must be chosen before showAd, because it picks the key that the ad is looked up
        // under.
        adapter.shownForPlaceholder = PlaceholderName.Default;
        adapter.initialize("", "", true, activity);
    }

    @Test
    public void showFillsTheViewsAndButtonOpensTheTarget() {
        // The key "0" is the text form of PlaceholderName.Default.getValue().
        CAManager.Instance().getCAInstance().nativeAds.put("0",
                new NativeAd("Title", "Subtitle", "Description", "https://ads.test/image.png", "https://ads.test/target"));
        LinearLayout container = new LinearLayout(activity);
        TextView title = new TextView(activity);
        ActionButton button = new ActionButton(activity);
        // Hidden first, so the VISIBLE check proves that showAd made the container visible.
        container.setVisibility(View.GONE);
        adapter.configureDraviZaNativeAd(0, container, new AdChoices(activity), title, new TextView(activity), new TextView(activity),
                new ImageView(activity), button);

        assertTrue(adapter.showAd(activity));
        assertEquals(RequestState.Completed, adapter.isAdLoaded);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("Title", title.getText().toString());
        // DraviZa's report logs under the tag "DraviZa" with the event name first, so a successful
        // show leaves a message starting "onAdShowSuccess".
        assertTrue(ShadowLog.getLogsForTag("DraviZa").stream().anyMatch(log -> log.msg.startsWith("onAdShowSuccess")));

        button.performClick();
        // The action button opens the ad's target as a view intent.
        assertEquals("https://ads.test/target", shadowOf(activity).getNextStartedActivity().getDataString());

        adapter.onDestroyForNativeAd();
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void placeholderWithoutAdFails() {
        // setUp stored no ad under "0", so showAd returns false and records Failed.
        assertFalse(adapter.showAd(activity));
        assertEquals(RequestState.Failed, adapter.isAdLoaded);
    }
}
