/*
 * Registers the gallery's dependencies with Koin: one shared navigation graph contributor, plus a
 * catalog contributor that ties each gallery element spec type to the composable that draws it.
 */
package com.ralnenix.ogkit.gallery

import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.gallery.elements.GalleryElementCatalogContributor
import com.ralnenix.ogkit.gallery.elements.GalleryLoadingIndicatorSpec
import com.ralnenix.ogkit.gallery.elements.GalleryPageIndicatorSpec
import com.ralnenix.ogkit.gallery.elements.galleryLoadingIndicatorContent
import com.ralnenix.ogkit.gallery.elements.galleryPageIndicatorContent
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/** [KoinModuleContributor] for DI inside ogkit-gallery module */
public class GalleryKoinModuleContributor : KoinModuleContributor {
    /** Registers the gallery dependencies. */
    override fun module(): Module = module {
        // The gallery's destination in every tab's graph: one shared instance.
        single { GalleryNavGraphContributor() } bind NavGraphContributor::class
        // As a factory, Koin builds a new contributor each time one is resolved; the bind exposes
        // it under the catalog contributor type.
        factory {
            // The lambda receives the registry as it, and each register call links one spec type
            // to its emitter.
            GalleryElementCatalogContributor {
                it.register<GalleryLoadingIndicatorSpec>(emitter = galleryLoadingIndicatorContent)
                it.register<GalleryPageIndicatorSpec>(emitter = galleryPageIndicatorContent)
            }
        } bind ElementCatalogContributorImpl::class
    }
}
