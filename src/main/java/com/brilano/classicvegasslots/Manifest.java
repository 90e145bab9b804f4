/*
 * Holds the app's custom C2D message permission name as a string constant.
 */
package com.brilano.classicvegasslots;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="com.brilano.bigcasino.permission.C2D_MESSAGE";
    }
}
