// Stand-in for the IronSource mediation SDK (not served by any registry): just what this project calls.
package com.ironsource.mediationsdk.logger;

/**
 * Carries only a message, where the real class also holds an error code.
 */
public class IronSourceError {
    private final String errorMessage;

    public IronSourceError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
