package com.ralnenix.ogkit.gallery

import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.core.module.Module
import org.koin.dsl.module

/** [KoinModuleContributor] for DI inside ogkit-gallery module */
public class GalleryKoinModuleContributor : KoinModuleContributor {
    /** Registers the gallery dependencies. */
    override fun module(): Module = module {
        // A new instance is created per request. The caller must pass both parameters, in
        // constructor order.
        factory<MediaPicker> { params ->
            MediaPickerImpl(params.get(), params.get(), get(), get(), get())
        }
        // One shared instance for the whole Koin container.
        single<GalleryUrlHandler> {
            GalleryUrlHandler(get(), get())
        }
    }
}
