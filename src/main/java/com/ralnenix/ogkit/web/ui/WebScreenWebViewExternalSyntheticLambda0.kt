/*
 * Wraps one callback and, when invoked with a single value, forwards that value, a part of it or a
 * store-finder event built from it, choosing the case by classId. Cases 0 to 8 are named, and
 * every other classId forwards the value as a web view. Every case returns Unit except 7, which
 * returns true.
 */
package com.ralnenix.ogkit.web.ui

import androidx.compose.ui.focus.FocusState

import com.google.android.gms.maps.model.CameraPosition
import com.ralnenix.blossom.storefinder.data.StoresModel
import com.ralnenix.blossom.storefinder.ui.overview.StoreFinderContract
import com.ralnenix.blossom.storefinder.ui.overview.StoreFinderPages
import com.ralnenix.blossom.storefinder.ui.overview.components.StoreClusterItem
import com.ralnenix.ogkit.web.webview.OGKitWebView

/**
 * Single-argument callback that forwards its argument, or an event built from it, to
 * [function]; [classId] selects the variant.
 */
class WebScreenWebViewExternalSyntheticLambda0(classId: Int, function: Function1<*, *>?) : Function1<Any?, Any?> {
    val classId: Int = classId

    /**
     * The cast is unchecked, so a callback with the wrong parameter type is found only when it is
     * invoked.
     */
    @Suppress("UNCHECKED_CAST")
    val function: Function1<Any?, Any?>? = function as Function1<Any?, Any?>?

    override fun invoke(p1: Any?): Any? {
        when (classId) {
            0 -> {
                val ogKitWebView = p1 as OGKitWebView
                val function12 = function
                // Case 0 is the only one that tolerates a null callback, and it then does nothing.
                // Every other case throws NullPointerException through !! when function is null.
                if (function12 != null) {
                    function12.invoke(ogKitWebView)
                }
                return Unit
            }
            1 -> {
                val state = p1 as FocusState
                val hasFocus = state.hasFocus
                function!!.invoke(hasFocus)
                return Unit
            }
            2 -> {
                val entry = p1 as StoresModel.Entry
                // Cases 2 and 5 behave identically: each wraps the store entry in an EntryClick
                // event.
                function!!.invoke(StoreFinderContract.Event.EntryClick(entry))
                return Unit
            }
            3 -> {
                function!!.invoke(StoreFinderContract.Event.CurrentCameraPosition(p1 as CameraPosition))
                return Unit
            }
            4 -> {
                function!!.invoke(StoreFinderContract.Event.ZoomLevelChange(p1 as Int))
                return Unit
            }
            5 -> {
                val entry2 = p1 as StoresModel.Entry
                function!!.invoke(StoreFinderContract.Event.EntryClick(entry2))
                return Unit
            }
            6 -> {
                val storeFinderPages = p1 as StoreFinderPages
                function!!.invoke(StoreFinderContract.Event.ChangeView(storeFinderPages))
                return Unit
            }
            7 -> {
                function!!.invoke((p1 as StoreClusterItem).storesModel)
                // Returns true instead of Unit after forwarding the cluster's storesModel, so a
                // caller that reads the result as a Boolean sees true.
                return true
            }
            8 -> {
                val b = p1 as Boolean
                function!!.invoke(b)
                return Unit
            }
            else -> {
                val ogKitWebView2 = p1 as OGKitWebView
                function!!.invoke(ogKitWebView2)
                return Unit
            }
        }
    }
}
