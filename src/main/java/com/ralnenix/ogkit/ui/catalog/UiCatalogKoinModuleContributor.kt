/*
 * Wires the element catalog into Koin. Four factories each build a contributor whose block
 * registers an emitter for its spec classes. The single catalog receives every contributor bound
 * as ElementCatalogContributorImpl, so a contributor becomes visible to getAll only by that bind.
 * Between them, these contributors cover the switch, the three buttons, the top app bar and the
 * error UI.
 */
package com.ralnenix.ogkit.ui.catalog

import com.ralnenix.ogkit.ui.catalog.elements.ButtonElementCatalogContributor
import com.ralnenix.ogkit.ui.catalog.elements.PrimaryButtonSpec
import com.ralnenix.ogkit.ui.catalog.elements.SecondaryButtonSpec
import com.ralnenix.ogkit.ui.catalog.elements.SwitchElementCatalogContributor
import com.ralnenix.ogkit.ui.catalog.elements.SwitchSpec
import com.ralnenix.ogkit.ui.catalog.elements.TertiaryButtonSpec
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarCatalogContributor
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarSpec
import com.ralnenix.ogkit.ui.catalog.elements.appbar.topAppBarLambda
import com.ralnenix.ogkit.ui.catalog.elements.primaryButtonLambda
import com.ralnenix.ogkit.ui.catalog.elements.secondaryButtonLambda
import com.ralnenix.ogkit.ui.catalog.elements.switchLambda
import com.ralnenix.ogkit.ui.catalog.elements.tertiaryButtonLambda
import com.ralnenix.ogkit.ui.resilience.ErrorElementCatalogContributor
import com.ralnenix.ogkit.ui.resilience.ErrorHandlingRegisterContent
import com.ralnenix.ogkit.ui.resilience.ErrorUISpec

import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The element contributors are factories bound to ElementCatalogContributorImpl, so each lookup creates
 * fresh contributor instances; there is one MutableElementCatalog per Koin application.
 */
public val uiCatalogKoinModule: Module = module {
    factory {
        // This maps SwitchSpec to switchLambda, so every switch drawn through the catalog comes
        // from this emitter.
        SwitchElementCatalogContributor { it.register<SwitchSpec>(emitter = switchLambda) }
    } bind ElementCatalogContributorImpl::class
    factory {
        // One contributor covers three spec classes, so all button registrations stand or fall
        // together.
        ButtonElementCatalogContributor {
            it.register<PrimaryButtonSpec>(emitter = primaryButtonLambda)
            it.register<SecondaryButtonSpec>(emitter = secondaryButtonLambda)
            it.register<TertiaryButtonSpec>(emitter = tertiaryButtonLambda)
        }
    } bind ElementCatalogContributorImpl::class
    factory {
        TopAppBarCatalogContributor { it.register<TopAppBarSpec>(emitter = topAppBarLambda) }
    } bind ElementCatalogContributorImpl::class
    factory {
        // Error UI specs are registered like any other element. ErrorHandlingRegisterContent
        // serves as their emitter.
        ErrorElementCatalogContributor { it.register<ErrorUISpec>(emitter = ErrorHandlingRegisterContent) }
    } bind ElementCatalogContributorImpl::class
    // This is a single, so the contributor list is read once, on the first request for the
    // catalog. Suppose getAll yields two ButtonElementCatalogContributor instances. Then
    // distinctBy keeps the first one, and the second one's block never registers anything.
    single {
        // Keeps the first contributor of each implementation class in getAll order.
        MutableElementCatalog(getAll<ElementCatalogContributorImpl>().distinctBy { it::class })
    }
}
