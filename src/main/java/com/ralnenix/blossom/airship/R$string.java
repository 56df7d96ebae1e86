/*
 * Integer resource identifiers for this module's strings; the private constructor prevents
 * instances.
 */
package com.ralnenix.blossom.airship;

public final class R$string {
    public static int app_commit_id = 2131951665;
    public static int settings_action_copy = 2131952466;
    public static int toolbar_inbox = 2131952549;

    private R$string() {
    }
}
