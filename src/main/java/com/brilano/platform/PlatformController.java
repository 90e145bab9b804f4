/*
 * Builds store links from the package name, choosing the Amazon or Google Play form by asking
 * BaseMain whether this build is Amazon.
 */
package com.brilano.platform;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brilano.worldtourcasino.BaseMain;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The store this build is for: "google" or "amazon", the names of the config sections.
 */
public class PlatformController {
    public static String getCurrentPlatform() {
        // The cast assumes BaseMain.getInstance() returns a BaseMain; Main decides the answer from
        // its build flavor.
        return ((BaseMain) BaseMain.getInstance()).isAmazon() ? "amazon" : "google";
    }

    // the store's web page for this app
    public static String getAppHttplink() {
        String packageName = Cocos2dxActivity.getContext().getPackageName();
        if ("amazon".equals(getCurrentPlatform())) {
            return "https://www.amazon.com/gp/mas/dl/android?p=" + packageName;
        }
        return "https://play.google.com/store/apps/details?id=" + packageName;
    }

    // opens this app's page in the store app
    public static void openAppLink() {
        Context context = Cocos2dxActivity.getContext();
        String packageName = context.getPackageName();
        String link = "amazon".equals(getCurrentPlatform())
                ? "amzn://apps/android?p=" + packageName
                : "market://details?id=" + packageName;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // The new-task flag lets the start work when the context is not an Activity; if no
        // installed app handles the scheme, startActivity throws ActivityNotFoundException.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
