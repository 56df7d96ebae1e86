/*
 * Contributes one fixed partial configuration, built from "inbox", "false" and the list custom,
 * showPushOptInOnEmptyOverview. It is exposed as a flow that emits that one-element list once. The
 * flow is built in the constructor and never changes afterward.
 */
package com.ralnenix.blossom.airship.inbox;

import com.ralnenix.ogkit.base.configuration.ConfigurationContributor;
import com.ralnenix.ogkit.base.configuration.PartialConfiguration;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class InboxConfigurationContributor implements ConfigurationContributor {
    public static final int $stable = 8;
    private final Flow partialConfigurations;
    /**
     * The largest possible int is reported as the priority; how priorities are compared is left to
     * whoever collects the contributors.
     */
    private final int priority = Integer.MAX_VALUE;

    public InboxConfigurationContributor() {
        List listOf = CollectionsKt.listOf(new String[]{"custom", "showPushOptInOnEmptyOverview"});
        List listOf2;
        listOf2 = CollectionsKt.listOf(new PartialConfiguration("inbox", "false", listOf));
        this.partialConfigurations = FlowKt.flowOf(listOf2);
    }

    public final Flow getPartialConfigurations() {
        return this.partialConfigurations;
    }

    public final int getPriority() {
        return this.priority;
    }
}
