/*
 * Holds the build's version string as a constant.
 */
package com.ralrato;

public final class Build {
    /**
     * A compile-time constant, so referencing classes inline this value.
     */
    public static final String VERSION = "1.0.28";
}
