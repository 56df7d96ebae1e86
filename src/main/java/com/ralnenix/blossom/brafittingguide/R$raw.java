/*
 * Integer resource IDs for the bra fitting guide module's raw resources, held as fixed constants
 * that code refers to when it loads those files.
 */
package com.ralnenix.blossom.brafittingguide;

public final class R$raw {
    public static int bfg_result = 2131886080;
    public static int cups_sitzen_gut = 2131886081;
    public static int cups_zu_gross = 2131886082;
    public static int cups_zu_klein = 2131886083;
    public static int unterbrustband_sitzt_gut = 2131886093;
    public static int unterbrustband_zu_eng = 2131886094;
    public static int unterbrustband_zu_lose = 2131886095;

    private R$raw() {
    }
}
