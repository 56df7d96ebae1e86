/*
 * Styleable identifiers: the onboarding theme attribute array, and index 0, which points to its
 * only entry.
 */
package com.ralnenix.blossom.app;

public final class R$styleable {
    public static int BlossomOnboardingTheme_onboarding_backgroundVideo = 0;
    public static int[] BlossomOnboardingTheme = {2130969578};

    private R$styleable() {
    }
}
