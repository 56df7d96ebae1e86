/*
 * Supplies a single-space infix for user agent strings, fixed at construction and returned
 * unchanged by each getInfix call.
 */
package app;

import com.ralnenix.blossom.base.network.UserAgentInfixProvider;

public final class LascanaUserAgentInfixProvider implements UserAgentInfixProvider {
    public static final int $stable = 0;
    private final String infix = " ";

    @Override // com.ralnenix.blossom.base.network.UserAgentInfixProvider
    public final String getInfix() {
        return this.infix;
    }
}
