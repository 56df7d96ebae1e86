package com.ralnenix.blossom.ogkitcompat

import com.ralnenix.blossom.ogkitcompat.main.mainModule
import com.ralnenix.blossom.ogkitcompat.shop.extShopModule
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.navigation.NavigationKoinModuleContributor
import com.ralnenix.ogkit.ui.UiKoinModuleContributor
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Provides the app's Koin modules and declares which contributors they depend on.
 */
class AppKoinModuleContributor : KoinModuleContributor {

    /**
     * Lists the navigation and UI contributors whose modules this contributor's modules depend on.
     */
    override fun dependencies(): List<Class<out KoinModuleContributor>> =
        listOf(NavigationKoinModuleContributor::class.java, UiKoinModuleContributor::class.java)

    /**
     * Order of this list follows the KoinModuleContributor contract; one entry declares no
     * definitions. The last one is created at start, so PostCreateSetup runs every PostCreate
     * once Koin has started.
     */
    override fun modules(): List<Module> = listOf(
        mainModule,
        module { },
        extShopModule,
        module(true) { single { PostCreateSetup() } }
    )

}
