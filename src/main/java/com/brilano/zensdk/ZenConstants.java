/*
 * Static getters returning fixed ad channel names and the flag that marks every show place; each
 * call returns the same literal.
 */
package com.brilano.zensdk;

public class ZenConstants {
    /**
     * As a show place, -1 means every place.
     */
    public static int getInvalidAdFlag() {
        return -1;
    }

    public static String getAdChannelNameInvalid() {
        return "Invalid";
    }

    public static String getAdChannelNameAdmob() {
        return "Admob";
    }

    public static String getAdChannelNameFacebook() {
        return "Facebook";
    }

    public static String getAdChannelNameApplovin() {
        return "Applovin";
    }

    public static String getAdChannelNameChartboost() {
        return "Chartboost";
    }

    public static String getAdChannelNameIronSource() {
        // The returned spelling is Ironsource with a lower-case s, so any comparison must use this
        // exact string.
        return "Ironsource";
    }
}
