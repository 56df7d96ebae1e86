@file:JvmName("MainModuleKt")

package com.ralnenix.blossom.ogkitcompat.main

import com.ralnenix.blossom.ogkitcompat.`MainActivity$$ExternalSyntheticLambda2`
import org.koin.core.module.Module

// Built like Koin's module(): a fresh non-eager module handed to its declaration block.
val MainModule: Module = Module(false).also { module ->
    `MainActivity$$ExternalSyntheticLambda2`(20).invoke(module)
}
