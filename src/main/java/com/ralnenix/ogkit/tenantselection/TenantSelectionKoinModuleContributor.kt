/*
 * Registers TenantSelectionViewModel with Koin through viewModelOf, so Koin resolves its
 * constructor arguments, and lists BaseKoinModuleContributor as a contributor this module depends
 * on.
 */
package com.ralnenix.ogkit.tenantselection

import com.ralnenix.ogkit.base.BaseKoinModuleContributor
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModelOf

class TenantSelectionKoinModuleContributor : KoinModuleContributor {

    override fun dependencies() = listOf(BaseKoinModuleContributor::class.java)

    override fun module(): Module = org.koin.dsl.module {
        viewModelOf(::TenantSelectionViewModel)
    }
}
