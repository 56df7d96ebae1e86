/*
 * Integer resource identifiers for the app's strings; the private constructor prevents instances.
 */
package com.ralnenix.blossom.app;

public final class R$string {
    public static int app_commit_id = 2131951665;
    public static int app_name = 2131951668;
    public static int app_scheme = 2131951670;

    private R$string() {
    }
}
