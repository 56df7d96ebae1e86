/*
 * Captures a CatalogScope, a Boolean and three untyped slots, and when invoked with a Composer
 * re-runs TopAppBar, SearchField or TopAppBarActions with them. Each constructor hard-codes its
 * branch number, so choosing a constructor fixes which composable runs. invoke casts the slots
 * back and passes updateChangedFlags output as the changed flags.
 */
package com.ralnenix.ogkit.web.ui

import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import com.ralnenix.blossom.assortment.ui.components.SearchField
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarActions

/**
 * Restart lambda for the top app bar, its actions and the search field; [classId] selects
 * which composable is called again with the captured arguments.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class WebScreenExternalSyntheticLambda6 : Function2<Any?, Any?, Any?> {
    /**
     * Set only by the constructors, to 0, 1 or 2, so the else branch in invoke runs only for 2.
     */
    val classId: Int
    val scope: CatalogScope
    val fourth: Any?
    val third: Any?
    val flag: Boolean
    val fifth: Any?

    constructor(
        scope: CatalogScope,
        s: String?,
        function: Function0<*>?,
        z: Boolean,
        companion: Modifier.Companion?,
        i: Int,
    ) {
        classId = 1
        this.scope = scope
        fourth = s
        third = function
        flag = z
        fifth = companion
    }

    constructor(
        scope: CatalogScope,
        list: List<*>?,
        set: Set<*>?,
        z: Boolean,
        behavior: TopAppBarScrollBehavior?,
        i: Int,
    ) {
        classId = 2
        this.scope = scope
        third = list
        fourth = set
        flag = z
        fifth = behavior
    }

    constructor(
        scope: CatalogScope,
        z: Boolean,
        list: List<*>?,
        s: String?,
        behavior: TopAppBarScrollBehavior?,
        i: Int,
    ) {
        classId = 0
        this.scope = scope
        flag = z
        third = list
        fourth = s
        fifth = behavior
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId) {
            0 -> {
                val composer = p1 as Composer
                val flags = updateChangedFlags(9)
                val s = fourth as String
                val behavior = fifth as TopAppBarScrollBehavior
                // The cast to List<Nothing> checks only that third is a List; its element type is
                // not checked here.
                TopAppBar(scope, flag, third as List<Nothing>, s, behavior, composer, flags)
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                val flags = updateChangedFlags(9)
                val z = flag
                // The companion Modifier in fifth is passed as the modifier, and a null fifth
                // fails this cast.
                val companion = fifth as Modifier.Companion
                SearchField(scope, fourth as String, third as Function0<Unit>, z, companion, composer, flags)
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                // This branch uses 1 instead of 9 for updateChangedFlags. It needs fourth to be a
                // Set, and its elements are treated as Strings without any check.
                val flags = updateChangedFlags(1)
                val z = flag
                val behavior = fifth as TopAppBarScrollBehavior
                TopAppBarActions(scope, third as List<Nothing>, fourth as Set<String>, z, behavior, composer, flags)
                return Unit
            }
        }
    }
}
