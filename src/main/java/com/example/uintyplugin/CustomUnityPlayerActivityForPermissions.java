/*
 * Asks for storage read and write permissions when the Unity activity is created, on API 23 and
 * later, requesting only those not yet granted. The runtime result is logged and saved as a true
 * or false flag under "AllowedOrNot" in private shared preferences. On denial, a dialog appears
 * that cannot be dismissed without a choice: one button asks again, the other just closes it.
 */
package com.example.uintyplugin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;

public class CustomUnityPlayerActivityForPermissions extends UnityPlayerActivity {

    // Initialize an array with all the permissions we want
    private String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    // The array of permissions that we need to request from the user
    private ArrayList<String> permissionsToRequest = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Runtime prompts exist only from API 23 (M); below that, permissions are granted at
        // install time, so only a log line is written.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AskForPermissions();
        }
        else {
            Log.d("TestApp", "No Need to Ask for Permissions API Levels < 23");
        }
    }

    public void AskForPermissions() {
        Log.d("TestApp", "in AskPermission");
        // Get the permission that need to be asked
        for (int i = 0; i < permissions.length; i++) {
            // The check runs against UnityPlayer.currentActivity rather than this, and any state
            // other than PERMISSION_GRANTED counts as missing.
            if (ContextCompat.checkSelfPermission(UnityPlayer.currentActivity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permissions[i]);
            }
        }
        // If we have permission that need to be asked, ask for them.
        if (permissionsToRequest.size() > 0) {
            Log.d("TestApp", "in AskPermission " + permissionsToRequest.size());
            // Request code 1 is passed, and the answer comes back through
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(UnityPlayer.currentActivity,
                    permissionsToRequest.toArray(new String[permissionsToRequest.size()]),
                    1);
        }
    }

    public void showPermissionInfo()
    {
        // With setCancelable(false), back presses and outside touches do not close the dialog, so
        // one of the two buttons must be pressed.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(UnityPlayer.currentActivity);

        // set title
        alertDialogBuilder.setTitle("Information About Permissions");

        // set dialog message
        alertDialogBuilder
                .setMessage("Accepting the desired permissions is necessary for the game to run. Your data is always safe & we ask for permissions only to make usability better.")
                .setCancelable(false)
                .setNegativeButton("Ok, I Understand",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // if this button is clicked, ask for the permissions again
                        dialog.cancel();
                        // Asking again can lead back into onRequestPermissionsResult and this
                        // dialog, which repeats until the user grants or picks the other button.
                        AskForPermissions();

                    }
                })
                .setPositiveButton("No, Compromise Performance",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Closes without asking again, so the stored flag stays false.
                        dialog.cancel();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults){
        Log.d("TestApp", "in onRequestPermissionsResult() 23   "+Build.VERSION.SDK_INT);
        for(int i = 0; i < permissions.length; i++) {
            Log.d("TestApp", "Permission is  "+permissions[i]);
        }

        for(int i = 0; i < grantResults.length; i++) {
            Log.d("TestApp", "Result is  "+grantResults[i]);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only the first result decides the flag. If both permissions were missing, granting
            // write and denying read stores true. An empty array, as when a request is
            // interrupted, counts as denied.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d("TestApp", "Permissions Granted.");
                // apply() saves the flag without blocking the callback.
                getSharedPreferences("AndroidPermissionsCustomPref", Context.MODE_PRIVATE).edit()
                        .putBoolean("AllowedOrNot", true).apply();
            } else {
                // Explain the permissions if the user denies granting them
                Log.d("TestApp", "Permissions Denied.");
                getSharedPreferences("AndroidPermissionsCustomPref", Context.MODE_PRIVATE).edit()
                        .putBoolean("AllowedOrNot", false).apply();
                showPermissionInfo();
            }
        }
        else {
            Log.d("TestApp", "No Need Auto Quit App SDK < 23");
        }

        // The superclass is still called after this class's own handling, so UnityPlayerActivity
        // sees every result too.
        super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
    }

}
