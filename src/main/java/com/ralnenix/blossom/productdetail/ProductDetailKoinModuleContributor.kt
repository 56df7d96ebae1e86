package com.ralnenix.blossom.productdetail

import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Supplies this feature's Koin module through the KoinModuleContributor contract.
 */
class ProductDetailKoinModuleContributor : KoinModuleContributor {
    override fun module(): Module = module {
    }
}
