// Stand-in for the Nanigans SDK's event parameter (not served by any registry): just what this project calls.
package com.nanigans.android.sdk;

public class NanigansEventParameter {
    private final String mValue;

    public NanigansEventParameter(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return String.valueOf(mValue);
    }
}
