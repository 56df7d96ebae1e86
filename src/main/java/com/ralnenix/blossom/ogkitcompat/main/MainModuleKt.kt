@file:JvmName("MainModuleKt")

package com.ralnenix.blossom.ogkitcompat.main

import com.ralnenix.blossom.ogkitcompat.MainActivityLambda2
import org.koin.core.module.Module

// Built like Koin's module(): a fresh non-eager module handed to its declaration block.
val mainModule: Module = Module(false).also { module ->
    MainActivityLambda2(20).invoke(module)
}
