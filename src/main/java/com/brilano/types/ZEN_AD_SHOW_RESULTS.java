/*
 * Ad show outcomes, sent to native code by ordinal, so order matters.
 */
package com.brilano.types;

public enum ZEN_AD_SHOW_RESULTS {
    ZEN_AD_SHOW_SUCCEED
}
