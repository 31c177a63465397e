/*
 * Runs the permission activity under Robolectric. On creation it asks for write and then read
 * storage access unless both are already granted. A denial stores false under "AllowedOrNot" and
 * shows a dialog. The dialog's negative button asks again, and a grant stores true.
 * PluginExample.answer plays the system's reply.
 */
package com.example.uintyplugin;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CustomUnityPlayerActivityForPermissionsTest {

    private static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private static final String READ = "android.permission.READ_EXTERNAL_STORAGE";

    @Test
    public void asksForStorageAndStoresTheAnswers() {
        CustomUnityPlayerActivityForPermissions activity =
                Robolectric.buildActivity(CustomUnityPlayerActivityForPermissions.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Both permissions are asked in one request, write before read.
        assertArrayEquals(new String[]{WRITE, READ}, request.requestedPermissions);
        SharedPreferences prefs = activity.getSharedPreferences("AndroidPermissionsCustomPref", Context.MODE_PRIVATE);

        PluginExample.answer(activity, PERMISSION_DENIED);
        // The default of true means this check passes only if false was actually stored.
        assertFalse(prefs.getBoolean("AllowedOrNot", true));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        // The negative button closes the dialog and, once the looper runs, sends a new request, so
        // the last request is no longer the first one.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNotSame(request, shadowOf(activity).getLastRequestedPermission());

        // Grants in the shadow first, so that the activity sees the permissions as held when the
        // granted answer arrives.
        shadowOf(activity).grantPermissions(WRITE, READ);
        PluginExample.answer(activity, PERMISSION_GRANTED);
        // The default of false means only a stored true passes.
        assertTrue(prefs.getBoolean("AllowedOrNot", false));
    }

    @Test
    public void asksNothingWhenAlreadyGranted() {
        // Permissions granted on the application before the activity is built mean that the
        // activity makes no request at all.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE, READ);
        CustomUnityPlayerActivityForPermissions activity =
                Robolectric.buildActivity(CustomUnityPlayerActivityForPermissions.class).setup().get();
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
