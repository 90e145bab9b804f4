/*
 * Wraps android.util.Log behind one process-wide switch that a caller sets through setDebuggable.
 */
package com.brilano.log;

import android.util.Log;

/**
 * v, d and i print only in a debuggable build; e always prints.
 */
public class MyLog {
    /**
     * Starts false, so v, d and i output is dropped until setDebuggable(true); being static, one
     * call affects every caller.
     */
    private static boolean mDebuggable = false;

    public static void setDebuggable(boolean debuggable) {
        mDebuggable = debuggable;
    }

    public static void v(String tag, String msg) {
        if (mDebuggable) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (mDebuggable) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (mDebuggable) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
