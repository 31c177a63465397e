/*
 * Walks the whole plugin flow in one run and prints each result line by line. First a denied
 * permission, the dialog and a second request that is granted. Then one ad each from the AppLovin,
 * Facebook and own-ads adapters, showing the filled texts and the target a click opens. Android
 * log lines, including DraviZa's event reports, are copied to standard output alongside these
 * lines.
 */
package com.example.uintyplugin;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.draviza.mediation.applovin.CAAppLovin;
import com.draviza.mediation.applovin.CAApplovinNativeAdBackup;
import com.draviza.mediation.constants.PlaceholderName;
import com.draviza.mediation.draviza.CAManager;
import com.draviza.mediation.draviza.CANativeBackup;
import com.draviza.mediation.facebook.CAFacebookNativeBackup;
import com.draviza.sdk.nativeads.ActionButton;
import com.draviza.sdk.nativeads.AdChoices;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/**
 * The start: Robolectric hosts the plugin activity as the Unity engine would, answers its permission
 * request as the system would, then shows one native ad through each adapter as a game would.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginExample {

    /** Answers the activity's pending permission request as the system does, with one result for all. */
    static void answer(Activity activity, int result) {
        // requestPermissions starts the system permission intent for a result, and Robolectric
        // records it. The permission names come back out of that intent.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // One result for each requested name. For example, two names with PERMISSION_DENIED give
        // {-1, -1}.
        int[] results = new int[names.length];
        Arrays.fill(results, result);
        // Sending back the names and results on the original request delivers them to the
        // activity's permission callback.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    @Test
    public void run() {
        // Sends Log output, such as CALogManager's info lines, to standard output so that it
        // prints with the lines below.
        ShadowLog.stream = System.out;
        CustomUnityPlayerActivityForPermissions activity =
                Robolectric.buildActivity(CustomUnityPlayerActivityForPermissions.class).setup().get();
        SharedPreferences prefs = activity.getSharedPreferences("AndroidPermissionsCustomPref", Context.MODE_PRIVATE);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        System.out.println("== Asked for " + Arrays.toString(asked));

        answer(activity, PERMISSION_DENIED);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The default of true means false is printed only when the denial was stored.
        System.out.println("== Denied: AllowedOrNot=" + prefs.getBoolean("AllowedOrNot", true) + ", dialog showing=" + dialog.isShowing());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the new request made after the dialog's negative button, not the first one.
        asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        System.out.println("== Ok, I Understand: asked again for " + Arrays.toString(asked));
        // Grants exactly what was asked again, so the activity sees it as held when the granted
        // answer arrives.
        shadowOf(activity).grantPermissions(asked);
        answer(activity, PERMISSION_GRANTED);
        System.out.println("== Granted: AllowedOrNot=" + prefs.getBoolean("AllowedOrNot", false));

        CAApplovinNativeAdBackup appLovin = new CAApplovinNativeAdBackup();
        // The SDK key goes under "appID". The ad is queued on the SDK object that initialize makes
        // CAAppLovin hold, so it has to be queued after initialize.
        appLovin.adIDs.put("appID", "example-sdk-key");
        appLovin.initialize("Example", "", true, activity);
        CAAppLovin.Instance().getappLovinInstance().getNativeAdService().ads.add(new AppLovinNativeAd("Tower Siege", "Hold the tower.", "Install",
                3.5f, "https://ads.example/icon.png", "https://ads.example/image.png", "https://ads.example/trailer.mp4",
                "https://ads.example/tower-siege", "https://ads.example/impression", "https://ads.example/video-start"));
        LinearLayout appLovinView = new LinearLayout(activity);
        ImageView rating = new ImageView(activity);
        TextView appTitle = new TextView(activity);
        TextView appDescription = new TextView(activity);
        Button download = new Button(activity);
        FrameLayout media = new FrameLayout(activity);
        appLovin.configureApplovinNativeAd(0, appLovinView, new ImageView(activity), rating, appTitle, appDescription, download, media);
        appLovin.showAd(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // The rating image is read without a null check, so the ad's rating must have a star
        // drawable. Unlike 4.3 in the tests, otherwise the rating image stays empty and
        // getCreatedFromResId fails on it.
        System.out.println("== AppLovin: " + appLovin.isAdLoaded + ", title=" + appTitle.getText() + ", description=" + appDescription.getText()
                + ", button=" + download.getText() + ", rating=" + activity.getResources().getResourceEntryName(shadowOf(rating.getDrawable()).getCreatedFromResId())
                + ", media=" + media.getChildAt(0).getClass().getSimpleName());
        // Opens the ad's click URL through the download button.
        download.performClick();
        System.out.println("== AppLovin click opens " + shadowOf(activity).getNextStartedActivity().getDataString());

        CAFacebookNativeBackup facebook = new CAFacebookNativeBackup();
        facebook.adIDs.put("adUnitID", "example-placement");
        // The ad is registered under the same placement ID that the adapter was given.
        NativeAd.putAd("example-placement", "Puzzle Quest", "Match three gems.", "2M players", "Play now");
        facebook.initialize("Example", "", false, activity);
        LinearLayout adChoices = new LinearLayout(activity);
        TextView fbTitle = new TextView(activity);
        TextView body = new TextView(activity);
        TextView social = new TextView(activity);
        TextView sponsored = new TextView(activity);
        Button callToAction = new Button(activity);
        // The adapter takes the social text before the body, the opposite order from the printed
        // names.
        facebook.configureFacebookNativeAd(0, new LinearLayout(activity), adChoices, new AdIconView(activity), fbTitle, new MediaView(activity),
                social, body, sponsored, callToAction);
        // This load completes without idling the looper here.
        facebook.showAd(activity);
        System.out.println("== Facebook: " + facebook.isAdLoaded + ", title=" + fbTitle.getText() + ", body=" + body.getText()
                + ", social=" + social.getText() + ", label=" + sponsored.getText() + ", button=" + callToAction.getText()
                + ", adChoices=" + adChoices.getChildAt(0).getClass().getSimpleName());

        CANativeBackup own = new CANativeBackup();
        own.adIDs.put("appID", "example-app");
        own.shownForPlaceholder = PlaceholderName.Default;
        own.initialize("Example", "", true, activity);
        // Stores the ad under "0", the text of Default's number, the slot the adapter was set to
        // before initialize.
        CAManager.Instance().getCAInstance().nativeAds.put("" + PlaceholderName.Default.getValue(), new com.draviza.sdk.nativeads.NativeAd(
                "Space Run", "New levels", "Run through the stars.", "https://ads.example/space.png", "https://ads.example/space-run"));
        TextView ownTitle = new TextView(activity);
        TextView subTitle = new TextView(activity);
        TextView description = new TextView(activity);
        ActionButton action = new ActionButton(activity);
        // The ActionButton is both the button that gets filled and the one that is clicked below.
        own.configureDraviZaNativeAd(0, new LinearLayout(activity), new AdChoices(activity), ownTitle, subTitle, description, new ImageView(activity), action);
        own.showAd(activity);
        System.out.println("== Own ad: " + own.isAdLoaded + ", title=" + ownTitle.getText() + ", subtitle=" + subTitle.getText()
                + ", description=" + description.getText());
        // Opens the ad's target as a view intent.
        action.performClick();
        System.out.println("== Own ad click opens " + shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
