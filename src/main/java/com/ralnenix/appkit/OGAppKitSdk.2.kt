/*
 * Creates the base Koin module and runs JsonLambda0(5) on it before exposing it.
 */
package com.ralnenix.appkit

import com.ralnenix.appkit.base.JsonLambda0
import org.koin.core.module.Module

public val baseModule: Module = Module(false).also { JsonLambda0(5).invoke(it) }
