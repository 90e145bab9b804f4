/*
 * Facebook social config whose constructor sets adapter_class_name, so BaseMain builds
 * ZenSocialSDKAdapterFacebook for it.
 */
package com.brilano.social.facebook;

import com.brilano.social.ZenSocialSDKAdapterConfig;

public class ZenSocialSDKAdapterConfigFacebook extends ZenSocialSDKAdapterConfig {
    public String device_id;

    public ZenSocialSDKAdapterConfigFacebook() {
        adapter_class_name = ZenSocialSDKAdapterFacebook.class.getName();
    }
}
