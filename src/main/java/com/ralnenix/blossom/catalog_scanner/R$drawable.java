/*
 * Integer resource ID of the spinner checkmark drawable for the catalog scanner module.
 */
package com.ralnenix.blossom.catalog_scanner;

public final class R$drawable {
    public static int spinner_checkmark = 2131231335;

    private R$drawable() {
    }
}
