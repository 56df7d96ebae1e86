/*
 * Exposes one static int array of attribute identifiers for the onboarding theme.
 */
package com.ralnenix.ogkit.onboarding;

public abstract class R$styleable {
    public static final int[] OGKitOnboardingTheme = {2130969567};
}
