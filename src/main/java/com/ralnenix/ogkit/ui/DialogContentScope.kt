package com.ralnenix.ogkit.ui

import androidx.compose.foundation.layout.PaddingValues

/** What a dialog destination hands its content: the padding to keep and how to close the dialog. */
class DialogContentScope(val paddingValues: PaddingValues, val onDismiss: () -> Unit)
