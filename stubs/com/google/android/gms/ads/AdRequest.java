// Stand-in for the AdMob SDK (not served by any registry): just what this project calls.
package com.google.android.gms.ads;

// A request carries nothing: the ad unit id is what a load needs.
public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
