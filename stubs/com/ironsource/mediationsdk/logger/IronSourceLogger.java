// Stand-in for the IronSource mediation SDK (not served by any registry): just what this project calls.
package com.ironsource.mediationsdk.logger;

public class IronSourceLogger {

    // Where a log line comes from; the stand-in only logs its API calls.
    public enum IronSourceTag {
        API
    }
}
