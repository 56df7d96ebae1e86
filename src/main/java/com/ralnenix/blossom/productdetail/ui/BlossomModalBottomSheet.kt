package com.ralnenix.blossom.productdetail.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ralnenix.blossom.ui.theme.Theme
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * A styled wrapper around M3 [ModalBottomSheet] with a title row.
 *
 * @see [BottomSheetTitleRow]
 * @param onDismissRequest Called once the sheet has been hidden, either by the sheet itself
 *                          or through the dismiss callback handed to [content].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BlossomModalBottomSheet(
    title: String,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    titleAlignment: Alignment = Alignment.Center,
    dragHandle: @Composable () -> Unit = { BottomSheetDefaults.DragHandle() },
    content: @Composable (onDismiss: () -> Unit) -> Unit,
) {
    // Largest and smallest sheet offsets observed so far
    val maxOffset = remember { mutableFloatStateOf(0f) }
    // Starting above any real offset keeps maxOffset below minOffset until the first offset is
    // recorded, which confirmValueChange reads as "no range yet".
    val minOffset = remember { mutableFloatStateOf(Float.MAX_VALUE) }

    // Holds the sheet state so the remembered lambdas below can read it before it is created
    val sheetStateRef = Ref.ObjectRef<SheetState?>()

    // Evaluated only when read, by which time the sheet state has been stored in the ref;
    // requireOffset throws if the sheet has no offset yet.
    val currentOffset = remember {
        derivedStateOf { sheetStateRef.element!!.requireOffset() }
    }

    val confirmValueChange = remember {
        { proposedValue: SheetValue ->
            when {
                // no offsets recorded yet, nothing to compare against
                maxOffset.floatValue < minOffset.floatValue -> true
                // only hide once the sheet has been dragged past the middle of the observed range
                proposedValue == SheetValue.Hidden             -> {
                    // With recorded offsets 200 and 1000, hiding is confirmed only once the
                    // current offset is at least 600.
                    currentOffset.value >= (minOffset.floatValue + maxOffset.floatValue) / 2f
                }
                else                                           -> {
                    true
                }
            }
        }
    }

    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = confirmValueChange,
    )
    // Set on every composition, before any remembered lambda reads it.
    sheetStateRef.element = sheetState

    val currentDrawerValue = sheetState.currentValue
    // Keyed on the settled value, so the range grows only when the sheet settles, not on every
    // drag frame.
    LaunchedEffect(currentDrawerValue) {
        if (currentOffset.value > maxOffset.floatValue) {
            maxOffset.floatValue = currentOffset.value
        }
        if (currentOffset.value < minOffset.floatValue) {
            minOffset.floatValue = currentOffset.value
        }
    }

    val coroutineScope = rememberCoroutineScope()

    ModalBottomSheet(
        onDismissRequest = { coroutineScope.launch { sheetStateRef.element!!.hide() }.invokeOnCompletion {
            if (!sheetStateRef.element!!.isVisible) onDismissRequest()
        } },
        sheetState = sheetStateRef.element!!,
        containerColor = Theme.colors.background.primary,
        dragHandle = dragHandle,
    ) {
        // root
        Column(
            modifier = modifier.sheetContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            BottomSheetTitleRow(
                title = title,
                titleAlignment = titleAlignment,
            )

            // Dismissing from the content takes the same hide-then-notify path.
            content {
                coroutineScope.launch { sheetStateRef.element!!.hide() }.invokeOnCompletion {
                    if (!sheetStateRef.element!!.isVisible) onDismissRequest()
                }
            }
        } // root column
    } // modal bottom sheet
}
