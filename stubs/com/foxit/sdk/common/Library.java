package com.foxit.sdk.common;

/**
 * Stand-in for the Foxit SDK's Library (a renderer that no registry serves). initialize is the
 * SDK's licence check; this stand-in has no licence server and refuses every key.
 */
public class Library {
    public static final int e_ErrInvalidLicense = 7;

    public static int initialize(String serialNumber, String key) {
        return e_ErrInvalidLicense;
    }
}
