/*
 * Android resource ids for account and country-change strings, read as static fields and passed to
 * resource lookups to get the text.
 */
package com.ralnenix.blossom.account;

public final class R$string {
    public static int account_buttonLogin = 2131951649;
    public static int account_customerAccountEntry_subtitle = 2131951650;
    public static int account_customerAccountEntry_title = 2131951651;
    public static int account_toolbar_title = 2131951655;
    public static int app_commit_id = 2131951665;
    public static int countrychange_disclaimer = 2131951859;
    public static int countrychange_regionChanged_accessibility = 2131951853;
    public static int countrychange_screen_title = 2131951860;

    /**
     * Private constructor keeps this holder of static ids from being instantiated.
     */
    private R$string() {
    }
}
