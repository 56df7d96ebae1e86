/*
 * Composable restart callback that calls Platform.AskForPushSystemPermission again with the
 * captured flag, callback and third value, ignoring its Int argument and forcing the low bit of
 * second on before updateChangedFlags adjusts it.
 */
package com.ralnenix.ogkit.push.ui

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import io.ktor.util.Platform

class PushDialogsKtExternalSyntheticLambda2(
    @JvmField val classId: Boolean,
    @JvmField val first: Function3<Boolean, Boolean, Boolean?, Unit>,
    @JvmField val second: Int,
    @JvmField val third: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(second or 1)
        Platform.AskForPushSystemPermission(classId, first, p1, updateChangedFlags, third)
    }
}
