/*
 * Registers the inbox message catalog through the shared element catalog base class, passing 10 as
 * its first argument.
 */
package com.ralnenix.blossom.airship.inbox;

import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl;

public final class InboxMessageCatalogContributor extends ElementCatalogContributorImpl {
    public static final int $stable = ElementCatalogContributorImpl.$stable;

    public InboxMessageCatalogContributor() {
        super(10, InboxMessageCatalogKt.getInboxMessageCatalog());
    }
}
