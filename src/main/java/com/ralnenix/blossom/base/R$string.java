/*
 * Integer resource IDs for string resources used by the base module.
 */
package com.ralnenix.blossom.base;

public final class R$string {
    public static int app_commit_id = 2131951665;
    public static int retrieval_default_api_key_header = 2131952414;

    private R$string() {
    }
}
