package com.ralnenix.blossom.catalogscanner.utils

import android.content.Context
import com.google.ar.core.ArCoreApk

/** Whether this device can run ARCore, which the scanner needs (KoinDefinitionLambda case 25). */
class ARInfo(private val context: Context) {
    fun isArSupported(): Boolean = ArCoreApk.getInstance().checkAvailability(context).isSupported
}
