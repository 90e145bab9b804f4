// Stand-in for the HockeyApp SDK's CrashManagerListener (AAR only, not usable here): just what this project calls.
package net.hockeyapp.android;

public abstract class CrashManagerListener {
    public boolean shouldAutoUploadCrashes() {
        return false;
    }
}
