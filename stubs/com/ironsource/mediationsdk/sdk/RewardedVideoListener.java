// Stand-in for the IronSource mediation SDK (not served by any registry): just what this project calls.
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;

public interface RewardedVideoListener {

    void onRewardedVideoAvailabilityChanged(boolean available);

    void onRewardedVideoAdOpened();

    void onRewardedVideoAdStarted();

    void onRewardedVideoAdEnded();

    void onRewardedVideoAdRewarded(Placement placement);

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdShowFailed(IronSourceError error);
}
