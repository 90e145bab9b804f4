/*
 * Logs at info level always, with no debuggable check, unlike MyLog.
 */
package com.brilano.zensdk;

import android.util.Log;

public class ZenLog {
    public static void print(String tag, String msg) {
        Log.i(tag, msg);
    }
}
