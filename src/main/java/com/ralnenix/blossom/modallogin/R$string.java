/*
 * Integer IDs of string resources used by the modal login module.
 */
package com.ralnenix.blossom.modallogin;

public final class R$string {
    public static int app_commit_id = 2131951665;
    public static int modal_login_title = 2131952165;

    private R$string() {
    }
}
