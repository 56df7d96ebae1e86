/*
 * Replays LargeScreenDialog with the dismiss callback, dim amount, window callback and content
 * stored at construction, so a Composer can run the same dialog call again. The flags are always
 * the fixed value 0x0c01 passed through updateChangedFlags, not values from the caller.
 */
package com.ralnenix.ogkit.ui.compose

import android.view.Window
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import io.ktor.network.tls.LargeScreenDialog

class LargeScreenDialogContent(
    private val onDismissRequest: () -> Unit,
    private val dimAmount: Float,
    private val onWindowCreated: (Window) -> Unit,
    private val content: ComposableLambdaImpl,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        LargeScreenDialog(
            onDismissRequest,
            dimAmount,
            onWindowCreated,
            content,
            composer,
            updateChangedFlags(0x0c01)
        )
    }
}
