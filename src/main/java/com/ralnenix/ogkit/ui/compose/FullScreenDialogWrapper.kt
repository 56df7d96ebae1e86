/*
 * Builds a dialog whose content view is tied to a host view. The init block sets up the window and
 * creates a FullScreenDialogContent tagged with the UUID. It gives that content the host's
 * lifecycle and ViewModel store owners, then reports the window to onWindowCreated. Back presses
 * go to onDismissRequest, and cancel does nothing.
 */
package com.ralnenix.ogkit.ui.compose

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import coil3.decode.get
import coil3.decode.set
import de.otto.lascana.R
import io.ktor.network.tls.setDecorFitsSystemWindows
import java.util.UUID

internal class FullScreenDialogWrapper(
    view: View,
    uuid: UUID,
    private val onDismissRequest: () -> Unit,
    onWindowCreated: (Window) -> Unit,
) : Dialog(
    ContextThemeWrapper(view.context, R.style.Dialog_Fullscreen),
    R.style.ThemeOverlay_MaterialComponents,
) {

    // Cancel requests are ignored; dismissal goes through onDismissRequest
    override fun cancel() = Unit

    /**
     * Replaces the default back handling, so the caller's callback decides what a back press does.
     */
    override fun onBackPressed() = onDismissRequest()

    private val dialogContent: FullScreenDialogContent

    init {
        // Turns off clipping down the view tree, stopping at the dialog content
        fun disableClipping(viewGroup: ViewGroup) {
            viewGroup.clipChildren = false
            // The content view itself has clipping turned off on the line above, but recursion
            // stops there, so views below it keep their own setting.
            if (viewGroup is FullScreenDialogContent) return

            for (i in 0 until viewGroup.childCount) {
                val child = viewGroup.getChildAt(i)
                if (child is ViewGroup) {
                    disableClipping(child)
                }
            }
        }

        // Throws IllegalStateException if there is no window, since every step below needs one.
        val window = checkNotNull(window) { "Dialog has no window" }
        window.setDecorFitsSystemWindows(false)
        dialogContent = FullScreenDialogContent(context).apply {
            setTag(R.id.compose_view_saveable_id_tag, "Dialog:$uuid")
            clipChildren = false
        }
        // Runs only if the decor view is a ViewGroup, and walks from it down to the content view.
        window.decorView.let { it as? ViewGroup }?.let { disableClipping(it) }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        setContentView(dialogContent)
        // Both owners come from the host view, so the content shares its lifecycle and ViewModel
        // store.
        dialogContent.setViewTreeLifecycleOwner(view.findViewTreeLifecycleOwner())
        dialogContent.setViewTreeViewModelStoreOwner(view.findViewTreeViewModelStoreOwner())
        set(dialogContent, get(view))
        // Called after the content is set, so the callback gets a fully configured window.
        onWindowCreated(window)
    }
}
