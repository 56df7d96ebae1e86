/*
 * Draws one row of a lazy list of messages. Given a row index, invoke looks up that message in
 * items and emits SQLite.Message for it. It first folds the change state of lazyItemScope and
 * index into dirty, and skips the row when the composer allows. Otherwise it remembers a click
 * lambda bound to the row's message, so the same instance is reused until onMessageClicked or the
 * message itself changes.
 */
package com.ralnenix.ogkit.inbox.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.sqlite.SQLite

import com.ralnenix.ogkit.inbox.data.Message
import com.ralnenix.ogkit.ui.catalog.CatalogScope

class MessageItemContent(
    val items: List<Message>,
    val thisMessagesOverviewScreen: CatalogScope,
    val onMessageClicked: (Message) -> Unit,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Mark which parameters changed so the item can be skipped when nothing did.
        var dirty = changed
        // The scope's bits sit under mask 6. For example, changed 0 with a changed scope gives
        // dirty 4, and with an unchanged scope gives 2.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(lazyItemScope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            // The index's bits sit under mask 0x30: 32 when the index changed, 16 when it did not.
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // (dirty and 0x93) equals 146 (0x92) only when bits 1, 4 and 7 are set and bit 0 is clear.
        // Any other combination makes the row run.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            // index must lie within items, or this lookup throws IndexOutOfBoundsException.
            val item = items[index]
            composer.startReplaceGroup(1905369677)
            composer.startReplaceGroup(-1633490746)
            val invalid = composer.changed(onMessageClicked) or composer.changedInstance(item)
            var onClick = composer.rememberedValue()
            // Rebuilding only when the callback or the message instance changed keeps a stable
            // onClick for the row across recompositions.
            if (invalid || onClick === Composer.Empty) {
                onClick = {
                    onMessageClicked(item)
                }
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceGroup()
            SQLite.Message(
                thisMessagesOverviewScreen,
                item,
                index,
                onClick as Function0<*>,
                composer,
                8 or (((dirty and 0x7e) shl 3) and 0x380),
            )
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
