package com.syteno.stencil.support;

import standin.cloud.CloudStandIn;

/**
 * Starts the stand-ins of stubs/ once per test class loader and points the app's settings
 * (Java system properties) at them.
 */
public final class StandIns {

    private static CloudStandIn cloud;

    private StandIns() {
    }

    public static synchronized CloudStandIn cloud() {
        if (cloud == null) {
            try {
                cloud = new CloudStandIn();
                System.setProperty("stencil.api.url", cloud.start());
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return cloud;
    }

    /** Starts every stand-in. */
    public static void startAll() {
        cloud();
    }
}
