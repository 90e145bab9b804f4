/*
 * Base tracking provider with an empty onCreate; subclasses implement the rest.
 */
package com.brilano.tracking;

import android.os.Bundle;

public abstract class ZenTrackingProviderBase implements ITrackingProvider {
    @Override
    public void onCreate(Bundle savedInstanceState) {
    }
}
