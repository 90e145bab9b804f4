// Stand-in for the AppRater library (not served by any registry): a small working replacement for what this project calls.
package org.codechimp.apprater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class AppRater {
    private static final String TAG = "AppRater";

    public static void showRateDialog(final Context context) {
        final String packageName = context.getPackageName();
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        Log.i(TAG, "showRateDialog package=" + packageName);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Rate " + label);
        builder.setMessage("If you enjoy " + label
                + ", please take a moment to rate it. Thanks for your support!");
        builder.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.i(TAG, "Rate: opening market://details?id=" + packageName);
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + packageName)));
                dialog.dismiss();
            }
        });
        // "Later" and "No, thanks" only log and close the dialog here, whereas the AppRater
        // library also stores the choice in its preferences, which shapes when it prompts again.
        builder.setNeutralButton("Later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.i(TAG, "Later");
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.i(TAG, "No, thanks");
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
